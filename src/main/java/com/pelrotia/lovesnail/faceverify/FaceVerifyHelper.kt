/*
 * Runs a face verification flow in three steps. getFaceVerifyConfig posts a picture request and
 * hands back the first VerificationToken it returns. startVerify uses that token to prepare the
 * face SDK, then starts verification only after the SDK reports a successful prepare. reportData
 * posts the resulting identifiers and turns the server reply into a pass or fail flag. The token's
 * isAliyun and isTencent flags decide which SDK type is used for both prepare and verify.
 */
package com.pelrotia.lovesnail.faceverify

import android.content.Context
import com.tantanapp.media.ttmediamncertification.FaceSdk
import com.tantanapp.media.ttmediamncertification.FacertificationSDKType
import com.tantanapp.media.ttmediamncertification.bean.FacertificationPrepareResult
import com.tantanapp.media.ttmediamncertification.bean.FacertificationResult2
import com.tantanapp.media.ttmediamncertification.intf.IFacertificationService
import com.pelrotia.lovesnail.faceverify.bean.FaceReportDataParams
import com.pelrotia.lovesnail.faceverify.bean.FaceVerifyPicture
import com.pelrotia.lovesnail.faceverify.bean.FaceVerifyRequestBody
import com.pelrotia.lovesnail.faceverify.constants.FaceVerifyParamsBuilder
import com.pelrotia.lovesnail.faceverify.face.VerificationToken
import com.pelrotia.lovesnail.faceverify.face.Verifications
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil
import network.gson.GsonUtils
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.util.HashMap

class FaceVerifyHelper {
    companion object {

        /**
         * isAliyun is checked first, so a token with both flags set maps to ALI. A token with
         * isTencent set, or with neither flag set, maps to TX.
         */
        private fun getFacertificationSDKType(token: VerificationToken): FacertificationSDKType {
            return if (token.isAliyun) FacertificationSDKType.FACERTIFICATION_SDK_TYPE_ALI
            else if (token.isTencent) FacertificationSDKType.FACERTIFICATION_SDK_TYPE_TX
            else FacertificationSDKType.FACERTIFICATION_SDK_TYPE_TX
        }

        // 图片校验获取token
        fun getFaceVerifyConfig(
            client: OkHttpClient,
            url: String,
            productId: String,
            metaInfo: String,
            avatar: String,
            succ: ((VerificationToken) -> Unit)? = null,
            err: ((Pair<Int, String>) -> Unit)? = null
        ) {
            // The picture here has an empty url and carries the caller's metaInfo, and deviceInfo
            // is left null. The report body below fills these the other way round.
            val body = FaceVerifyRequestBody(
                collectDevice = "2",
                productId = productId,
                dataType = "picture",
                picture = FaceVerifyPicture("", true, "IDADeJ3z", metaInfo),
                deviceInfo = null,
                provider = avatar
            )
            // On success the response is read as data.verificationTokens, and only the element at
            // index 0 is deserialized and passed to succ.
            HttpUtil.postWithCallbackNoToast(
                client,
                url,
                body,
                null,
                success = { resp ->
                    val jsonObject = JSONObject(resp)
                    val arrayObject = jsonObject.getJSONObject("data").getJSONArray("verificationTokens")
                    val bean = GsonUtils.fromJson2(arrayObject.getJSONObject(0).toString(), VerificationToken::class.java)
                    succ?.invoke(bean)
                },
                error = {
                    if (it is ApiExcep.Client.BadRequest) {
                        // A BadRequest yields the server's meta code and message, falling back to
                        // -1 and "" when errorMsg or meta is absent.
                        val code = (it as? ApiExcep.Client.BadRequest)?.errorMsg?.meta?.code ?: -1
                        val msg = (it as? ApiExcep.Client.BadRequest)?.errorMsg?.meta?.message ?: ""
                        err?.invoke(code to msg)
                    } else {
                        // Every other error is reported as -1 with an empty message, the same pair
                        // a BadRequest without meta produces.
                        err?.invoke(-1 to "")
                    }

                }
            )
        }

        // 上报数据
        fun reportData(
            faceReportDataParams: FaceReportDataParams,
            httpClient: OkHttpClient,
            url: String,
            productId: String,
            deviceMap: Map<String, String>,
            finalCallback: (Int, Boolean, String) -> Unit,
        ) {
            // The picture is built with the report url, and the SDK identifiers are assigned right
            // after construction.
            val reportDataBody = FaceVerifyRequestBody(
                collectDevice = "2",
                productId = productId,
                dataType = "picture",
                picture = FaceVerifyPicture(
                    url = faceReportDataParams.url ?: "",
                    needFaceVerify = true,
                    deviceInfo = "IDADeJ3z"
                ),
                deviceInfo = deviceMap,
                provider = faceReportDataParams.provider,
                clientStatus = faceReportDataParams.clientStatus
            )
            // A null parameter becomes an empty string, so each of these four fields is sent as a
            // string.
            reportDataBody.picture?.publicUserId = faceReportDataParams.publicUserId ?: ""
            reportDataBody.picture?.orderNo = faceReportDataParams.orderNo ?: ""
            reportDataBody.picture?.certifyId = faceReportDataParams.certifyId ?: ""
            reportDataBody.picture?.token = faceReportDataParams.token ?: ""

            try {
                // HttpUtil.post returns the response body directly, so the request runs on the
                // calling thread and finalCallback is invoked before this method returns.
                val respString = HttpUtil.post(httpClient, url, reportDataBody, null)
                // The text is parsed into a JSONObject before Gson sees it, so a body that is not
                // a JSON object throws here and goes to the catch.
                val jsonObject = JSONObject(respString)
                val bean = GsonUtils.fromJson2(jsonObject.toString(), Verifications::class.java)
                // A pass needs meta.code 200 and a first verification whose picture status is not
                // "rejected". For example, 200 with "pending" passes, and 200 with "rejected"
                // fails. A missing verification or status makes equals compare against null, which
                // counts as a pass.
                var res = bean.meta.code == 200
                if (res) {
                    res = !"rejected".equals(bean.data.verifications?.get(0)?.picture?.status)
                }
                // 0 means the request completed, and the Boolean carries the verdict.
                finalCallback(0, res, "")
            } catch (error: Exception) {
                // Any exception from posting or parsing is reported as code 1, a false result and
                // the network error message.
                finalCallback(1, false, "网络异常，请稍后重试")
            }
        }

        // 准备认证 SDK，准备成功后发起认证
        fun startVerify(
            context: Context,
            token: VerificationToken,
            finish: ((FacertificationResult2?) -> Unit)? = null,
            prepareError: ((FacertificationPrepareResult?) -> Unit)? = null
        ) {
            val faceVerifyParamsBuilder =
                FaceVerifyParamsBuilder()
            // The builder's map is copied into a HashMap for prepare, and the SDK type chosen here
            // must match the one passed to verify.
            FaceSdk.getVerifier().prepare(context, HashMap(faceVerifyParamsBuilder.build(token, context))
                , getFacertificationSDKType(token), object : IFacertificationService.PrepareCallback {
                    override fun onPrepareStart() {
                    }

                    override fun onPrepareError(prepareResult: FacertificationPrepareResult?) {
                        prepareError?.invoke(prepareResult)
                    }

                    override fun onPrepareSuccess(prepareResult: FacertificationPrepareResult?) {
                        // Only isAliyun tokens pass certifyId under "option-key-token". Any other
                        // token verifies with an empty map.
                        val intentParams = HashMap<String, Any>()
                        when {
                            token.isAliyun ->
                                intentParams["option-key-token"] =
                                    token.certifyId
                        }
                        // Verification starts only from inside onPrepareSuccess, and its result,
                        // which may be null, is forwarded to finish unchanged.
                        FaceSdk.getVerifier().verify(
                            context, getFacertificationSDKType(token), intentParams,
                            object : IFacertificationService.VerifyResultCallback {
                                override fun onFinish(verifyResult: FacertificationResult2?) {
                                    finish?.invoke(verifyResult)
                                }
                            })
                    }
                })
        }

    }


}
