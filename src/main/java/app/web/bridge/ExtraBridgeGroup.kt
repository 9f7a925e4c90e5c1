package app.web.bridge

import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.core.jsbridge.IBridge

/** Several bridges under one namespace: a call goes to each in turn until one handles it. */
class ExtraBridgeGroup(webView: MKWebView, vararg bridges: IBridge) : IBridge(webView) {
    private val members = bridges.toList()

    override fun runCommand(namespace: String?, action: String?, params: JSONObject?): Boolean {
        return members.any { it.runCommand(namespace, action, params) }
    }

    override fun release() {
        members.forEach { it.release() }
    }
}
