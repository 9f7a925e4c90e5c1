/*
 * Collects the request options through chained setters. submit() then builds one Glide request on
 * the application context and passes the outcome to the listener, along with a Model describing
 * what was asked for.
 */
package com.talvetra.framework.kotlin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Loads an image as [Bitmap] or [Drawable] through Glide and hands it to a listener:
 * `ImageLoader.loadAs(url, Bitmap::class.java).size(w, h).cornerRadius(r).listener(l).submit(ctx)`.
 */
class ImageLoader<T> private constructor(private val uri: String?, private val resultClass: Class<T>) {
    private var imageType = ImageType.AUTO
    private var width = 0
    private var height = 0
    private var cornerRadius = 0
    private var listener: ImageLoadingListenerAdapter<T>? = null

    fun imageType(type: ImageType?) = apply { imageType = type ?: ImageType.AUTO }

    fun size(width: Int, height: Int) = apply { this.width = width; this.height = height }

    fun cornerRadius(radius: Int) = apply { cornerRadius = radius }

    fun listener(l: ImageLoadingListenerAdapter<T>?) = apply { listener = l }

    @Suppress("UNCHECKED_CAST")
    fun submit(context: Context) {
        val model = ImageLoaderOptions.Model(uri, imageType, width, height)
        // FILE turns the string into a File; other types pass the string to Glide unchanged.
        val source: Any? = if (imageType == ImageType.FILE && uri != null) File(uri) else uri
        // A size of 0 or less becomes Int.MIN_VALUE, Glide's original-size value, so a 0×0 request
        // loads the image at its own dimensions.
        val target = object : CustomTarget<Any>(if (width > 0) width else Int.MIN_VALUE, if (height > 0) height else Int.MIN_VALUE) {
            override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
                listener?.onLoadSuccess(model, resource as T)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // Glide's failure callback gives no exception here, so the listener receives null
                // as the error.
                listener?.onLoadFailed(model, null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        // The application context ties the load to no screen, so it is not cancelled when an
        // activity closes.
        val manager = Glide.with(context.applicationContext)
        // Bitmap gets a bitmap request; any other class gets a Drawable request.
        val builder = if (resultClass == Bitmap::class.java) manager.asBitmap() else manager.asDrawable()
        var request = builder.load(source)
        if (cornerRadius > 0) request = request.transform(RoundedCorners(cornerRadius))
        (request as com.bumptech.glide.RequestBuilder<Any>).into(target)
    }

    companion object {
        @JvmStatic
        fun <T> loadAs(uri: String?, resultClass: Class<T>): ImageLoader<T> = ImageLoader(uri, resultClass)
    }
}
