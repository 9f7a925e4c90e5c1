/*
 * Connects a web page to the app-wide event channel of GlobalEventManager. runCommand handles only
 * the "globalEvent" namespace and passes anything else, unknown actions included, to ExtraBridge.
 * Events going out are built from the JSON params; events coming in arrive through
 * onGlobalEventReceived after addEventListener has registered the bridge, and release removes that
 * registration.
 */
package app.bridge.namespace

import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.core.jsbridge.ExtraBridge

/**
 * Namespace "globalEvent". "postEvent"/"sendEvent" {name, dst (default "native"), data|msg}: sends a
 * global event from this page; "addEventListener" {callback}: the page gets each event sent to
 * "mk" as {name, src, msg}.
 */
class GlobalEventBridge(webView: MKWebView) : ExtraBridge(webView), GlobalEventManager.Subscriber {
    private var listenerCallback: String? = null

    override fun runCommand(namespace: String?, action: String?, params: JSONObject?): Boolean {
        if ("globalEvent" != namespace) return super.runCommand(namespace, action, params)
        when (action) {
            "postEvent", "sendEvent" -> {
                // Falls back to "eventName"; with neither, the command still counts as handled
                // (true) but nothing is sent.
                val name = params?.optString("name").orEmpty().ifEmpty { params?.optString("eventName").orEmpty() }
                if (name.isEmpty()) return true
                // "data" wins over "msg"; a JSON object or array is sent as its JSON text, and
                // with neither key the message is null.
                val data = params?.opt("data") ?: params?.opt("msg")
                val event = GlobalEventManager.Event(name)
                    .setSrc("mk")
                    .setDst(params?.optString("dst").orEmpty().ifEmpty { "native" })
                    .setMessage(data?.toString())
                    .setSourceWebView(webView)
                GlobalEventManager.getInstance().sendEvent(event)
                return true
            }
            "addEventListener" -> {
                listenerCallback = params?.optString("callback")?.ifEmpty { null }
                GlobalEventManager.getInstance().register(this, "mk")
                return true
            }
        }
        return super.runCommand(namespace, action, params)
    }

    override fun onGlobalEventReceived(event: GlobalEventManager.Event?) {
        event ?: return
        // A message that parses as a JSON object is nested as an object, so "{\"a\":1}" reaches
        // the page as {a:1}; other text, such as "hi", stays a string.
        val body = JSONObject().put("name", event.getName()).put("src", event.getSrc())
            .put("msg", event.getMessage()?.let { runCatching { JSONObject(it) }.getOrDefault(it) })
        sendCallback(listenerCallback, body.toString())
    }

    override fun release() {
        GlobalEventManager.getInstance().unregister(this, "mk")
    }
}
