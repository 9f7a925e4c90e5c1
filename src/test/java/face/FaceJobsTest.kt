package face

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.liveness.listener.LivenessListener
import app.liveness.listener.LivenessManager
import app.quicklogin.AgreementText
import com.bytedance.labcv.bytedcertsdk.utils.RSAUtils
import com.megvii.lv5.sdk.bean.MegliveLocalFileInfo
import com.megvii.lv5.sdk.manager.MegLiveDetectConfig
import com.pelrotia.lovesnail.faceverify.FaceVerifyHelper
import com.pelrotia.lovesnail.faceverify.bean.FaceReportDataParams
import com.pelrotia.lovesnail.faceverify.face.TencentToken
import com.pelrotia.lovesnail.faceverify.face.VerificationToken
import com.pelrotia.lovesnail.quicklogin.QuickLoginManager
import okhttp3.OkHttpClient
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.device.FaceCamera
import java.io.File
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Issue 10: face verification, liveness and one-tap login, through the app's classes and the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceJobsTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()
    private val face = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3)

    @After
    fun noFace() = FaceCamera.show(null)

    /** B5: token from the server, the face SDK's check, and the report (url = avatar, provider = token's provider). */
    @Test
    fun b5_faceVerifyTokenCheckAndReport() {
        val server = BackendServer.start(0)
        try {
            val auth = server.store().issueToken("10001")
            val bodies = mutableListOf<JSONObject>()
            val client = OkHttpClient.Builder().addInterceptor { ch ->
                ch.request().body()?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8().let { if (it.isNotEmpty()) bodies.add(JSONObject(it)) } }
                ch.proceed(ch.request().newBuilder().header("Authorization", "MAC $auth").build())
            }.build()
            val base = server.baseUrl() + "/v2/users/10001"
            val latch = CountDownLatch(1)
            var token: VerificationToken? = null
            FaceVerifyHelper.getFaceVerifyConfig(client, "$base/verification-tokens", "1", "{}", "https://a.example/me.jpg", { token = it; latch.countDown() }, { latch.countDown() })
            assertTrue(latch.await(10, TimeUnit.SECONDS))
            val t = token!!
            assertTrue(t.isFaceIdv5)

            var answer: Triple<Int, Boolean, String>? = null
            val report = FaceReportDataParams(t.provider, "10001", "o1", t.certifyId).apply { url = "https://a.example/me.jpg"; this.token = "sdk-result"; clientStatus = "0" }
            FaceVerifyHelper.reportData(report, client, "$base/verifications/10001", "1", mapOf("uuid" to "u")) { s, ok, m -> answer = Triple(s, ok, m) }
            assertEquals(Triple(0, true, ""), answer)
            val sent = bodies.last()
            assertEquals("https://a.example/me.jpg", sent.getJSONObject("picture").getString("url"))
            assertEquals("faceIdv5", sent.getString("provider"))

            report.token = null
            FaceVerifyHelper.reportData(report, client, "$base/verifications/10001", "1", emptyMap()) { s, ok, m -> answer = Triple(s, ok, m) }
            assertEquals(false, answer!!.second)

            val tx = VerificationToken().apply { provider = "tencent"; tencentToken = TencentToken().apply { faceId = "f1"; agreementNo = "o9" } }
            val codes = mutableListOf<String?>()
            FaceCamera.show(face)
            FaceVerifyHelper.startVerify(ctx, tx, { codes.add(it?.code) })
            FaceCamera.show(null)
            FaceVerifyHelper.startVerify(ctx, tx, { codes.add(it?.code) })
            assertEquals(listOf("0", "41005"), codes)
        } finally {
            server.stop()
        }
    }

    /** F26: LivenessManager runs the liveness core: a face -> 1000, none -> failure, no model -> 1002; the model check. */
    @Test
    fun f26_livenessInitAndDetection() {
        val model = File(ctx.filesDir, "faceidmodel.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val seen = mutableListOf<Int>()
        var file: String? = null
        val listener = object : LivenessListener {
            override fun onFailure(errorType: Int, message: String, sdkVersion: String) { seen.add(errorType) }
            override fun onProgress(DelataByte: String) {}
            override fun onError(errorType: Int, message: String) { seen.add(errorType) }
            override fun onFileInfo(info: MegliveLocalFileInfo) { file = info.filePath }
        }
        val config = MegLiveDetectConfig().apply { q("biz-1"); w(model.absolutePath) }
        FaceCamera.show(face)
        LivenessManager.getInstance().init(ctx, config, listener)
        assertTrue(File(file!!).readBytes().contentEquals(face))
        FaceCamera.show(null)
        LivenessManager.getInstance().init(ctx, config, listener)
        LivenessManager.getInstance().init(ctx, MegLiveDetectConfig().apply { q("biz-1") }, listener)
        assertEquals(listOf(1000, 3001, 1002), seen)

        val md5 = MessageDigest.getInstance("MD5").digest(model.readBytes()).joinToString("") { "%02x".format(it) }
        assertEquals(1000, LivenessManager.getInstance().validateFile(model.absolutePath, md5).code)
        assertEquals(2200, LivenessManager.getInstance().validateFile(model.absolutePath, "00").code)
        assertEquals(2100, LivenessManager.getInstance().validateFile(model.absolutePath + ".x", md5).code)
    }

    /** F26: SDK init: the native libraries must load, one init at a time; a licence the native check refuses ends it. */
    @Test
    fun f26_livenessInitAndLicence() {
        val seen = mutableListOf<Int>()
        val listener = object : app.liveness.listener.LivenessImageListener {
            override fun onFailureWithImage(errorType: Int, message: String, sdkVersion: String, image: ByteArray?) { seen.add(errorType) }
            override fun onProgress(DelataByte: String) { seen.add(0) }
            override fun onError(errorType: Int, message: String) { seen.add(errorType) }
            override fun onFileInfo(info: MegliveLocalFileInfo) {}
        }
        val config = com.megvii.lv5.sdk.manager.MegLiveDetectPrivateConfig().setBizToken("biz").setUrl("http://127.0.0.1:9/license")
        val init = app.liveness.listener.LivenessInitializer.getInstance()
        init.init(ctx, config, null, listener)
        app.camera.view.InitGuard.started = true
        init.init(ctx, config, null, listener)
        app.camera.view.InitGuard.started = false
        app.camera.view.LicenseResultCallback(app.camera.view.SdkContext.Dispatcher.INSTANCE, "k").onText("{\"license\":\"bGljZW5jZQ==\"}")
        assertEquals(listOf(com.megvii.lv5.x2.LOAD_LIB_FAILED.code, com.megvii.lv5.x2.REQUEST_FREQUENTLY.code, com.megvii.lv5.x2.LICENSE_ERROR.code), seen)
        assertEquals(2100, init.checkModel("", "").code)
    }

    /** E16: the camera probe copes with no readable camera service (its service name is hidden): no cameras, no crash. */
    @Test
    fun e16_cameraProbeWithoutService() {
        val probe = app.camera.info.CameraInfoCache.getInstance()
        assertEquals(0, probe.cameraCount)
        assertTrue(probe.cameraInfos.isEmpty())
    }

    /** B17: one-tap login reads the carrier and masked number of the SIM, then gets a carrier token. */
    @Test
    fun b17_oneTapLogin() {
        val tm = shadowOf(ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        tm.setSimOperator("46000")
        tm.setLine1Number("13800000001")
        val mgr = QuickLoginManager.instance
        mgr.initQuickLoginConfig(ctx)
        var number: String? = null
        mgr.initAuth { number = it }
        assertEquals(1, mgr.source)
        assertEquals("138****0001", number)
        var token: String? = null
        mgr.getQuickLoginResult { token = it.token }
        assertNotNull(token)
        tm.setSimOperator("")
        mgr.initAuth { number = "called" }
        assertEquals(-1, mgr.source)
        assertEquals("138****0001", number)
    }

    /** G19: the consent line links privacy policy, user agreement and the operator's agreement of the carrier. */
    @Test
    fun g19_quickLoginAgreementText() {
        val m = AgreementText::class.java.getDeclaredMethod("buildAgreementText", String::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
        val s = m.invoke(null, "同意%s、%s和%s", 2) as SpannableString
        val spans = s.getSpans(0, s.length, ClickableSpan::class.java).map { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) }
        assertEquals(listOf("隐私政策", "用户协议", "中国电信认证服务协议"), spans)
    }

    /** C28: the SDK's RSA helper: data sealed with the public key opens with the private key (PEM headers allowed). */
    @Test
    fun c28_rsaUtils() {
        val kp = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val pub = "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(kp.public.encoded, Base64.DEFAULT) + "-----END PUBLIC KEY-----"
        val priv = Base64.encodeToString(kp.private.encoded, Base64.NO_WRAP)
        val sealed = RSAUtils.encryptDataForRSA("id:1".toByteArray(), pub)
        assertEquals("id:1", String(RSAUtils.decryptDataForRSA(sealed, priv)))
    }
}
