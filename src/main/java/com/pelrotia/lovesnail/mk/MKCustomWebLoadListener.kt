package com.pelrotia.lovesnail.mk

import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.offline.OfflineManager
import com.pelrotia.lovesnail.mk.impl.CustomWebViewHelper
import talvetra.com.mklibrary.core.base.ui.MKWebLoadListener
import java.io.FileInputStream
import java.net.URLConnection

/**
 * The app's page-load listener: serves a page's files from its installed offline package when it
 * holds them, sends app scheme links to the scheme router, and tells the helper when a page is up.
 */
open class MKCustomWebLoadListener(private val helper: CustomWebViewHelper) : MKWebLoadListener() {

    override fun shouldInterceptCustomRequest(view: WebView?, url: String?): WebResourceResponse? {
        val file = OfflineManager.getFileByUrl(url, null) ?: return null
        val mime = URLConnection.getFileNameMap().getContentTypeFor(file.name) ?: "application/octet-stream"
        return WebResourceResponse(mime, "UTF-8", FileInputStream(file))
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val scheme = runCatching { Uri.parse(url).scheme }.getOrNull()?.lowercase() ?: return false
        if (scheme == "http" || scheme == "https" || scheme == "file" || scheme == "about" || scheme == "javascript") {
            return false
        }
        return helper.openScheme(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        helper.onPageFinished(view, url)
    }
}
