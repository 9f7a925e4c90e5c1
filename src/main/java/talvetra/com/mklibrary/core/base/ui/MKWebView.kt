/*
 * Builds a script-enabled WebView that routes page calls by namespace to a map of bridges, with an
 * "http" bridge present from construction. Load events reach the load listener first and the
 * page-load callback second. release() is one-way: it frees every bridge, drops the listener and
 * destroys the view, after which dispatches and replies are ignored. A dead render process
 * triggers it too.
 */
package talvetra.com.mklibrary.core.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import mk.util.unzip.MKSettings
import mk.util.unzip.UrlWhitelist
import org.json.JSONObject
import talvetra.com.mklibrary.core.jsbridge.HttpBridge
import talvetra.com.mklibrary.core.jsbridge.IBridge
import java.util.UUID

/**
 * The web container's WebView. Pages call the app through the JS object "mkBridge":
 * `mkBridge.call(namespace, action, paramsJson)`; the call goes to the bridge registered for that
 * namespace, on the main thread, when the page shown is on a whitelisted host ([UrlWhitelist]).
 * Answers go back through [sendCallback]. Page loads report to the
 * [MKWebLoadListener], which may serve offline files.
 */
@SuppressLint("SetJavaScriptEnabled")
open class MKWebView(context: Context, attrs: AttributeSet?, val params: MKWebViewParams?) :
    WebView(context, attrs) {
    @JvmOverloads constructor(context: Context, params: MKWebViewParams? = null) : this(context, null, params)

    /** Inflated from a layout (fragment_web). */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, null)

    /** Lifecycle callbacks of one page load. */
    interface WebViewCallback {
        fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
        fun onPageFinished(view: WebView?, url: String?)
        fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
    }

    val webViewId: String = UUID.randomUUID().toString()
    private val bridges = LinkedHashMap<String, IBridge>()
    private val main = Handler(Looper.getMainLooper())
    private var loadListener: MKWebLoadListener? = null
    var webViewCallback: WebViewCallback? = null
    /**
     * Starts as the params' prefetch data, null without params; setPrefetch replaces it.
     */
    var prefetch: String? = params?.prefetch
        private set
    var isReleased = false
        private set

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        addJavascriptInterface(JsInterface(), JS_NAME)
        registerBridge("http", HttpBridge(this))
        webViewClient = Client()
    }

    fun registerBridge(namespace: String, bridge: IBridge) {
        // One bridge per namespace. A different bridge that it displaces is released, while
        // registering the same instance again keeps it.
        bridges.put(namespace, bridge)?.takeIf { it !== bridge }?.release()
    }

    fun getBridge(namespace: String): IBridge? = bridges[namespace]

    /** Runs one page call; false when no bridge handled it. */
    fun dispatchBridge(namespace: String?, action: String?, params: JSONObject?): Boolean {
        // Released views and calls without a namespace report false without running anything.
        if (isReleased || namespace == null) return false
        val bridge = bridges[namespace] ?: return false
        return bridge.runCommand(namespace, action, params)
    }

    /** Calls the page's JS function [callback] with [data] (JSON text, or a string). */
    fun sendCallback(callback: String?, data: String?) {
        if (callback.isNullOrBlank() || isReleased) return
        // Only dotted identifier names such as app.done pass, so the name cannot break out of the
        // script built below.
        if (!JS_NAME_PATTERN.matches(callback)) return
        val arg = data ?: ""
        // Valid JSON object or array text goes in as a literal. Anything else, including "" for
        // null data, becomes a quoted string, so ok turns into "ok" in the script.
        val value = if (looksLikeJson(arg)) arg else JSONObject.quote(arg)
        // A missing or non-function window property is skipped silently.
        val script = "(function(){var f=window['$callback'];if(typeof f==='function'){f($value);}})()"
        runOnMain { evaluateJavascript(script, null) }
    }

    /**
     * The WebView setting is process-wide, so this affects every WebView in the app.
     */
    fun setDebuggable(debuggable: Boolean) {
        setWebContentsDebuggingEnabled(debuggable)
    }

    fun setMKWebLoadListener(listener: MKWebLoadListener?) {
        loadListener = listener
    }

    fun getMKWebLoadListener(): MKWebLoadListener? = loadListener

    fun setPrefetch(data: String?) {
        prefetch = data
    }

    fun release() {
        if (isReleased) return
        isReleased = true
        // Bridges go first; destroy() comes last since the WebView cannot be used afterwards.
        bridges.values.forEach { it.release() }
        bridges.clear()
        removeJavascriptInterface(JS_NAME)
        loadListener = null
        destroy()
    }

    private fun runOnMain(block: () -> Unit) {
        // Off the main thread the block is posted, so it may run after the caller returns.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    private fun looksLikeJson(s: String): Boolean {
        val t = s.trim()
        // Only text starting with { or [ is parsed, so JSON numbers or strings such as 123 are
        // quoted instead.
        if (!(t.startsWith("{") || t.startsWith("["))) return false
        return runCatching { if (t.startsWith("{")) JSONObject(t) else org.json.JSONArray(t) }.isSuccess
    }

    /** The object pages see as `window.mkBridge`. */
    inner class JsInterface {
        @JavascriptInterface
        fun call(namespace: String?, action: String?, params: String?): Boolean {
            // Blank params become an empty object; unparsable params return false and nothing is
            // dispatched.
            val json = if (params.isNullOrBlank()) JSONObject() else runCatching { JSONObject(params) }.getOrNull()
                ?: return false
            // On the main thread the bridge's own result comes back. From the JavaScript thread
            // the call is queued, and true only means it was accepted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return pageAllowed() && dispatchBridge(namespace, action, json)
            }
            // The whitelist check happens when the post runs, against the URL shown then.
            main.post { if (pageAllowed()) dispatchBridge(namespace, action, json) }
            return true
        }

        /** Only pages of the whitelisted hosts reach the bridges; read on the main thread. */
        private fun pageAllowed(): Boolean = UrlWhitelist.isAllowed(MKSettings.getHost(url), url)
    }

    private inner class Client : WebViewClient() {
        /**
         * Called off the main thread for every resource; null means WebView loads it normally.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return loadListener?.shouldInterceptCustomRequest(view, request?.url?.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return loadListener?.shouldOverrideUrlLoading(view, request?.url?.toString()) ?: false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            loadListener?.onPageStarted(view, url)
            webViewCallback?.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            loadListener?.onPageFinished(view, url)
            webViewCallback?.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Subresource errors are dropped; a missing error code is reported as 0.
            if (request?.isForMainFrame != true) return
            val url = request.url?.toString()
            loadListener?.onReceivedError(view, url, error?.errorCode ?: 0, error?.description?.toString())
            webViewCallback?.onReceivedError(view, error?.errorCode ?: 0, error?.description?.toString(), url)
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            loadListener?.onRenderProcessGone(view, detail)
            (parent as? ViewGroup)?.removeView(this@MKWebView)
            // Returning true tells WebView the crash was handled so the app keeps running; the
            // view is first detached from its parent.
            release()
            return true
        }
    }

    companion object {
        const val JS_NAME = "mkBridge"
        private val JS_NAME_PATTERN = Regex("[A-Za-z_$][\\w$.]*")

        /** The page's "callback" field of a bridge call, "" when it named none. */
        @JvmStatic
        fun getCallback(params: JSONObject?): String = params?.optString("callback") ?: ""
    }
}
