package app.base.module.device

import app.device5.context.AppContext

/** The screen size in pixels, as "<width>-<height>"; "" before the app has a context or when a side is 0. */
object ScreenInfo {
    @JvmStatic
    fun getScreenSize(): String {
        val metrics = AppContext.getContext()?.resources?.displayMetrics ?: return ""
        return if (metrics.widthPixels > 0 && metrics.heightPixels > 0) "${metrics.widthPixels}-${metrics.heightPixels}" else ""
    }
}
