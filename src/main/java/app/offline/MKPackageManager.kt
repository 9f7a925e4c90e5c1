package app.offline

import k.a.a.config.EventTracker
import mk.hybrid.core.config.params.EventParams
import talvetra.com.mklibrary.core.offline.MultipleMKPackageManager

/** Installed offline packages as the task layer sees them, and its package logs. */
class MKPackageManager private constructor() {
    /** Records a package log entry (bid, page) when no update check may run. */
    fun addLog(bid: String?, url: String?, params: EventParams?) {
        EventTracker.getInstance().track("mk_package_log", (params ?: EventParams()).put("bid", bid).put("url", url))
    }

    fun getPackageInfo(bid: String?, url: String?): MKPackageInfo? {
        if (bid.isNullOrEmpty()) return null
        return MultipleMKPackageManager.instance.getLocalPackageInfo(bid, url)
    }

    companion object {
        private val INSTANCE = MKPackageManager()

        @JvmStatic
        fun getInstance(): MKPackageManager = INSTANCE
    }
}
