package mk.web.kit.config.settings

import mk.util.unzip.MKSettings

/**
 * Switches of the web container read from the web config (MKSettings): logging, the URL check,
 * the host whitelist, the offline-package layout and the offline-resource rule.
 */
object AppSettings {
    private fun config() = MKSettings.getWebConfig()

    /** Log tracking switched on by the web config ("logEnable"). */
    @JvmStatic
    fun isEnabled(): Boolean = config().optBoolean("logEnable", false)

    /** Log tracking forced on for this device ("logForce"). */
    @JvmStatic
    fun isForced(): Boolean = config().optBoolean("logForce", false)

    /** The URL safety check; on unless the web config turns it off. */
    @JvmStatic
    fun isSecurityEnabled(): Boolean = config().optJSONObject("security")?.optBoolean("enabled", true) ?: true

    /** Extra hosts (JSON array text) allowed besides the built-in whitelist. */
    @JvmStatic
    fun getHostWhitelistJson(): String = (config().optJSONArray("whiteHosts") ?: org.json.JSONArray()).toString()

    /** Packages kept per major version (bid/major/version); on unless the web config turns it off. */
    @JvmStatic
    fun isMultiVersion(): Boolean = config().optBoolean("multiVersion", true)

    /** The web config may turn the offline-resource rule of game resources off. */
    @JvmStatic
    fun shouldDisableOfflineRule(): Boolean = config().optBoolean("disableOfflineRule", false)
}
