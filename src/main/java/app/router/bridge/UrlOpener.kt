/*
 * Declares opening a non-null URL string from an Android Context.
 */
package app.router.bridge

import android.content.Context

interface UrlOpener {
    fun openUrl(context: Context, url: String)
}
