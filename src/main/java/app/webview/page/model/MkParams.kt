package app.webview.page.model

/** The fields of a page lookup by parameters (bid, page URL, and anything else named). */
class MkParams(val bid: String?, val url: String?, val extra: Map<String, String> = emptyMap()) {
    fun toMap(): HashMap<String, String> {
        val map = HashMap(extra)
        bid?.let { map["bid"] = it }
        url?.let { map["url"] = it }
        return map
    }
}
