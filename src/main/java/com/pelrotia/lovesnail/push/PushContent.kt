package com.pelrotia.lovesnail.push

import java.io.Serializable

/** A push message: what the notification shows and what opening it does ([type]: "home", a tab action…). */
data class PushContent(
    val title: String?,
    val desc: String?,
    val largeIcon: String?,
    val type: String?,
    val userId: String?,
) : Serializable {
    var channelId: String? = null
    /** The push's link, which a tap hands to the splash screen (SplashActivity.dealWithExtraIntent). */
    var url: String? = null
}
