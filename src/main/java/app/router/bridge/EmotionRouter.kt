/*
 * Declares emotion operations: cache path lookup, setup, preloading, text drawables, shop
 * navigation, character counting and downloads by id.
 */
package app.router.bridge

import android.content.Context
import android.graphics.drawable.Drawable

interface EmotionRouter {
    fun getCachePath(): String

    fun initialize(context: Context)

    fun preload(context: Context)

    fun createTextDrawable(text: CharSequence?): Drawable?

    fun openEmotionShop(context: Context, libera: String, gotoStr: String, showShop: Boolean)

    /**
     * Takes a nullable string, so implementations must handle null input.
     */
    fun getCharLength(chars: String?): Int

    fun downloadEmotion(context: Context, eid: String)

    companion object {
        const val BIG_EMOTION_TYPE: Int = 1
    }
}
