/*
 * Shows a notice card for a received like. The card is inflated from a layout and wrapped in this
 * frame with a rounded, shadowed white background. Callers then fill it through setInfo with an
 * avatar and a super-like flag.
 */
package com.pelrotia.lovesnail.ui.like.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import app.utils.DensityUtils
import com.bumptech.glide.Glide
import app.ui.binding.LayoutLikeNoticeBinding
import com.view.shadow.ShadowUtils

class ReceiveLikeNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with no parent and not attached, so the init block can add the root itself with its
     * own wrap-content params.
     */
    private val binding = LayoutLikeNoticeBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(binding.root, lp)
        // White rounded background with a soft shadow
        ShadowUtils.setShadow(
            binding.root,
            Color.parseColor("#ffffff"),
            DensityUtils.dp2px(context, 24F),
            Color.parseColor("#14000000"),
            DensityUtils.dp2px(context, 12F), 0, 0
        )

    }

    fun setInfo(avatar: String, isSuperLike: Boolean) {
        Glide.with(context).load(avatar).into(binding.avatar)
        // isInvisible uses INVISIBLE rather than GONE, so the icon keeps its space when the like
        // is not a super like.
        binding.superLikeIcon.isInvisible = !isSuperLike
        // The same flag picks one of two fixed notice texts.
        binding.noticeText.text = if (isSuperLike) "你收到了一个超喜欢" else "你收到了一个新喜欢"
    }

}
