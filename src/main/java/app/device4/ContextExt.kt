package app.device4

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.talvetra.framework.utils.ResCache

/**
 * 从ResCache中获得颜色资源对应的颜色值。
 */
fun Context.color(@ColorRes resource: Int): Int{
    // The value comes from ResCache; the receiver Context is not read.
    return ResCache.colorRes[resource]
}

/**
 * 从ResCache中获得尺寸资源对应的像素值
 */
fun Context.dimen(@DimenRes resource: Int): Int{
    return ResCache.dimenRes[resource]
}

/** Converts dp to px.  */
fun Context.dip2px(dp: Float): Int {
    // toInt truncates toward zero: 1.5 dp at density 1.5 gives 2 px, and 1 dp gives 1 px, not 2.
    return (dp * ResCache.getDisplayMetrics().density).toInt()
}

/** Converts dp to px.  */
fun Context.dip2px(dp: Int): Int {
    return (dp * ResCache.getDisplayMetrics().density).toInt()
}

/** Converts px to dp.  */
fun Context.px2dip(px: Int): Float {
    return px / ResCache.getDisplayMetrics().density
}


/** Converts px to sp.  */
fun Context.px2sp(px: Int): Float {
    // scaledDensity also includes the user's font scale, so results differ from px2dip.
    return px / ResCache.getDisplayMetrics().scaledDensity
}

/** Converts sp to px.  */
fun Context.sp2px(sp: Float): Int {
    return (sp * ResCache.getDisplayMetrics().scaledDensity).toInt()
}

/** Converts sp to px.  */
fun Context.sp2px(sp: Int): Int {
    return (sp * ResCache.getDisplayMetrics().scaledDensity).toInt()
}
