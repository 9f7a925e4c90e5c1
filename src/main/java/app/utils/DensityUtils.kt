/*
 * Converts dp to px by multiplying by a display density and rounding. The Context overloads use
 * that context's density, or fall back to the system metrics when the context is null. The other
 * overloads delegate to these. The screen getters read the system metrics on each call.
 */
package app.utils

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/** dp → px conversions and screen size (both spellings: dp/dp2px/dip2px and dpToPx). */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    /**
     * roundToInt rounds half up. For example, 10dp at density 2.75 is 27.5 and becomes 28.
     */
    private fun px(density: Float, dp: Float): Int = (dp * density).roundToInt()

    @JvmStatic fun dp(dp: Float): Int = px(metrics.density, dp)
    @JvmStatic fun dp(context: Context?, dp: Float): Int = px((context?.resources?.displayMetrics ?: metrics).density, dp)
    @JvmStatic fun dp2px(context: Context?, dp: Float): Int = dp(context, dp)
    @JvmStatic fun dip2px(context: Context?, dp: Float): Int = dp(context, dp)
    @JvmStatic fun dpToPx(dp: Float): Int = dp(dp)
    @JvmStatic fun dpToPx(context: Context?, dp: Float): Int = dp(context, dp)

    @JvmStatic fun getScreenWidth(): Int = metrics.widthPixels
    @JvmStatic fun getScreenHeight(): Int = metrics.heightPixels
    @JvmStatic fun screenWidth(): Int = metrics.widthPixels

    /** Default dialog text margins and popup padding. */
    @JvmField val TOP_MARGIN = dp(20f)
    /**
     * These constants are computed once, from the system density, when DensityUtils is first used.
     */
    @JvmField val BOTTOM_MARGIN = dp(20f)
    @JvmField val DEFAULT_PADDING = dp(10f)
    /** Common sizes in px. */
    @JvmField val dp12 = dp(12f)
    @JvmField val dp16 = dp(16f)
    @JvmField val dp24 = dp(24f)
    @JvmField val dp32 = dp(32f)
    @JvmField val dp40 = dp(40f)
    @JvmField val dp48 = dp(48f)
    @JvmField val dp56 = dp(56f)
    @JvmField val dp64 = dp(64f)
    @JvmField val dp72 = dp(72f)
    /** Android's standard touch slop, 8dp. */
    @JvmField val TOUCH_SLOP = dp(8f)
}
