/*
 * Holds four optional strings about one page and writes them as JSON, which subclasses extend by
 * putting onto the returned object.
 */
package talvetra.com.mklibrary.core.fdt

import org.json.JSONObject

/** What the front-end debugging tool knows of one open web page. */
open class PageData {
    private var uuid: String? = null
    private var deviceId: String? = null
    private var userAgent: String? = null
    private var title: String? = null

    fun setUuid(v: String?) { uuid = v }
    fun getUuid(): String? = uuid
    fun setDeviceID(v: String?) { deviceId = v }
    fun setUserAgent(v: String?) { userAgent = v }
    fun setTitle(v: String?) { title = v }
    fun getTitle(): String? = title

    /**
     * org.json drops a key whose value is null, so unset fields are left out.
     */
    open fun toJson(): JSONObject = JSONObject()
        .put("uuid", uuid).put("deviceId", deviceId).put("userAgent", userAgent).put("title", title)
}
