/*
 * Keeps a shared mutable list of like-message tips and a helper that replaces a URL's whole query
 * with one format parameter.
 */
package app.like

import android.net.Uri
import android.text.TextUtils

class LikeStrHelper {
    companion object {
        val likeMsgTips: MutableList<String> = ArrayList()
        fun replaceFormat(str: String, format: String?): String {
            // If either str or format is empty, str is returned unchanged. Otherwise every
            // existing query parameter is dropped.
            if (!TextUtils.isEmpty(format) && !TextUtils.isEmpty(str)) {
                val builder = Uri.parse(str).buildUpon()
                builder.clearQuery()
                builder.appendQueryParameter("format", format)
                return builder.toString()
            }
            return str
        }

    }

}
