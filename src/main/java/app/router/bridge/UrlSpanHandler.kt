/*
 * Declares a handler for a clicked link that receives the view, URL and span class.
 */
package app.router.bridge

import android.view.View

/**
 * 链接点击处理类.
 *
 */
interface UrlSpanHandler {


    fun onUrlClick(widget: View, url: String, spanClz: Class<*>)
}
