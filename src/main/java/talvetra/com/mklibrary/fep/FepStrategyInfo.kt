package talvetra.com.mklibrary.fep

import org.json.JSONObject

/**
 * A project's front-end publish state: its name, the version just published, the version being
 * tried on a grey group, and the bids it applies to (all when empty).
 */
class FepStrategyInfo(
    private val project: String?,
    val newVersion: FepVersion?,
    val greyVersion: FepVersion?,
    val bids: Set<String>
) {
    fun getProject(): String? = project

    companion object {
        @JvmStatic
        fun parse(json: JSONObject): FepStrategyInfo {
            val arr = json.optJSONArray("bids")
            val bids = HashSet<String>()
            if (arr != null) for (i in 0 until arr.length()) bids.add(arr.optString(i))
            return FepStrategyInfo(
                json.optString("project").ifEmpty { null },
                json.optString("newVersion").ifEmpty { null }?.let { FepVersion(it) },
                json.optString("greyVersion").ifEmpty { null }?.let { FepVersion(it) },
                bids
            )
        }
    }
}
