/*
 * Writes web-container lines to Logcat at info or error level, using tag "MK" and an empty message
 * for nulls.
 */
package mk.util.unzip

import android.util.Log

/** Log lines of the web container. */
object Logger {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.i(tag ?: "MK", msg ?: "")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: "MK", msg ?: "")
    }

    @JvmStatic
    fun error(tag: String?, msg: String?) = e(tag, msg)
}
