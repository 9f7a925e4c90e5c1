/*
 * Shows one post image with an optional tips row and an optional centered mask text, filled from
 * MomentImageVData. setData hides each overlay when its text is null or empty, and otherwise shows
 * the overlay with that text. It then loads imageUrl with Glide into ivImage, and getImageView
 * hands that same ImageView to callers.
 */
package com.pelrotia.lovesnail.ui.post.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ViewPostImageBinding
import com.pelrotia.lovesnail.ui.post.bean.MomentImageVData
import app.utils.Dimens
import com.pelrotia.lovesnail.view.roundPx

class MomentImageV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ViewPostImageBinding
    /**
     * One light grey drawable is shared by every load of this view and shows while the image is
     * pending.
     */
    private val placeHolder = ColorDrawable(Color.parseColor("#f5f5f5"))

    init {
        binding = ViewPostImageBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    fun setData(data: MomentImageVData) {
        if (data.tips.isNullOrEmpty()) {
            binding.tipsContainer.visibility = GONE
        } else {
            binding.tipsContainer.visibility = VISIBLE
            binding.tips.text = data.tips
        }
        if (data.centerMaskText.isNullOrEmpty()) {
            binding.maskContainer.visibility = GONE
        } else {
            binding.maskContainer.visibility = VISIBLE
            binding.centerMask.text = data.centerMaskText
        }
        // The transformations run in listed order: roundPx gets 100 when isBlur is set and 1
        // otherwise, and then the corners are rounded by data.radius converted through Dimens.px.
        val transform =
            MultiTransformation(roundPx(if (data.isBlur) 100 else 1), RoundedCorners(Dimens.px(data.radius)))
        // Glide.with(context) ties the request to the context's lifecycle, and a later setData
        // load into ivImage replaces the earlier request.
        Glide.with(context).load(data.imageUrl).placeholder(placeHolder).apply(
            RequestOptions.bitmapTransform(transform)
        ).into(binding.ivImage)
    }

    fun getImageView() = binding.ivImage
}

/** This view's names for the binding's tip and mask views. */
private val ViewPostImageBinding.tipsContainer get() = llTipsContainer
private val ViewPostImageBinding.tips get() = tvTips
private val ViewPostImageBinding.maskContainer get() = llMaskContainer
private val ViewPostImageBinding.centerMask get() = tvCenterMask
