/*
 * Draws the indicator as one rectangle, the bounds in rectF, styled by paint.
 */
package i.u.i.l.b.indicator

import android.graphics.Canvas
import ui.shadow.style.IndicatorOptions

class RectIndicator(indicatorOptions: IndicatorOptions)
    : BaseIndicator(indicatorOptions) {

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(rectF, paint)
    }
}
