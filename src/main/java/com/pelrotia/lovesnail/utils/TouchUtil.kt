package com.pelrotia.lovesnail.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/** Hit tests of touch events against views on screen. */
object TouchUtil {
    /** True when [ev] falls inside [view] as it is drawn on screen. */
    @JvmStatic
    fun isTouchInView(view: View, ev: MotionEvent): Boolean {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        return Rect(loc[0], loc[1], loc[0] + view.width, loc[1] + view.height).contains(ev.rawX.toInt(), ev.rawY.toInt())
    }
}
