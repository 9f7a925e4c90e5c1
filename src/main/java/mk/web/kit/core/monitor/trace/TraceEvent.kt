package mk.web.kit.core.monitor.trace

import org.json.JSONObject

/** One traced step of a page (its name, page URL, cost and extra fields). */
class TraceEvent(val name: String, val url: String?, val cost: Long = 0L, val extra: Map<String, String> = emptyMap()) {
    val time = System.currentTimeMillis()

    fun toJson(): JSONObject = JSONObject().put("name", name).put("url", url).put("cost", cost)
        .put("time", time).put("extra", JSONObject(extra))
}
