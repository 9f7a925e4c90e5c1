package talvetra.com.mklibrary.core.jsbridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView

/**
 * One namespace of calls a page makes on the app ("ui", "analyze", "media"...). The web view
 * hands each call to the bridge registered for its namespace; true means it was handled.
 */
abstract class IBridge(val webView: MKWebView) {

    open fun runCommand(namespace: String?, action: String?, params: JSONObject?): Boolean = false

    /** Answers the page through the JS function it named in "callback". */
    fun sendCallback(callback: String?, data: String?) {
        webView.sendCallback(callback, data)
    }

    /** The activity that shows the page, or the page's own context when it has none. */
    fun bridgeContext(): Context {
        var c: Context? = webView.context
        while (c is ContextWrapper && c !is Activity) {
            c = c.baseContext
        }
        return c ?: webView.context
    }

    open fun release() {}

    companion object {
        const val TAG = "MKBridge"
    }
}
