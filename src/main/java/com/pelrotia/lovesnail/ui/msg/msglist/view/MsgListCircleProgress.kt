/*
 * Draws a circular progress ring: a full light-grey track, then a rounded black arc that starts at
 * the top and runs clockwise for current/max. Call setMax before setCurrent, since current is
 * clamped to the max in force at that call. Each setter invalidates the view so it redraws.
 */
package com.pelrotia.lovesnail.ui.msg.msglist.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring showing current/max of a match-confirm window: the track, then the done part over it. */
class MsgListCircleProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var max = 100
    private var current = 0
    /**
     * The stroke width is 3dp in pixels, and onDraw insets the oval by the same amount.
     */
    private val stroke = 3f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.LTGRAY }
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.BLACK; strokeCap = Paint.Cap.ROUND }
    private val oval = RectF()

    /**
     * Because max is at least 1, the division in onDraw never divides by zero.
     */
    fun setMax(max: Int) { this.max = max.coerceAtLeast(1); invalidate() }

    fun setCurrent(current: Int) { this.current = current.coerceIn(0, max); invalidate() }

    /** Colors as "#RRGGBB": the done part, then the track. */
    fun setColors(done: String, track: String) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        donePaint.color = Color.parseColor(done)
        trackPaint.color = Color.parseColor(track)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The oval is inset by the stroke width so the thick ring is not clipped at the view's
        // edges.
        oval.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // The arc starts at -90 degrees, which is 12 o'clock. For example, current 25 of max 100
        // sweeps 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(oval, -90f, 360f * current / max, false, donePaint)
    }
}
