/*
 * Runs face verification for login. It fetches a verification token from the server, runs one of
 * three liveness flows chosen by flags on that token, then reports the outcome back to the server.
 * requestFaceToken posts the token into faceToken, and the caller hands it to startFaceVerify.
 * Each flow ends by posting a FacertificationResult2 into verifyResult, which reportFaceOnlineData
 * then sends. The companion object carries the state between these steps, so every instance shares
 * it, and it must be filled by startFaceVerify and a finished detection before reporting.
 */
package com.pelrotia.lovesnail.ui.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.request.CustomHttpRequesterImpl
import app.utils.DeviceHelper
import app.utils.OaidHelper
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack
import com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager
import com.bytedance.labcv.bytedcertsdk.model.CertConfig
import com.megvii.lv5.sdk.bean.MegliveLocalFileInfo
import com.megvii.lv5.sdk.manager.MegLiveDetectConfig
import com.megvii.lv5.sdk.manager.MegLiveDetectListener
import com.tantanapp.media.ttmediamncertification.bean.FacertificationResult2
import com.tantanapp.media.ttmediamncertification.utils.MetaInfoHelper
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.faceverify.FaceVerifyHelper
import com.pelrotia.lovesnail.faceverify.bean.FaceReportDataParams
import com.pelrotia.lovesnail.faceverify.bean.VolcToken
import com.pelrotia.lovesnail.faceverify.face.VerificationToken
import app.liveness.listener.LivenessManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.concurrent.thread
import org.json.JSONObject

class LoginViewModel : ViewModel() {

    /**
     * Gets the server token on success. On failure it gets a bare VerificationToken holding only
     * code and message, so observers must check code before using it.
     */
    val faceToken: MutableLiveData<VerificationToken?> = MutableLiveData()
    /**
     * Filled by whichever liveness flow startFaceVerify picked; postValue lets those callbacks
     * deliver from any thread.
     */
    val verifyResult : MutableLiveData<FacertificationResult2?> = MutableLiveData()

    fun requestFaceToken(productId: String, avatar: String) {
        val okHttpClient = CustomHttpRequesterImpl.okHttpClient
        val host = CustomHttpRequesterImpl.HOST
        val requestUrl = "${host}/v2/users/${UserManager.getInstance().userId}/verification-tokens"
        val metaInfo = MetaInfoHelper.getMetaInfo(AppApplication.app)
        FaceVerifyHelper.getFaceVerifyConfig(okHttpClient, requestUrl, productId, metaInfo, avatar, {
            faceToken.postValue(it)
        }, {
            // The failure pair carries the error code first and the message second.
            faceToken.postValue(VerificationToken().apply {
                code = it.first
                message = it.second
            })
        })
    }

    fun reportFaceOnlineData(
        productId: String,
        avatar: String,
        finalCallback: (Int, Boolean, String) -> Unit
    ) {
        // The report runs on a new thread, and in the else branch finalCallback is invoked on that
        // background thread, not the main thread.
        thread {
            // Both values are nulled by startFaceVerify and set again only when a flow finishes,
            // so a report sent before detection completes takes the else branch.
            if (curUserId != null && facertificationResult != null) {
                val report = FaceReportDataParams(cacheToken?.provider, curUserId, facertificationResult?.orderNo?: "", cacheToken?.certifyId).apply {
                    this.url = avatar
                    // reportToken was picked in startFaceVerify: the byted token for the volc
                    // flow, the plain token otherwise.
                    this.token = LoginViewModel.reportToken
                    // An empty or missing result code is sent as "0"; a code of "1001" is sent
                    // unchanged.
                    this.clientStatus = if(facertificationResult?.code.isNullOrEmpty()) "0" else facertificationResult?.code
                }
                val okHttpClient = CustomHttpRequesterImpl.okHttpClient
                val host = CustomHttpRequesterImpl.HOST
                val requestUrl =
                    "${host}/v2/users/${UserManager.getInstance().userId}/verifications/${UserManager.getInstance().userId}"

                FaceVerifyHelper.reportData(report, okHttpClient, requestUrl, productId, mapOf("uuid" to DeviceHelper.getDeviceId(),
                    "oaid" to OaidHelper.oaid,
                    "androidId" to DeviceHelper.getAndroidId()),finalCallback)
            } else {
                finalCallback(0, false, "内部异常，请稍后重试")
            }
        }


    }

    fun startFaceVerify(context: Context, token: VerificationToken) {
        // Clears the previous attempt's user and result so a stale outcome cannot be reported for
        // this token.
        curUserId = null
        facertificationResult = null
        cacheToken = token
        reportToken = if (token.isVolcEnginePro) {
            token.volcEngineProToken?.bytedToken
        } else {
            token.token
        }
        // isFaceIdv5 is checked first, so a token flagged for both flows runs the FaceID v5 flow.
        if (token.isFaceIdv5) {
            curUserId = UserManager.getInstance().userId
            startFaceV5Detect(context, token)
        }else if (token.isVolcEnginePro) {
            curUserId = UserManager.getInstance().userId
            startVolcDetect(context, token)
        } else {
            FaceVerifyHelper.startVerify(context, token, {
                // This flow takes the user id from the tencent token, or an empty string, rather
                // than from UserManager.
                curUserId = token.tencentToken?.userId ?: ""
                facertificationResult = it
                verifyResult.postValue(it)
            }, {

            })
        }
    }

    private fun startFaceV5Detect(context: Context, token: VerificationToken){
        val config = MegLiveDetectConfig()
        config.q(token.token)
        config.t("https://api.megvii.com")
        config.u("zh")
        // saveAssets returns null if the directory or copy fails, and that null is passed into the
        // config unchanged.
        config.w(saveAssets(context,"faceidmodel.bin", "model"));
        LivenessManager.getInstance().init(context, config, LivenessListener(token, this))
    }

    /**
     * A nested, not inner, class, so it writes the companion state directly and reaches the view
     * model's LiveData through the constructor argument.
     */
    class LivenessListener(
        private val verificationToken: VerificationToken,
        private val loginViewModel: LoginViewModel
    ): MegLiveDetectListener, app.liveness.listener.LivenessListener {
        // LivenessManager reports through its own listener; the SDK's answers are handed to the detect callbacks.
        override fun onFailure(errorType: Int, message: String, sdkVersion: String) = onDetectFinish(errorType, message, verificationToken.token ?: "")
        /**
         * Errors and failures end the flow like a finished detection, with the request token as
         * bizToken. errorType becomes errorCode, so success depends only on it being 1000.
         */
        override fun onError(errorType: Int, message: String) = onDetectFinish(errorType, message, verificationToken.token ?: "")
        override fun onProgress(DelataByte: String) {}
        override fun onFileInfo(info: MegliveLocalFileInfo) = onLivenessLocalFileCallBack(info)

        override fun onLivenessFileCallback(livenessFilePath: String) {
        }

        override fun onPreDetectFinish(errorCode: Int, errorMessage: String) {
        }

        override fun onLivenessLocalFileCallBack(megliveLocalFileInfo: MegliveLocalFileInfo) {
        }

        /**
         * Replaces curUserId set in startFaceVerify with the token's user id, or keeps it if that
         * is missing.
         */
        override fun onDetectFinish(errorCode: Int, errorMessage: String, bizToken: String) {
            curUserId = verificationToken.tencentToken?.userId ?: curUserId
            facertificationResult = FacertificationResult2().apply {
                token = bizToken
            }
            // errorCode 1000 gives code "0" and success true; any other value, such as 2001, gives
            // code "2001" and success false.
            if (errorCode == 1000){
                facertificationResult?.run { code = "0";success = true }
            }else {
                facertificationResult?.run { code = errorCode.toString();success = false }
            }

            loginViewModel.verifyResult.postValue(facertificationResult)
        }

    }

    private fun startVolcDetect(context: Context,token: VerificationToken) {
        // If the token has no volcEngineProToken, nothing runs and no verifyResult is posted.
        token.volcEngineProToken?.run {
            // Inside run, this is the VolcToken, and the cert starts only once the SDK hands back
            // the signature.
            BytedFaceLiveManager.getInstance()
                .setSignAccessKeySecretAccessKey(
                    context,
                    stsToken,
                    accessKeyId,
                    secretAccessKey
                    ) { signature ->
                    launchVolcCert(context, this, this@LoginViewModel,signature)
                }
        }

    }

    private fun launchVolcCert(
        context: Context,
        volcToken: VolcToken,
        loginViewModel: LoginViewModel,
        signature: String?
    ) {
        BytedFaceLiveManager.getInstance().startFaceCert(
            context,
            CertConfig(true, false),
            volcToken.bytedToken,
            volcToken.clientConfig,
            object : SDKCallBack.ResultCallback {
                override fun onResultFinish(resultCode: Int, resultMessage: String?, resultData: JSONObject?) {
                    facertificationResult = FacertificationResult2().apply {
                        token = volcToken.bytedToken
                    }
                    // resultCode 0 gives code "0" and success true; any other value, such as 3, is
                    // stored as its string with success false.
                    if (resultCode == 0) {
                        facertificationResult?.run { code = "0";success = true }
                    } else {
                        facertificationResult?.run { code = "$resultCode";success = false }
                    }
                    loginViewModel.verifyResult.postValue(facertificationResult)
                }

            }
        )
    }

    // Copies an asset into the external "megvii" files directory and returns its absolute path.
    private fun saveAssets(context: Context, fileName: String, path: String): String? {
        // Resolves to the app's external files directory, under megvii and then the given
        // subfolder.
        val file = File(context.getExternalFilesDir("megvii"), path)
        if (!file.exists() && !file.mkdirs()) {
            return null
        }
        val outputFile = File(file, fileName)
        var os: FileOutputStream? = null
        var `is`: InputStream? = null
        try {
            // Opening the output truncates any earlier copy, so each call rewrites the asset.
            os = FileOutputStream(outputFile)
            `is` = context.assets.open(fileName)
            val buffer = ByteArray(1024)
            var length = -1
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while (`is`.read(buffer).also { length = it } != -1) {
                os.write(buffer, 0, length)
            }
            return outputFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                os?.close()
                `is`?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    companion object {

        /**
         * Starts as an empty string rather than null; startFaceVerify nulls it before each
         * attempt.
         */
        var curUserId: String? = ""

        /**
         * Result of the last finished detection, read by reportFaceOnlineData.
         */
        var facertificationResult: FacertificationResult2? = null

        /**
         * Token of the attempt in progress; its provider and certifyId go into the report.
         */
        var cacheToken: VerificationToken? = null

        /**
         * Token sent with the report, chosen by flow in startFaceVerify.
         */
        var reportToken: String? = null

    }
}
