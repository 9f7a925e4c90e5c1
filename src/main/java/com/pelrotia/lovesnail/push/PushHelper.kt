package com.pelrotia.lovesnail.push

import android.content.Intent
import android.net.Uri
import app.push.AppPushListener
import com.galravan.photon.push.PushClient
import com.pelrotia.lovesnail.AppApplication

/** Reads the link that a tapped push notification carries in its intent; made at start, it hands the push client the app's listener. */
class PushHelper {
    init {
        PushClient.setPushListener(AppPushListener(AppApplication.getContext(), this))
    }

    /** The push's link: the "url" extra; null when it carries none (an intent's data is a scheme, not a push). */
    fun parseUrl(intent: Intent): String? = intent.getStringExtra("url")

    /** The push's type: the link's "type" query parameter, else "home". */
    fun getPushType(url: String): String = Uri.parse(url).getQueryParameter("type") ?: "home"
}
