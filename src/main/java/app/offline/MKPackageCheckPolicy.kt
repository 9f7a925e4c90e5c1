package app.offline

import org.json.JSONObject

/**
 * An offline package's config.json: its bid and version, whether it is signed with RSA
 * (asymEncrypt 1, the default) or sealed with the shared key (0), how often (minutes) it may be
 * checked for updates, and its checksum.
 */
class MKPackageCheckPolicy(
    val bid: String,
    val version: Long,
    val asymEncrypt: Int,
    val frequency: Long?,
    val checksum: String?
) {
    companion object {
        @JvmStatic
        fun parse(json: String): MKPackageCheckPolicy {
            val o = JSONObject(json)
            return MKPackageCheckPolicy(
                o.optString("bid"),
                o.optLong("version"),
                o.optInt("asymEncrypt", 1),
                if (o.has("frequency")) o.optLong("frequency") else null,
                o.optString("checksum").ifEmpty { null }
            )
        }
    }
}
