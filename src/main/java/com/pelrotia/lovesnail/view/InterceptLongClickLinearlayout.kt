/*
 * Calls onLongPressedListener after a 500 ms hold and, if it returns true, consumes the closing UP
 * or CANCEL so children miss the release. ACTION_DOWN records the position and starts a Timer
 * whose task posts the listener call to the UI thread; ACTION_MOVE tracks whether the finger stays
 * within 10 px; UP or CANCEL cancels the timer and resets state.
 */
package com.pelrotia.lovesnail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import kotlin.math.abs

class InterceptLongClickLinearlayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var schedule: TimerTask? = null
    private var timer: Timer? = null
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L

    var onLongPressedListener: View.OnLongClickListener? = null

    /**
     * Set on the UI thread from the listener result and read by the UP/CANCEL branch.
     */
    @Volatile
    private var interceptClick = false

    /**
     * Written on the UI thread and read on the Timer thread.
     */
    @Volatile
    private var inSlopRange = true

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                interceptClick = false
                downTime = System.currentTimeMillis()
                // Cancels any timer left from an earlier DOWN so only one long press is pending.
                timer?.cancel()
                val newTimer = Timer()
                timer = newTimer
                schedule = newTimer.schedule(500) {
                    // Checked only when the timer fires, so moving out and back within slop before
                    // 500 ms still counts.
                    if (this@InterceptLongClickLinearlayout.inSlopRange) {
                        post { interceptClick = onLongPressedListener?.onLongClick(this@InterceptLongClickLinearlayout) == true }
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Both axes must stay under 10 px, e.g. dx 4 and dy 12 makes the pending check
                // fail.
                inSlopRange = abs(event.x - downX) < 10 && abs(event.y - downY) < 10
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                inSlopRange = true
                downTime = 0L
                this.schedule?.cancel()
                schedule = null
                timer?.cancel()
                timer = null
                // Returning true without calling super keeps children from receiving this release
                // after a handled long press.
                if (interceptClick) {
                    interceptClick = false
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
