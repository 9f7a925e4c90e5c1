package mk.app.base.core.update

import app.mk.update.UpdateRequests
import mk.app.base.core.offline.result.UpdateInfo
import mk.util.unzip.MKKit
import org.json.JSONObject
import java.io.IOException

/** Asks the update server whether an offline package has a newer version. */
class UpdateManager private constructor() {

    /**
     * [version] is the page link the package serves (its major version), [localVersion] the
     * installed version code (0 = none). Throws when the server cannot be reached or refuses.
     */
    @Throws(IOException::class)
    fun checkUpdate(bid: String, version: String?, localVersion: Long, checksum: String?): UpdateInfo {
        val requester = MKKit.httpRequester ?: throw IOException("no http client")
        val request = UpdateRequests.checkUpdateRequest
        val params = HashMap<String, String>(request.getParams() ?: emptyMap())
        params["bid"] = bid
        params["version"] = version ?: ""
        params["localVersion"] = localVersion.toString()
        if (!checksum.isNullOrEmpty()) params["checksum"] = checksum
        val headers = HashMap<String, String>(request.getHeaders() ?: emptyMap())
        val body = requester.httpPostString(request.getUrl() ?: throw IOException("no update url"), params, headers)
        val json = JSONObject(body)
        val data = json.optJSONObject("data") ?: throw IOException("update check refused: $body")
        return UpdateInfo.parse(bid, data)
    }

    companion object {
        private val INSTANCE = UpdateManager()

        @JvmStatic
        fun getInstance(): UpdateManager = INSTANCE
    }
}
