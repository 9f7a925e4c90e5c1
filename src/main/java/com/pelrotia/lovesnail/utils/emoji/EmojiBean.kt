package com.pelrotia.lovesnail.utils.emoji

import androidx.annotation.Keep

/** One emoji of the keyboard (assets/emojilist.json): its name, written "[name]" in text, and its drawable. */
@Keep
class EmojiBean(val text: String = "", val resourceName: String = "") {
    /** How the emoji is written in a message. */
    val imTxt: String get() = "[$text]"
}
