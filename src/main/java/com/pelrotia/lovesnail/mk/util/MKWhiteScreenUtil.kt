package com.pelrotia.lovesnail.mk.util

import android.view.ViewGroup
import android.webkit.WebView
import talvetra.com.mklibrary.core.base.ui.MKWebView

/**
 * White-screen recovery: when a page's render process dies the page stays blank, so the next time
 * the screen shows ([attach], from onResume) the dead web view is taken out and the screen builds
 * a new one ([attach]'s handleRecover).
 */
class MKWhiteScreenUtil {
    @Volatile
    private var renderGone = false
    var recoverCount = 0
        private set

    fun handleRenderGone(webView: MKWebView?, view: WebView?) {
        if (view == null || webView == null || view === webView) renderGone = true
    }

    fun needsRecover(): Boolean = renderGone

    fun attach(webView: MKWebView?, container: ViewGroup?, url: String?, handleRecover: () -> Unit) {
        if (!renderGone || url.isNullOrEmpty()) return
        renderGone = false
        webView?.let {
            container?.removeView(it)
            it.release()
        }
        recoverCount++
        handleRecover()
    }
}
