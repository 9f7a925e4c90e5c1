package app.mk.lib.config.settings

import k.a.a.config.ConfigKeys
import mk.util.unzip.MKSettings

/** Scheduler switches of the web config (ConfigKeys names), with their defaults. */
object FepConfigControlImpl {
    /** Jobs go through the scheduler unless the web config turns it off. */
    @JvmStatic
    fun getRequestDispatchEnable(): Boolean = MKSettings.getWebConfig().optBoolean(ConfigKeys.key_request_dispatch_enable, true)

    /** Minutes between update checks of a package opened from another package (default 30). */
    @JvmStatic
    fun getMkSecondPkgFrequency(): Int = MKSettings.getWebConfig().optInt(ConfigKeys.key_mk_second_pkg_frequency, 30)

    @JvmStatic
    fun mkSecondPkgUpdateEnable(): Boolean = MKSettings.getWebConfig().optBoolean(ConfigKeys.key_mk_second_pkg_update_enable, true)
}
