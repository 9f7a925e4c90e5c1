package com.pelrotia.lovesnail.utils

import android.content.ClipboardManager
import android.content.Context
import app.device5.context.AppContext

/** Clipboard text (e.g. an invite link copied before install). */
object ClipboardUtils {
    /** The text of the primary clip, "" when there is none. */
    @JvmStatic
    fun getClipboardText(): String {
        val cm = AppContext.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
        val clip = cm.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(AppContext.getContext())?.toString() ?: ""
    }
}
