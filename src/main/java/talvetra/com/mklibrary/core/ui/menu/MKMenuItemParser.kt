/*
 * Turns one JSON menu entry into an MKMenuItem, or null when the entry is missing or has no text.
 */
package talvetra.com.mklibrary.core.ui.menu

import org.json.JSONObject
import talvetra.com.mklibrary.core.ui.MKMenuItem

/** Reads one "setUIMenu" button: {"text"|"title", "icon", "callback", "url"}. */
object MKMenuItemParser {
    @JvmStatic
    fun parse(json: JSONObject?): MKMenuItem? {
        json ?: return null
        // optString gives "" for a missing key, so "title" is read only when "text" is absent or
        // empty.
        val text = json.optString("text").ifEmpty { json.optString("title") }
        if (text.isEmpty()) return null
        // Empty optional fields become null rather than "".
        return MKMenuItem(
            text,
            json.optString("icon").ifEmpty { null },
            json.optString("callback").ifEmpty { null },
            json.optString("url").ifEmpty { null }
        )
    }
}
