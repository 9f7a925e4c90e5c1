package com.pelrotia.lovesnail.push

import android.content.Intent
import android.net.Uri

/** Reads the link that a tapped push notification carries in its intent. */
class PushHelper {
    /** The push's link: the "url" extra, else the intent's data; null when it carries none. */
    fun parseUrl(intent: Intent): String? = intent.getStringExtra("url") ?: intent.dataString

    /** The push's type: the link's "type" query parameter, else "home". */
    fun getPushType(url: String): String = Uri.parse(url).getQueryParameter("type") ?: "home"
}
