/*
 * Fills a header row from TopMomentInfo with a name, content text, a round avatar and an optional
 * dot, and exposes the more button for callers to wire.
 */
package com.pelrotia.lovesnail.ui.post.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.pelrotia.lovesnail.AppApplication
import app.ui.binding.MomentTopInfoBinding
import com.pelrotia.lovesnail.ui.post.bean.TopMomentInfo
import com.pelrotia.lovesnail.view.avatarBorder

class TopCommonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: MomentTopInfoBinding

    init {
        binding = MomentTopInfoBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    fun setData(info: TopMomentInfo) {
        // With hasBorder, avatarBorder() is applied first and CircleCrop second; without it the
        // avatar is only circle-cropped.
        val options = if (info.hasBorder) {
            RequestOptions.bitmapTransform(
                MultiTransformation(avatarBorder(), CircleCrop())
            )
        } else {
            RequestOptions.bitmapTransform(CircleCrop())
        }
        binding.tvNameTop.text = info.name
        binding.tvContentTop.text = info.content
        // Loads with the application context, so the request is not bound to the lifecycle of the
        // screen that hosts this view.
        Glide.with(AppApplication.appContext()).load(info.avatarUrl).apply(options)
            .into(binding.ivAvatarTop)
        // The dot shows only when showDot is true and is otherwise removed from the layout.
        binding.vDot.visibility = if (info.showDot) VISIBLE else GONE
    }

    fun getMoreBtn() = binding.ivMoreTop

    /** The same button for the rows that read it as a property. */
    val moreBtn: android.widget.ImageView @JvmName("moreBtnView") get() = binding.ivMoreTop
}
