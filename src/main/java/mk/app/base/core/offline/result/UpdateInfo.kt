package mk.app.base.core.offline.result

import org.json.JSONObject

/**
 * The update server's answer for one offline package: the newest version, where to get it (whole
 * archive, or a patch from [patchFrom]), whether it is newer than the one installed, and its message.
 */
class UpdateInfo(
    val bid: String,
    val newestVersion: Long,
    val downloadUrl: String?,
    val patchUrl: String?,
    val patchFrom: Long,
    val isUpdateAvailable: Boolean,
    val message: String?,
    val progressValue: Int,
    val asymEncrypt: Int
) {
    /** Kept per bid by MKTaskExecutor: when its last update check ran. */
    var time: Long = 0L

    companion object {
        /** Reads the "data" object of the update-check answer. */
        @JvmStatic
        fun parse(bid: String, data: JSONObject): UpdateInfo = UpdateInfo(
            data.optString("bid").ifEmpty { bid },
            data.optLong("version"),
            data.optString("url").ifEmpty { null },
            data.optString("patchUrl").ifEmpty { null },
            data.optLong("patchFrom"),
            data.optBoolean("update", false),
            data.optString("message").ifEmpty { null },
            data.optInt("progress", 100),
            data.optInt("asymEncrypt", 1)
        )
    }
}
