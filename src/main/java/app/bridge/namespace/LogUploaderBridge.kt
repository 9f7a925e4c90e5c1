/*
 * Handles only the uploadLog action in the logUploader namespace and passes everything else to
 * ExtraBridge. The page's four log fields are turned into a string map and reported through the
 * DebugFlags service from ServiceRouter.
 */
package app.bridge.namespace

import analytics.point.ServiceRouter
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.core.jsbridge.ExtraBridge
import org.json.JSONObject

class LogUploaderBridge(webView: MKWebView) : ExtraBridge(webView) {


    /**
     * Missing fields become empty strings and a missing err_code becomes "0". Exceptions are
     * swallowed, so the page never sees a failure.
     */
    private fun handleAnalyzeRecord(parms: JSONObject) {
        try {
            val extras = mapOf(
                "type" to parms.optString("type"),
                "message" to parms.optString("message"),
                "err_code" to parms.optInt("err_code").toString(),
                "err_msg" to parms.optString("err_msg")
            )
            ServiceRouter.getService(DebugFlags::class.java).report(extras)
        } catch (ignored: Exception) {
        }
    }

    override fun runCommand(namespace: String?, action: String?, params: JSONObject?): Boolean {
        if ("logUploader" != namespace || action != "uploadLog") {
            return super.runCommand(namespace, action, params)
        }
        // Null params skip the report but are still reported as handled.
        if (params != null) {
            handleAnalyzeRecord(params)
        }
        return true
    }
}
