/*
 * Shows the page whose address arrives in the "url" extra inside the binding's WebView, with a
 * transparent status bar that uses light-mode icons. initWebView installs a client that swaps in
 * the error view when the main page fails and drops the WebView if its renderer dies. It then
 * applies settings: JavaScript, DOM storage, no cache and a fixed user agent. The page loads last.
 */
package com.pelrotia.lovesnail.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebViewBinding
import app.base.BaseAct

class WebviewAct : BaseAct<WebViewBinding>() {
    /**
     * This is an instance property, not a companion constant, so callers must use the literal
     * "url".
     */
    val EXTRA_URL = "url"
    private var url: String? = null

    override fun viewBinding(inflater: LayoutInflater): WebViewBinding {
        return WebViewBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = 0x00000000

        // A missing extra leaves url null, and the WebView then loads nothing.
        url = intent.getStringExtra(EXTRA_URL)

        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val wvc = WebChromeClient()

        val cwv = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Failed subresources such as images are ignored; only a main-frame failure hides
                // the page.
                if (request?.isForMainFrame != true) return
                binding.webView.visibility = View.GONE
                binding.errorWeb.visibility = View.VISIBLE
            }

            override fun onRenderProcessGone(
                view: WebView,
                detail: RenderProcessGoneDetail
            ): Boolean {
                (view.parent as? ViewGroup)?.removeView(view)
                view.destroy()
                return true
            }

        }

        binding.webView.webChromeClient = wvc
        binding.webView.webViewClient = cwv
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // Every load goes to the network instead of reading the HTTP cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        settings.blockNetworkImage = false
        settings.blockNetworkLoads = false
        settings.loadWithOverviewMode = false
        settings.allowFileAccess = true
        settings.useWideViewPort = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.isHorizontalScrollBarEnabled = false
        // This replaces the whole default user-agent string rather than appending to it.
        settings.userAgentString = "tantan-android"


        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)


        // Loading happens only after the clients and settings above are in place, so they apply to
        // the first request.
        url?.run {
            binding.webView.loadUrl(this)
        }

    }
}
