/*
 * Builds the request objects for update checks, update lists, web config and logs, and each getter
 * creates a fresh request on every access. In the test environment the first three use a fixed
 * test host with null extra arguments; otherwise the factory receives commonConfig.
 */
package app.mk.update

import app.mk.request2.MKRequestConfig
import app.net.config.ApiConfig
import app.mk.request2.MkRequestFactory
import mk.util.unzip.MKSettings

object UpdateRequests {
    @JvmStatic
    val checkUpdateRequest: MkRequest
        get() = if (MKSettings.isTestEnv) {
            MkRequest(ApiConfig.hostFor("https://service.example") + "/v1/mk/version/checkupdate", null, null)

        } else {
            MkRequestFactory.createCheckUpdateRequest(commonConfig)
        }

    private val commonConfig: MKRequestConfig
        get() {
            // Falls back to a default MKRequestConfig when there is no account info or it yields
            // no config.
            val accountInfo = MKSettings.getAccountInfo()
            return accountInfo?.getRequestConfig() ?: MKRequestConfig()
    }

    @JvmStatic
    val getUpdateRequest: MkRequest
        get() = if (MKSettings.isTestEnv) {
            MkRequest(ApiConfig.hostFor("https://service.example") + "/v1/mk/version/getupdatelist", null, null)

        } else {
            MkRequestFactory.createUpdateListRequest(commonConfig)
        }

    @JvmStatic
    val MK_LOG_REQUEST: MkExtraRequest?
        get() = MkRequestFactory.getLogRequest(commonConfig)

    @JvmStatic
    val webConfigRequest: MkRequest
        get() = if (MKSettings.isTestEnv) {
            MkRequest(ApiConfig.hostFor("https://service.example") + "/v1/mk/version/getWebConfig", null, null)

        } else {
            MkRequestFactory.createWebConfigRequest(commonConfig)
        }
}
