package app.web.factory

import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import app.web.intent.WebViewIntents
import talvetra.com.mklibrary.core.base.ui.MKWebView

/**
 * Hands out web views made ahead of time for a URL ([preload]); [create] gives the one made for
 * that URL, once (now shown by [context]), or null when none waits.
 */
class WebViewFactory private constructor() {
    private val ready = HashMap<String, MKWebView>()

    fun preload(context: Context, url: String) {
        if (ready.containsKey(url)) return
        val view = MKWebView(MutableContextWrapper(context.applicationContext ?: context), WebViewIntents.buildParams(null, url))
        view.loadUrl(url)
        ready[url] = view
    }

    fun create(context: Context, url: String?, intent: Intent?): MKWebView? {
        url ?: return null
        val view = ready.remove(url) ?: return null
        (view.context as? MutableContextWrapper)?.baseContext = context
        return view
    }

    companion object {
        @JvmStatic
        val instance = WebViewFactory()
    }
}
