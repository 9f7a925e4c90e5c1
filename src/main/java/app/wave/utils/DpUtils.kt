/*
 * Converts dp values to pixels using the display metrics.
 */
package app.wave.utils

import android.content.Context
import android.util.TypedValue

object DpUtils {

    @JvmStatic
     fun dp(context: Context?, dp: Int): Float {
        // At a density of 2.0, 8 dp gives 16f; a null context throws.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            context!!.resources.displayMetrics
        )
    }

}
