package app.utils

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/** dp → px conversions and screen size (both spellings: dp/dp2px/dip2px and dpToPx). */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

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
    @JvmField val BOTTOM_MARGIN = dp(20f)
    @JvmField val DEFAULT_PADDING = dp(10f)
    /** Android's standard touch slop, 8dp. */
    @JvmField val TOUCH_SLOP = dp(8f)
}
