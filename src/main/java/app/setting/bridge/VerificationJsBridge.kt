/*
 * Exposes three methods to page JavaScript (title, close, verification passed) and relays each to
 * an optional callback set through a chainable setter. With no callback set, the calls do nothing.
 */
package app.setting.bridge

import android.webkit.JavascriptInterface

class VerificationJsBridge {
    /**
     * Returns this so set-up can be chained in one expression.
     */
    fun setJsCallBack(jsCallBack: VerificationJsCallBack?): VerificationJsBridge {
        this.jsCallBack = jsCallBack
        return this
    }

    /**
     * 认证通过
     */
    @JavascriptInterface
    fun authenticationSucceeded(site: String?) {
        if (jsCallBack != null) {
            jsCallBack!!.authenticationSucceeded(site)
        }
    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    fun closeWebView() {
        if (jsCallBack != null) {
            jsCallBack!!.closeWebView()
        }
    }

    /**
     * 设置标题
     */
    @JavascriptInterface
    fun setTitle(params: String?) {
        if (jsCallBack != null) {
            jsCallBack!!.setTitle(params)
        }
    }

    private var jsCallBack: VerificationJsCallBack? = null

    /**
     * Implemented by the host. WebView invokes the bridge's JavaScript interface methods on a
     * background thread, so these run off the UI thread.
     */
    interface VerificationJsCallBack {


        fun setTitle(name: String?)

        fun closeWebView()

        fun authenticationSucceeded(site: String?)

    }
}
