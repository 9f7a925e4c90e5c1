/*
 * Picks the Indicator subclass from indicatorType: 2 builds RectIndicator, 4 builds WormIndicator,
 * and every other value falls back to LineIndicator.
 */
package i.u.i.l.b.indicator

import ui.shadow.style.IndicatorOptions

object IndicatorFactory {

    fun createIndicator(indicatorOptions: IndicatorOptions): Indicator {
        return when (indicatorOptions.indicatorType) {

            2 -> {
                RectIndicator(indicatorOptions)
            }
            4 -> {
                WormIndicator(indicatorOptions)
            }
            else -> LineIndicator(indicatorOptions)
        }
    }
}
