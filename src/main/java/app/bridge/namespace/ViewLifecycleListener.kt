package app.bridge.namespace

import talvetra.com.mklibrary.core.base.ui.MKWebView

/** Tells the page when its screen shows and hides, as DOM events "mkViewAppear"/"mkViewDisappear". */
class ViewLifecycleListener(private val webView: MKWebView) {
    var visible = false
        private set

    fun onResume() {
        visible = true
        fire("mkViewAppear")
    }

    fun onPause() {
        visible = false
        fire("mkViewDisappear")
    }

    private fun fire(name: String) {
        if (!webView.isReleased) webView.evaluateJavascript("window.dispatchEvent(new Event('$name'))", null)
    }
}
