package talvetra.com.mklibrary.core.base.ui

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** Page-load events of an [MKWebView]; the defaults change nothing. */
open class MKWebLoadListener {
    /** A response to serve instead of the network for [url], or null to load it normally. */
    open fun shouldInterceptCustomRequest(view: WebView?, url: String?): WebResourceResponse? = null

    /** True when the app handled [url] itself (a scheme link), so the page does not follow it. */
    open fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false

    open fun onPageStarted(view: WebView?, url: String?) {}

    open fun onPageFinished(view: WebView?, url: String?) {}

    open fun onReceivedError(view: WebView?, failingUrl: String?, errorCode: Int, description: String?) {}

    open fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) {}
}
