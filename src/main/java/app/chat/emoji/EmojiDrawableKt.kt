/*
 * Loads a drawable by resource name from the app package, returning null when lookup or loading
 * throws.
 */
package app.chat.emoji

import android.content.Context
import android.graphics.drawable.Drawable

fun Context.getDrawableByResName(resName: String): Drawable? {
    return try {
        val resId = this.resources.getIdentifier(resName, "drawable", this.packageName)
        getDrawable(resId)
    } catch (e: Exception) {
        null
    }
}
