/*
 * Converts between dp, sp and pixels using the application's current display metrics.
 */
package app.tuple

import android.util.DisplayMetrics

fun getDisplayMetrics(): DisplayMetrics = getApp().resources.displayMetrics

/**
 * toInt truncates, so 1.3 dp at density 2.0 gives 2 px, not 3.
 */
fun dpToPx(dp: Float): Int = (dp * getDisplayMetrics().density).toInt()

fun dpToPxInt(dp: Int): Int = dpToPx(dp.toFloat())

fun pxToDp(px: Int): Float = px.toFloat() / getDisplayMetrics().density

fun pxToSp(px: Int): Float = px.toFloat() / getDisplayMetrics().scaledDensity

fun spToPx(sp: Float): Int = (sp * getDisplayMetrics().scaledDensity).toInt()

fun spToPxInt(sp: Int): Int = spToPx(sp.toFloat())
