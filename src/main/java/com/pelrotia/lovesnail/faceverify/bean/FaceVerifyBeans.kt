package com.pelrotia.lovesnail.faceverify.bean

import androidx.annotation.Keep

/** The face part of a verification request: the picture url, the scene it is taken for, and the SDK's answer. */
@Keep
class FaceVerifyPicture(
    var url: String = "",
    var needFaceVerify: Boolean = true,
    var deviceInfo: String = "",
    var metaInfo: String = "",
) {
    var publicUserId: String = ""
    var orderNo: String = ""
    var certifyId: String = ""
    var token: String = ""
}

/** Body of /v2/users/{uid}/verification-tokens (a token request) and of …/verifications/{uid} (the report). */
@Keep
class FaceVerifyRequestBody(
    var collectDevice: String = "",
    var productId: String = "",
    var dataType: String = "",
    var picture: FaceVerifyPicture? = null,
    var deviceInfo: Map<String, String>? = null,
    var provider: String? = null,
    var clientStatus: String? = null,
)

/** What a finished face check reports: provider, user, the SDK's order/certify ids, the avatar url, the result token and the SDK's result code. */
class FaceReportDataParams(
    var provider: String?,
    var publicUserId: String?,
    var orderNo: String?,
    var certifyId: String?,
) {
    var url: String? = null
    var token: String? = null
    var clientStatus: String? = null
}
