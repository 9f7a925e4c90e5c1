package mk.util.unzip

import app.net.config.ApiConfig
import org.json.JSONObject

/**
 * Hosts whose pages may use the app's bridges and through which pages may send requests: the
 * app's own domains and its API host setting, plus the hosts the web config adds ("whiteHosts"). A host matches itself and
 * its sub-domains.
 */
object UrlWhitelist {
    private val builtIn = listOf(
        "app.example", "app-web.example", "webapp.example", "dating.example", "service.example",
        "assets-host.example"
    )

    private fun hosts(): List<String> {
        val extra = MKSettings.getWebConfig().optJSONArray("whiteHosts")
        val out = ArrayList(builtIn)
        if (extra != null) for (i in 0 until extra.length()) extra.optString(i).takeIf { it.isNotEmpty() }?.let { out.add(it.lowercase()) }
        return out
    }

    @JvmStatic
    fun containsHost(host: String?): Boolean {
        if (host.isNullOrEmpty()) return false
        val h = host.lowercase().trimEnd('.')
        if (h == MKSettings.getHost(ApiConfig.host)) return true
        return hosts().any { h == it || h.endsWith(".$it") }
    }

    /** Local asset pages are allowed too; anything else needs a whitelisted host. */
    @JvmStatic
    fun isAllowed(host: String?, url: String?): Boolean {
        if (url != null && url.startsWith("file:///android_asset/")) return true
        return containsHost(host)
    }

    /** The page's callback name of a "checkMK" call. */
    @JvmStatic
    fun extractUrl(params: JSONObject): String = params.optString("callback")
}
