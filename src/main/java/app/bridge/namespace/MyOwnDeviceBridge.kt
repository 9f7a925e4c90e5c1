/*
 * Logs every bridge call it receives, with namespace, method and params, and does nothing else.
 */
package app.bridge.namespace

import android.util.Log
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.core.jsbridge.IBridge
import org.json.JSONObject

class MyOwnDeviceBridge(mkWebView: MKWebView) : IBridge(mkWebView) {

    override fun runCommand(namespace: String?, method: String?, params: JSONObject?): Boolean {
        Log.d(toString(), "haha, now it's my turn to handle the bridge call rather than the default DeviceBridge,\n" +
                " ns: $namespace method: $method, params: $params")
        // Returning true marks each call as handled, whatever its namespace or method.
        return true
    }
}
