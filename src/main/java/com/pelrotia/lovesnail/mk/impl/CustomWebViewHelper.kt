package com.pelrotia.lovesnail.mk.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.bridge.namespace.ViewLifecycleListener
import app.common.scheme.SchemeManager
import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.core.jsbridge.IBridge
import talvetra.com.mklibrary.core.ui.MKMenu
import talvetra.com.mklibrary.core.ui.MKNavStyle
import talvetra.com.mklibrary.core.ui.MKUICallback

/**
 * Joins a web view to the screen that shows it: registers the page bridges, carries out the "ui"
 * bridge's requests on the activity (title, bar, back, close), opens scheme links, forwards the
 * activity's results and lifecycle, and says once when the first page has loaded.
 */
open class CustomWebViewHelper : MKUICallback {
    protected var activity: Activity? = null
        private set
    var webView: MKWebView? = null
        private set
    private var readyListener: ((MKWebView) -> Unit)? = null
    private var ready = false
    private var lifecycleListener: ViewLifecycleListener? = null
    private val resultListeners = ArrayList<(Int, Int, Intent?) -> Boolean>()

    var title: String? = null
        private set
    var navBarVisible = true
        private set
    var navStyle: MKNavStyle? = null
        private set
    var menu: MKMenu? = null
        private set

    fun attach(activity: Activity?, webView: MKWebView?) {
        this.activity = activity
        this.webView = webView
        ready = false
    }

    fun register(namespace: String, bridge: IBridge) {
        webView?.registerBridge(namespace, bridge)
    }

    fun setWebViewReadyListener(listener: (MKWebView) -> Unit) {
        readyListener = listener
    }

    fun setLifecycleListener(listener: ViewLifecycleListener) {
        lifecycleListener = listener
    }

    fun addActivityResultListener(listener: (Int, Int, Intent?) -> Boolean) {
        resultListeners.add(listener)
    }

    /** A page asked to open [url]; true when the screen handled it. */
    open fun onJsRequest(s: String?, obj: JSONObject?): Boolean = false

    fun onPageFinished(view: WebView?, url: String?) {
        val wv = webView ?: return
        if (!ready && view === wv) {
            ready = true
            readyListener?.invoke(wv)
        }
    }

    /** Opens an app scheme link (snailapp://...) through the scheme router. */
    open fun openScheme(url: String?): Boolean {
        val act = activity as? FragmentActivity ?: return false
        if (url.isNullOrEmpty()) return false
        SchemeManager.handleUriString(act, url)
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultListeners.any { it(requestCode, resultCode, data) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Bridges ask for permissions through PermissionHelper, which reads the result itself.
    }

    fun onResume() {
        lifecycleListener?.onResume()
    }

    fun onPause() {
        lifecycleListener?.onPause()
    }

    fun release() {
        webView?.release()
        webView = null
        activity = null
        resultListeners.clear()
    }

    override fun interceptOpenUrl(url: String?, params: JSONObject?): Boolean = onJsRequest(url, params)

    override fun setUI(style: MKNavStyle) {
        navStyle = style
        val color = style.getBackground()?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: return
        activity?.window?.statusBarColor = color
    }

    override fun setNavBarVisible(visible: Boolean) {
        navBarVisible = visible
    }

    override fun setTitle(title: String?) {
        this.title = title
        activity?.title = title
    }

    override fun setMenu(menu: MKMenu) {
        this.menu = menu
    }

    override fun goBack() {
        val wv = webView
        if (wv != null && wv.canGoBack()) wv.goBack() else activity?.finish()
    }

    override fun close(params: JSONObject?) {
        activity?.finish()
    }

    override fun closePopup() {
        activity?.finish()
    }
}
