package com.pelrotia.lovesnail.ui.commerce.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * The card of the people grids (people I liked, missed likes): the picture, name, a line of text,
 * a flower (super like) button and a cover that hides the picture from non-members.
 */
open class PersonCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val pictureView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val nameView = TextView(context).apply { setTextColor(Color.BLACK); maxLines = 1 }
    val textView = TextView(context).apply { setTextColor(Color.DKGRAY); maxLines = 2 }
    val flowerView = TextView(context).apply { text = "\u2740"; textSize = 20f; gravity = Gravity.CENTER }
    /** Covers the picture while it is blurred for non-members. */
    val maskView = View(context).apply { setBackgroundColor(0xDDF2F2F2.toInt()); visibility = GONE }
    private val frame = GradientDrawable().apply { cornerRadius = 24f; setColor(Color.WHITE) }

    init {
        background = frame
        addView(pictureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(maskView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameView)
            addView(textView)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(flowerView, LayoutParams(96, 96, Gravity.BOTTOM or Gravity.END))
    }

    /** A tap on the picture. */
    fun setAvatarClickListener(listener: (View) -> Unit) {
        pictureView.setOnClickListener { listener(it) }
        maskView.setOnClickListener { listener(it) }
    }

    /** A tap on the flower (super like). */
    fun setFlowerListener(listener: (View) -> Unit) {
        flowerView.setOnClickListener { listener(it) }
    }

    /** The view a shared-element transition starts from. */
    fun getTransitionView(): View = pictureView

    fun setSuperLikeStyle(isSuperLike: Boolean, type: Int) {
        frame.setStroke(if (isSuperLike) (if (type == 1) 6 else 4) else 0, 0xFFFFA800.toInt())
    }

    protected fun showPicture(url: String?, blurred: Boolean) {
        maskView.visibility = if (blurred) VISIBLE else GONE
        if (!url.isNullOrEmpty()) Glide.with(pictureView).load(url).into(pictureView)
        else pictureView.setImageDrawable(null)
    }
}
