package com.pelrotia.lovesnail.ui.me.setting.bean

import androidx.annotation.Keep

/** The identity a real-name check is made for. */
@Keep
data class NameVerifyIdentity(
    var mainTitle: String = "",
    var mainTitleEnable: Boolean = true,
    var mainTitleDesc: String = "",
    var name: String = "",
    var identityNumber: String = "",
)

/** The face result a real-name check reports: the SDK's order and token for the user. */
@Keep
class NameVerifyIdCard(var source: String = "", var sceneId: String = "") {
    var publicUserId: String? = null
    var orderNo: String = ""
    var token: String = ""
}

/** Body of /v2/users/{uid}/verification-tokens (a token request) and of …/verifications (the report). */
@Keep
class NameVerifyRequestBody(
    var version: String = "",
    var productId: String = "",
    var type: String = "",
    var identity: NameVerifyIdentity? = null,
    var idCard: NameVerifyIdCard? = null,
) {
    var clientStatus: String? = null
}
