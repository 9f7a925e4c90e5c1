package mk.util.unzip

import android.content.Context
import android.net.Uri
import app.security2.SecurityConfig
import k.a.a.bridge.WebBridge
import mk.util.unzip.localpkg.MKLocalOfflinePkgListener
import org.json.JSONArray
import org.json.JSONObject
import talvetra.com.mklibrary.core.utils.localpkg.MKPreOfflinePkgManager
import talvetra.com.mklibrary.service.MKPrepareService

/**
 * Settings of the MK web container: the web config (test environment switch, URL check and host
 * whitelist) kept in the "mk_settings" preferences, and the offline-package entry points.
 */
object MKSettings {
    private const val PREFS = "mk_settings"
    private const val KEY_WEB_CONFIG = "web_config"

    @Volatile
    private var webConfig: JSONObject = JSONObject()

    @Volatile
    private var loaded = false

    @Volatile
    private var webBridge: WebBridge? = null

    /** True when the stored web config says the app runs against the test environment. */
    @JvmStatic
    val isTestEnv: Boolean
        get() = webConfig.optBoolean("testEnv", false)

    /** Loads the stored web config now (on the caller's thread). */
    @JvmStatic
    fun init() {
        val context = MKKit.context() ?: return
        val stored = prefs(context).getString(KEY_WEB_CONFIG, null)
        webConfig = stored?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()
        loaded = true
    }

    /** Queues the load of the web config behind the start screen's prepare tasks. */
    @JvmStatic
    fun prefetch() {
        MKPrepareService.post(Runnable { init() })
    }

    @JvmStatic
    fun isLoaded(): Boolean = loaded

    /** Installs the offline packages of these bids shipped in the app's assets; the listener gets the installed bids. */
    @JvmStatic
    fun unzipOfflinePkgs(packages: List<String>, assetsDir: String, listener: MKLocalOfflinePkgListener?) =
        MKPreOfflinePkgManager.preparePackages(packages, assetsDir, listener)

    /** Stores a web config as fetched from the server, replacing the one in use. */
    @JvmStatic
    fun saveWebConfig(json: JSONObject) {
        webConfig = json
        loaded = true
        MKKit.context()?.let { prefs(it).edit().putString(KEY_WEB_CONFIG, json.toString()).apply() }
    }

    @JvmStatic
    fun getWebConfig(): JSONObject = webConfig

    @JvmStatic
    fun getAccountInfo(): MKKit.AccountInfo? = MKKit.getAccountInfo()

    /** Lower-case host of [url], or null when it has none. */
    @JvmStatic
    fun getHost(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        return runCatching { Uri.parse(url).host?.lowercase() }.getOrNull()
    }

    /** The bridge through which pages' "postMessage" calls reach other pages and the app. */
    @JvmStatic
    fun getWebBridge(): WebBridge? = webBridge

    @JvmStatic
    fun setWebBridge(bridge: WebBridge?) {
        webBridge = bridge
    }

    /** The URL check settings of the web config's "security" part; null when it has none. */
    @JvmStatic
    fun getSecurityConfig(): SecurityConfig? {
        val json = webConfig.optJSONObject("security") ?: return null
        return object : SecurityConfig {
            override fun isEnabled() = json.optBoolean("enabled", false)
            override fun isStrict() = json.optBoolean("strict", false)
            override fun isReportOnly() = json.optBoolean("reportOnly", false)
            override fun getReportUrl(): String? = json.optString("reportUrl").ifEmpty { null }
            override fun isUrlAllowed(url: String?) = UrlWhitelist.isAllowed(getHost(url), url)
            override fun getWhitelistJson(): String = (json.optJSONArray("whitelist") ?: JSONArray()).toString()
            override fun setWhitelistJson(whitelistJson: String?) {
                json.put("whitelist", runCatching { JSONArray(whitelistJson) }.getOrDefault(JSONArray()))
            }
        }
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
