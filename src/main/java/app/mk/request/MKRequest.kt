package app.mk.request

import org.json.JSONObject

/** A page's request to a native handler: its action, parameters and the JS callback to answer. */
class MKRequest(val action: String?, val params: JSONObject?, val callback: String?)

/** The answer to an [MKRequest]: status 0 for success, and its data. */
class MKResponse(val request: MKRequest?) {
    var status = 0
    var message: String? = null
    var data: JSONObject? = null

    fun toJson(): JSONObject = JSONObject().put("status", status).put("msg", message).put("data", data)
}

/** Receives a handler's finished [MKResponse]. */
interface ResponseCallback {
    fun onResponse(response: MKResponse)
}
