/*
 * Runs the page's get and post calls through the app-supplied requester on a thread pool and
 * answers on the main thread. Once namespace and action match, true is returned even when the call
 * is refused or later fails.
 */
package talvetra.com.mklibrary.core.jsbridge

import android.os.Handler
import android.os.Looper
import mk.util.unzip.MKKit
import mk.util.unzip.MKSettings
import mk.util.unzip.UrlWhitelist
import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView
import java.util.concurrent.Executors

/**
 * Namespace "http": the page's requests go through the app's own HTTP client (MKKit), so they
 * carry the app's signing and its login handling. {"url", "params", "headers", "callback"};
 * the callback gets {"status":0,"data":<body>} or {"status":-1,"msg":...}. Hosts outside the
 * whitelist are refused.
 */
class HttpBridge(webView: MKWebView) : IBridge(webView) {

    override fun runCommand(namespace: String?, action: String?, params: JSONObject?): Boolean {
        // Returning false lets dispatchBridge report the call as unhandled to the page.
        if ("http" != namespace || params == null) return false
        if (action != "post" && action != "get") return false
        val url = params.optString("url")
        val callback = params.optString("callback")
        if (!UrlWhitelist.isAllowed(MKSettings.getHost(url), url)) {
            reply(callback, JSONObject().put("status", -1).put("msg", "url not allowed"))
            return true
        }
        val requester = MKKit.httpRequester
        if (requester == null) {
            reply(callback, JSONObject().put("status", -1).put("msg", "no http client"))
            return true
        }
        val form = toMap(params.optJSONObject("params"))
        val headers = toMap(params.optJSONObject("headers"))
        // The requester blocks, so the call runs on the pool; form and headers were already copied
        // into new maps.
        worker.execute {
            val answer = try {
                val body = if (action == "post") requester.httpPostString(url, form, headers)
                else requester.httpGetString(url, form, headers)
                JSONObject().put("status", 0).put("data", body)
            } catch (e: Exception) {
                JSONObject().put("status", -1).put("msg", e.message ?: e.toString())
            }
            // Replying from the main thread keeps sendCallback's released check and its script run
            // on the UI thread.
            main.post { reply(callback, answer) }
        }
        return true
    }

    private fun reply(callback: String?, json: JSONObject) = sendCallback(callback, json.toString())

    private fun toMap(json: JSONObject?): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        // Each value becomes its string form, so nested objects arrive as JSON text and JSON null
        // as "null".
        json?.keys()?.forEach { k -> map[k] = json.opt(k)?.toString() ?: "" }
        return map
    }

    companion object {
        /**
         * Shared by every HttpBridge; the cached pool adds a thread whenever all are busy.
         */
        private val worker = Executors.newCachedThreadPool()
        private val main = Handler(Looper.getMainLooper())
    }
}
