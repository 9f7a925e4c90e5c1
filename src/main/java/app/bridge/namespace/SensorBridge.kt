/*
 * Lets a web page vibrate the device through the "sensor" namespace. Every other namespace or
 * action goes to ExtraBridge, and a vibrate call returns true even when no vibrator service is
 * found.
 */
package app.bridge.namespace

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.core.jsbridge.ExtraBridge

/** Namespace "sensor": "vibrate" {duration ms, default 50}. */
class SensorBridge(webView: MKWebView) : ExtraBridge(webView) {
    override fun runCommand(namespace: String?, action: String?, params: JSONObject?): Boolean {
        if ("sensor" != namespace || action != BridgeNameSpaces.SensorMethod.VIBRATE) {
            return super.runCommand(namespace, action, params)
        }
        // Out-of-range durations are clamped: 0 becomes 1 ms and 10000 becomes 5000 ms.
        val duration = (params?.optLong("duration", 50L) ?: 50L).coerceIn(1L, 5000L)
        val vibrator = webView.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return true
        // API 26 and newer take a one-shot VibrationEffect; older ones use the deprecated duration
        // call.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION") vibrator.vibrate(duration)
        }
        return true
    }
}
