package talvetra.com.mklibrary.core.utils

import android.net.Uri

/** URL helpers of the web container. */
class UrlHelper private constructor() {
    /** Adds the page's A/B group as the "_ab" query parameter, keeping any fragment. */
    fun buildUrl(url: String?, ab: String?): String? {
        if (url.isNullOrEmpty() || ab.isNullOrEmpty()) return url
        return try {
            Uri.parse(url).buildUpon().appendQueryParameter("_ab", ab).build().toString()
        } catch (e: Exception) {
            url
        }
    }

    companion object {
        @JvmStatic
        val helper = UrlHelper()
    }
}
