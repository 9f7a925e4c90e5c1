/*
 * Runs real-name face verification for the signed-in user and reports the outcome to the server.
 * getNameToken fetches a VerificationToken into nameToken; the caller then starts either the
 * FaceSdk flow (startFaceVerify) or the BytedFaceLiveManager flow (startVolcDetect, then
 * startVolcFaceCert). Each flow clears the shared companion fields, fills them in the SDK
 * callback, posts verifyResult and calls reportNameOnlineData. That method sends the stored result
 * and hands a status code and message back to SettingAct.callbackWeb, so the context passed in
 * must be a SettingAct or the cast throws.
 */
package com.pelrotia.lovesnail.ui.me.setting

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelrotia.lovesnail.faceverify.constants.FaceVerifyParamsBuilder
import app.net.config.ApiConfig
import app.net.request.CustomHttpRequesterImpl
import com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager
import com.bytedance.labcv.bytedcertsdk.model.CertConfig
import com.tantanapp.media.ttmediamncertification.FaceSdk
import com.tantanapp.media.ttmediamncertification.FacertificationSDKType
import com.tantanapp.media.ttmediamncertification.bean.FacertificationPrepareResult
import com.tantanapp.media.ttmediamncertification.bean.FacertificationResult2
import com.tantanapp.media.ttmediamncertification.intf.IFacertificationService
import com.pelrotia.lovesnail.faceverify.bean.VolcToken
import com.pelrotia.lovesnail.faceverify.face.VerificationToken
import com.pelrotia.lovesnail.faceverify.face.Verifications
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.setting.bean.NameVerifyIdCard
import com.pelrotia.lovesnail.ui.me.setting.bean.NameVerifyIdentity
import com.pelrotia.lovesnail.ui.me.setting.bean.NameVerifyRequestBody
import network.gson.GsonUtils
import org.json.JSONObject
import kotlin.concurrent.thread

/**
 * Holds the shared verification state and the network calls for both face SDK flows.
 */
class VerificationSettingViewModel : ViewModel() {
    /**
     * Receives the first token from the server response, or null when the request or the parsing
     * fails.
     */
    val nameToken = MutableLiveData<VerificationToken?>()

    /**
     * Is true only when the SDK result exists and its success flag is true; a null result posts
     * false.
     */
    val verifyResult = MutableLiveData<Boolean>()

    /**
     * These fields belong to the class rather than to an instance, so every instance of the view
     * model reads and overwrites the same last capture result.
     */
    companion object {
        // 当前的人脸采集结果的userId
        var curUserId: String? = ""

        // 临时的人脸采集结果，被保存下来
        var facertificationResult: FacertificationResult2? = null
    }

    //人脸联网认证cert sdk
    private fun startVolcFaceCert(context: Context, volcToken: VolcToken, tUserId: String,
                                  model: VerificationSettingViewModel, identity: NameVerifyIdentity,
                                  firstName: String?) {
        // The callback builds a new result whose token is the byted token, so reportNameOnlineData
        // can send it to the server as the idCard token.
        BytedFaceLiveManager.getInstance()
            .startFaceCert(
                context, CertConfig(true, true), volcToken.bytedToken,
                volcToken.clientConfig
            ) { code, message, jsonObject ->
                curUserId = tUserId
                // 给字段赋值
                facertificationResult = FacertificationResult2().apply {
                    token = volcToken.bytedToken
                }
                // Code 0 means success; any other code is kept as text with success false, so code
                // 1001 is reported as clientStatus "1001".
                if (code == 0) {
                    run {
                        facertificationResult?.let {
                            it.code = "0"
                            it.success = true
                        }
                    }
                } else {
                    run {
                        facertificationResult?.let {
                            it.code = code.toString()
                            it.success = false
                        }
                    }
                }
                // postValue is used because the SDK callback may not run on the main thread.
                model.verifyResult.postValue(facertificationResult?.success == true)
                //人脸采集结果上送
                model.reportNameOnlineData("volcEnginePro", identity) { status: Int, isSuccess: Boolean, msg: String ->
                    (context as SettingAct).callbackWeb(
                        (context as SettingAct).nameCallback,
                        status, msg, isSuccess
                    )
                }
            }
    }

    /**
     * Posts the name and ID number to the user's verification-tokens endpoint and reads
     * data.verificationTokens[0]. A missing key or an empty array throws JSONException, which is
     * caught, and nameToken receives null.
     */
    fun getNameToken(identityName: String, identityNumber: String, productId: String) {
        val requestBody = NameVerifyRequestBody(
            "2",
            productId, "identity",
            NameVerifyIdentity(
                "", true, "IDADeJ3z",
                identityName, identityNumber
            ), null
        )
        HttpUtil.postWithCallback(CustomHttpRequesterImpl.okHttpClient, ApiConfig.host + "/v2/users/" + UserManager.getInstance().userId + "/verification-tokens",
            requestBody, null, { result ->
                try {
                    val json = JSONObject(result)
                    val token = GsonUtils.fromJson2(
                        json.getJSONObject("data")
                            .getJSONArray("verificationTokens").getJSONObject(0).toString(),
                        VerificationToken::class.java
                    )
                    nameToken.postValue(token)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Observers treat null as failure, whether the cause was parsing or the
                    // network.
                    nameToken.postValue(null)
                }
            }, { error ->
                error.printStackTrace()
                nameToken.postValue(null)
            })
    }

    /**
     * Sends the last stored capture result to the verifications endpoint, then calls finalCallback
     * with status 0 on success or 1 on failure.
     */
    fun reportNameOnlineData(
        source: String,
        identity: NameVerifyIdentity, finalCallback: (Int, Boolean, String) -> Unit
    ) {
        // The companion fields are read on the calling thread, so a new attempt cannot replace
        // them while the guard and request body build off that thread.
        val reportUserId = curUserId
        val reportResult = facertificationResult
        // The request runs on a new thread, so finalCallback is not called on the main thread by
        // this method.
        thread {
            // When no result has been stored, the method returns early and finalCallback is never
            // called, so the web side gets no reply.
            if (reportUserId == null || reportResult == null) {
                return@thread
            }
            val verifyBean = NameVerifyRequestBody(
                "2", "1", "identity",
                identity, NameVerifyIdCard(source, "IDADeJ3z")
            )
            verifyBean.idCard?.let { data ->
                data.publicUserId =
                    reportUserId ?: UserManager.getInstance().userId
                // A missing order number or token is sent as an empty string rather than null.
                data.orderNo = reportResult.orderNo ?: ""
                data.token = reportResult.token ?: ""
            }
            val sta = reportResult.code
            // A null or empty SDK code is reported as "0"; any other code is sent unchanged.
            if (sta.isNullOrEmpty()) {
                verifyBean.clientStatus = "0"
            } else {
                verifyBean.clientStatus = reportResult.code ?: "0"
            }

            HttpUtil.postWithCallback(CustomHttpRequesterImpl.okHttpClient, ApiConfig.host + "/v2/users/" + UserManager.getInstance().userId + "/verifications/" + UserManager.getInstance().userId,
                verifyBean, null,
                { result ->
                    try {
                        val json = JSONObject(result)
                        val status = GsonUtils.fromJson2(
                            json.toString(),
                            Verifications::class.java
                        ).data.verifications?.let {
                            // The status comes from the first verification's idCard. An empty list
                            // throws here and the catch block reports a network error.
                            it[0]?.idCard?.status
                        }
                        // Only the status "rejected" counts as failure. A null status, for example
                        // when verifications is absent, is treated as success.
                        val isSuccess = !"rejected".equals(status)
                        if (isSuccess) {
                            finalCallback.invoke(0, isSuccess, "")
                        } else {
                            finalCallback.invoke(
                                1, isSuccess,
                                "认证失败，请稍后重试"
                            )
                        }
                    } catch (e: Exception) {
                        // A parse failure is reported with the same network-error message as a
                        // failed request.
                        finalCallback.invoke(
                            1, false,
                            "网络异常，请稍后重试"
                        )
                    }
                }, { error ->
                    finalCallback.invoke(
                        1, false,
                        "网络异常，请稍后重试"
                    )
                })
        }
    }

    /**
     * The companion fields are cleared first, so an earlier attempt's result cannot be reported
     * while this capture is still running.
     */
    fun startFaceVerify(context: Context, token: VerificationToken, tUserId: String, identity: NameVerifyIdentity) {
        curUserId = null
        facertificationResult = null
        token.let {
            // The SDK has to prepare with the parameters built from the token before verify can be
            // called, so the verify call sits inside onPrepareSuccess.
            FaceSdk.getVerifier().prepare(
                context, HashMap(FaceVerifyParamsBuilder().build(
                    it, context
                )), FacertificationSDKType.FACERTIFICATION_SDK_TYPE_TX,
                object : IFacertificationService.PrepareCallback {
                    override fun onPrepareStart() {

                    }

                    override fun onPrepareSuccess(prepareResult: FacertificationPrepareResult?) {
                        FaceSdk.getVerifier()
                            .verify(context,
                                FacertificationSDKType.FACERTIFICATION_SDK_TYPE_TX, HashMap()) { certResult ->
                                    curUserId = tUserId
                                    // The result is stored before the report is sent because
                                    // reportNameOnlineData reads it from the companion field.
                                    facertificationResult = certResult
                                    verifyResult.postValue(certResult?.success == true)
                                    //人脸采集结果上送
                                    reportNameOnlineData("tencent", identity) { status: Int, isSuccess: Boolean, msg: String ->
                                    (context as SettingAct).callbackWeb(
                                        (context as SettingAct).nameCallback,
                                        status, msg, isSuccess
                                    )
                                }
                            }
                    }

                    // A prepare error posts nothing to verifyResult and sends no report.
                    override fun onPrepareError(prepareResult: FacertificationPrepareResult?) {

                    }

                })
        }
    }

    /**
     * Sets the STS credentials on BytedFaceLiveManager and, in its callback, starts the face
     * capture. A token without volcEngineProToken does nothing after the fields are cleared.
     */
    fun startVolcDetect(
        context: Context,
        token: VerificationToken, tUserId: String, identity: NameVerifyIdentity
    ) {
        // Clearing these fields here stops a stale result from being reported if this attempt
        // never reaches its callback.
        curUserId = null
        facertificationResult = null
        token.volcEngineProToken?.let {
            BytedFaceLiveManager.getInstance()
                .setSignAccessKeySecretAccessKey(
                    context, it.stsToken,
                    it.accessKeyId, it.secretAccessKey
                ) { result ->
                    startVolcFaceCert(context, it, tUserId, this@VerificationSettingViewModel, identity, result)
                }
        }
    }

}
