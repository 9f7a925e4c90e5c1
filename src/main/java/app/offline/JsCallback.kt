package app.offline

import java.io.File

/** Told the result of an offline lookup for a page URL: the file served, or null. */
interface JsCallback {
    fun onResult(url: String?, file: File?)
}
