/*
 * Draws a translucent dark overlay with a transparent rounded-square hole sized from a guide view.
 * Construction posts attachToParent, which takes the parent as the guide; once the guide has been
 * laid out, updateHollowPosition computes the hole, redraws and shows the view. onDraw paints the
 * overlay in an offscreen layer and erases the hole with a CLEAR transfer mode.
 */
package com.pelrotia.lovesnail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import app.utils.DensityUtils

class HollowVideoPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val DEFAULT_BACKGROUND_COLOR = Color.parseColor("#b2000000")

    /**
     * Top-left corner of the hole in this view's coordinates; hollowWidth is used as both side
     * lengths.
     */
    private var mHollowPoint = PointF(0f, 0f)

    private var mPaint: Paint

    private var hollowWidth = 0

    private val mHollowRadius =
        DensityUtils.dp2px(context, 24f).toFloat()

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
        }
        // Hidden until the hole is placed, so the overlay does not appear without its hole.
        visibility = View.INVISIBLE
        post { attachToParent() }
    }

    private val Xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {
            // Drawing into a separate layer lets CLEAR erase only the overlay colour, not what
            // lies beneath this view.
            val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            canvas.drawColor(DEFAULT_BACKGROUND_COLOR)
            mPaint.xfermode = Xfermode
            canvas.drawRoundRect(mHollowPoint.x, mHollowPoint.y, mHollowPoint.x + hollowWidth, mHollowPoint.y + hollowWidth, mHollowRadius, mHollowRadius, mPaint)
            mPaint.xfermode = null
            canvas.restoreToCount(layerId)
        }
    }

    private val margin = DensityUtils.dp2px(context, 12f).toFloat()

    fun setDisplayHollowGuidView(view: View) {
        view.post { updateHollowPosition(view) }
    }

    private fun updateHollowPosition(guidView: View) {
        // Square as wide as the guide minus the margin on each side, centred vertically, e.g.
        // guide 300x500 px with a 36 px margin gives width 228 at (36, 136).
        hollowWidth = ( guidView.width - 2 * margin ).toInt()
        mHollowPoint.set(margin, (guidView.height - hollowWidth) / 2f)
        invalidate()
        visibility = View.VISIBLE
    }

    private fun attachToParent() {
        val guidView = parent as? View
        guidView?.run {
            setDisplayHollowGuidView(guidView)
        }
        // Without a View parent no hole is computed, so the overlay shows with width 0, fully
        // covered.
        guidView ?: run { visibility = View.VISIBLE }
    }
}
