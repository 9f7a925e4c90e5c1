/*
 * Turns a verification token into the string-keyed option map the face SDK is prepared with. Any
 * absent token field becomes an empty string.
 */
package com.pelrotia.lovesnail.faceverify.constants

import android.content.Context
import com.pelrotia.lovesnail.faceverify.face.VerificationToken

/** Builds the prepare parameters of the cert SDK from a verification token (Aliyun: certify id; Tencent: its signed face session). */
class FaceVerifyParamsBuilder {
    fun build(token: VerificationToken, context: Context): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["option-key-package"] = context.packageName
        params["option-key-user-id"] = token.userId ?: ""
        // Only Aliyun tokens carry the certify id as the token key.
        if (token.isAliyun) params["option-key-token"] = token.certifyId ?: ""
        token.tencentToken?.let {
            params["option-key-app-id"] = it.appId ?: ""
            params["option-key-face-id"] = it.faceId ?: ""
            params["option-key-order-no"] = it.agreementNo ?: ""
            params["option-key-nonce"] = it.nonce ?: ""
            params["option-key-sign"] = it.sign ?: ""
            params["option-key-licence"] = it.keyLicence ?: ""
            // A Tencent session overrides the earlier user id. With token.userId "u1" but a
            // Tencent userId of null, the key ends up empty.
            params["option-key-user-id"] = it.userId ?: ""
            params["option-key-verify-mode"] = it.verifyMode ?: ""
        }
        return params
    }
}
