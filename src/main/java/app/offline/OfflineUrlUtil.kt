package app.offline

import android.net.Uri

/** Reads the offline-package facts a page URL carries. */
object OfflineUrlUtil {
    /** The page's business id: its "_bid" query parameter, or null. */
    @JvmStatic
    fun getAppId(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        return runCatching { Uri.parse(url).getQueryParameter("_bid") }.getOrNull()?.ifEmpty { null }
    }
}
