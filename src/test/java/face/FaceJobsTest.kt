/*
 * Exercises face verification, the liveness SDK, one-tap login and the SDK's crypto helpers under
 * Robolectric, calling the app and SDK classes directly rather than through the screens that
 * normally reach them. FaceCamera.show decides whether the camera sees a face, and the @After
 * resets it to null so no test inherits a face. Most tests gather callback codes into a list and
 * compare the whole list, so both the order of calls and callbacks that run before the call
 * returns matter. Network tests run a BackendServer or an in-process HttpServer on port 0 and stop
 * it in a finally block.
 */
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

/** Face verification, liveness and one-tap login, through the app's classes and the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceJobsTest {
    /**
     * A getter, so each access asks ApplicationProvider for the current test's application
     * context.
     */
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * The image bytes given to FaceCamera.show to put a face in view.
     */
    private val face = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3)

    @After
    fun noFace() = FaceCamera.show(null)

    /** B5: token from the server, the face SDK's check, and the report (url = avatar, provider = token's provider). */
    @Test
    fun b5_faceVerifyTokenCheckAndReport() {
        // Port 0 lets the server pick a free port, and every URL below is built from baseUrl().
        val server = BackendServer.start(0)
        try {
            val auth = server.store().issueToken("10001")
            val bodies = mutableListOf<JSONObject>()
            // Each non-empty request body is recorded as a JSONObject, and every request gets the
            // issued token as a "MAC" Authorization header, so the checks at 419 to 421 can read
            // exactly what reportData sent.
            val client = OkHttpClient.Builder().addInterceptor { ch ->
                ch.request().body()?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8().let { if (it.isNotEmpty()) bodies.add(JSONObject(it)) } }
                ch.proceed(ch.request().newBuilder().header("Authorization", "MAC $auth").build())
            }.build()
            val base = server.baseUrl() + "/v2/users/10001"
            // Both the success and the failure callbacks count down, so await succeeds either way
            // and token!! at 412 is what tells the two apart.
            val latch = CountDownLatch(1)
            var token: VerificationToken? = null
            FaceVerifyHelper.getFaceVerifyConfig(client, "$base/verification-tokens", "1", "{}", "https://a.example/me.jpg", { token = it; latch.countDown() }, { latch.countDown() })
            assertTrue(latch.await(10, TimeUnit.SECONDS))
            val t = token!!
            assertTrue(t.isFaceIdv5)

            var answer: Triple<Int, Boolean, String>? = null
            // The report takes its provider and certifyId from the server's token, so the provider
            // checked at 421 comes from that token.
            val report = FaceReportDataParams(t.provider, "10001", "o1", t.certifyId).apply { url = "https://a.example/me.jpg"; this.token = "sdk-result"; clientStatus = "0" }
            FaceVerifyHelper.reportData(report, client, "$base/verifications/10001", "1", mapOf("uuid" to "u")) { s, ok, m -> answer = Triple(s, ok, m) }
            // The answer is read right after the call, so reportData's callback has to run before
            // the call returns, or answer would still be null.
            assertEquals(Triple(0, true, ""), answer)
            // The last recorded body is the report request, as reportData is the latest call sent
            // through this client.
            val sent = bodies.last()
            assertEquals("https://a.example/me.jpg", sent.getJSONObject("picture").getString("url"))
            assertEquals("faceIdv5", sent.getString("provider"))

            // With the SDK result token cleared, the same report comes back not ok; only that flag
            // is checked.
            report.token = null
            FaceVerifyHelper.reportData(report, client, "$base/verifications/10001", "1", emptyMap()) { s, ok, m -> answer = Triple(s, ok, m) }
            assertEquals(false, answer!!.second)

            // A tencent-provider token is built locally, so this part needs no server.
            val tx = VerificationToken().apply { provider = "tencent"; tencentToken = TencentToken().apply { faceId = "f1"; agreementNo = "o9" } }
            val codes = mutableListOf<String?>()
            FaceCamera.show(face)
            FaceVerifyHelper.startVerify(ctx, tx, { codes.add(it?.code) })
            FaceCamera.show(null)
            FaceVerifyHelper.startVerify(ctx, tx, { codes.add(it?.code) })
            // The face in view gives "0" and the empty camera gives "41005", recorded in call
            // order.
            assertEquals(listOf("0", "41005"), codes)
        } finally {
            server.stop()
        }
    }

    /** F26: LivenessManager hands the request to the liveness core (no model -> 1002; its licence refusal runs in FaceFlowsTest A24); the model check. */
    @Test
    fun f26_livenessRequestAndModelCheck() {
        // A three-byte model file whose MD5 is computed at 453 and used by the validateFile
        // checks.
        val model = File(ctx.filesDir, "faceidmodel.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val seen = mutableListOf<Int>()
        val listener = object : LivenessListener {
            override fun onFailure(errorType: Int, message: String, sdkVersion: String) { seen.add(errorType) }
            override fun onProgress(DelataByte: String) {}
            override fun onError(errorType: Int, message: String) { seen.add(errorType) }
            override fun onFileInfo(info: MegliveLocalFileInfo) {}
        }
        LivenessManager.getInstance().init(ctx, MegLiveDetectConfig().apply { q("biz-1") }, listener)
        // The failure arrives during init itself, since seen is checked right after the call.
        assertEquals(listOf(1002), seen)

        // Lowercase hex, two digits per byte, matching the format validateFile is given.
        val md5 = MessageDigest.getInstance("MD5").digest(model.readBytes()).joinToString("") { "%02x".format(it) }
        // Matching hash gives 1000, the same path with hash "00" gives 2200, and a path with ".x"
        // appended gives 2100, the missing-file case.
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
            // Progress is recorded as 0, so any progress call would show up in the compared list.
            override fun onProgress(DelataByte: String) { seen.add(0) }
            override fun onError(errorType: Int, message: String) { seen.add(errorType) }
            override fun onFileInfo(info: MegliveLocalFileInfo) {}
        }
        val config = com.megvii.lv5.sdk.manager.MegLiveDetectPrivateConfig().setBizToken("biz").setUrl("http://127.0.0.1:9/license")
        val init = app.liveness.listener.LivenessInitializer.getInstance()
        // With no native libraries loadable, the first init reports LOAD_LIB_FAILED.
        init.init(ctx, config, null, listener)
        // Marking an init as already started makes the second init report REQUEST_FREQUENTLY; the
        // flag is cleared right after so later code is not blocked.
        app.camera.view.InitGuard.started = true
        init.init(ctx, config, null, listener)
        app.camera.view.InitGuard.started = false
        // A licence answer given straight to the callback, which the native check refuses with
        // LICENSE_ERROR.
        app.camera.view.LicenseResultCallback(app.camera.view.SdkContext.Dispatcher.INSTANCE, "k").onText("{\"license\":\"bGljZW5jZQ==\"}")
        assertEquals(listOf(com.megvii.lv5.x2.LOAD_LIB_FAILED.code, com.megvii.lv5.x2.REQUEST_FREQUENTLY.code, com.megvii.lv5.x2.LICENSE_ERROR.code), seen)
        // An empty path and hash give 2100, the same code validateFile gives for a missing file.
        assertEquals(2100, init.checkModel("", "").code)
    }

    /** F26: the frame detector needs a handle, which needs a licence the native check accepts: none here, debug "apiKey" included. */
    @Test
    fun f26_detectorNeedsLicence() {
        val d = app.liveness.detector.LivenessDetector()
        // Both debug settings are tried, and createAndLoadModel returns false in each.
        for (debug in listOf(false, true)) {
            app.camera.view.DebugFlags.isDebug = debug
            assertEquals(false, d.createAndLoadModel(com.megvii.lv5.y_2.ACTION, 0.0, 0.0, 640, 480, 0, null, false, byteArrayOf(1), null, null,
                "model", "", 0, 0, 0, 0, 0, 0f, "", 0f, 0f, "", 0, false, false, false, false, 0, 0f, 0, 0, false))
        }
        // DebugFlags is shared state, so it is put back before the rest of the test and later
        // tests.
        app.camera.view.DebugFlags.isDebug = false
        // With no handle created, processFrame returns null instead of a result.
        assertEquals(null, d.processFrame(face, 640, 480, 0, false, 1f, false, false))
        // Only the JSON after the "ok:" prefix is returned.
        assertEquals("{\"a\":1}", d.extractJsonBody("ok:{\"a\":1}"))
    }

    /** E17: the preview effects place the face outline at the blur centre, scaled by mode (0 -> 0.95, else 1.18). */
    @Test
    fun e17_previewEffects() {
        val engine = app.camera.view.BlurEngine.Holder.INSTANCE
        // The native blur is sized 303 by 275; the 275 reappears as the divisor in the scale at
        // 505.
        engine.nativeHandle.address = com.megvii.lv5.lib.jni.MegBlur.nativeInit(303, 275)
        app.camera.view.CoordinateManager.INSTANCE.apply { blurCenterX = 459f; blurCenterY = 247.86f; textureWidth = 918f }
        val fx = app.camera.view.EffectController.INSTANCE
        fx.setMode(0)
        // The contour transform starts with the translation 459, 235, followed by the scale
        // textureWidth / 275 * 0.95 for mode 0, which is 918 / 275 * 0.95 ≈ 3.171.
        fx.applyContour(7)
        val t = com.megvii.lv5.lib.jni.MegBlur.settings(engine.nativeHandle.address)["contourTransform"] as FloatArray
        assertEquals(listOf(459f, 235f), t.take(2))
        assertEquals(918f / 275f * 0.95f, t[2], 0.001f)
        fx.applyColorIndex(0x102030)
        // The colour 0x102030 is split into its bytes 0x10, 0x20 and 0x30, giving 16, 32 and 48,
        // after the leading 0.7.
        assertEquals(listOf(0.7f, 16f, 32f, 48f), (com.megvii.lv5.lib.jni.MegBlur.settings(engine.nativeHandle.address)["coloring"] as FloatArray).toList())
        // Clears the shared handle so no later code draws through this one.
        engine.nativeHandle.address = 0
        val quad = app.camera.view.QuadPipeline(ctx)
        // Only checks that both shader sources set the GL outputs; nothing is compiled.
        assertTrue(quad.vertexShader.contains("gl_Position") && quad.fragmentShader.contains("gl_FragColor"))
    }

    /** C1: the guide page, opened as the SDK opens it: no consent -> stays; consent -> the detect screen of the liveness
     *  type with the request's biz token (its detector needs the licence, so a face in view still fails: 3001); back -> USER_CANCEL. */
    @Test
    fun c1_livenessGuidePage() {
        val seen = mutableListOf<Int>()
        val listener = object : LivenessListener {
            override fun onFailure(errorType: Int, message: String, sdkVersion: String) { seen.add(errorType) }
            override fun onProgress(DelataByte: String) {}
            override fun onError(errorType: Int, message: String) { seen.add(errorType) }
            override fun onFileInfo(info: MegliveLocalFileInfo) {}
        }
        // Sets the run's listener, which later receives the detect screen's 3001 and the back
        // key's 3003.
        LivenessManager.getInstance().init(ctx, MegLiveDetectConfig(), listener) // no biz token: 1002, the run's listener is kept
        val intent = android.content.Intent(ctx, com.megvii.lv5.sdk.detect.guide.GrantActivity::class.java).putExtra("liveness_type", 2).putExtra("biztoken", "b1")
        val page = org.robolectric.Robolectric.buildActivity(com.megvii.lv5.sdk.detect.guide.GrantActivity::class.java, intent).setup().get()
        page.startButton.performClick()
        // Without consent, the start tap opens nothing.
        assertEquals(null, shadowOf(page).nextStartedActivity)
        page.faceAgreementLayout.performClick()
        // Cleared before the second tap so it is not taken as coming too soon after the first.
        app.camera.view.FileUtils2.lastClickTime = 0
        page.startButton.performClick()
        val detect = shadowOf(page).nextStartedActivity
        assertEquals(com.megvii.lv5.sdk.detect.action.ActionLivenessActivity::class.java.name, detect.component!!.className)
        // The detect screen gets the biz token from the guide page's intent, not from the run's
        // config.
        assertEquals("b1", detect.getStringExtra("biztoken"))
        assertTrue(page.isFinishing)
        FaceCamera.show(face)
        // Only created, which is enough for the detector's licence failure to report 3001.
        org.robolectric.Robolectric.buildActivity(com.megvii.lv5.sdk.detect.action.ActionLivenessActivity::class.java, detect).create()
        val again = org.robolectric.Robolectric.buildActivity(com.megvii.lv5.sdk.detect.guide.GrantActivity::class.java, intent).setup().get()
        // A second guide page, backed out of, finishes and reports 3003.
        again.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        assertTrue(again.isFinishing)
        // Order matters: the init failure first, then the detect failure, then the cancel.
        assertEquals(listOf(1002, 3001, 3003), seen)
    }

    /** C1: the guide page's background is the plain page colour; the SDK's logo shows only in its own 64dp view. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun c1_guidePageBackgroundIsPlain() {
        val intent = android.content.Intent(ctx, com.megvii.lv5.sdk.detect.guide.GrantActivity::class.java).putExtra("liveness_type", 2).putExtra("biztoken", "b1")
        val page = org.robolectric.Robolectric.buildActivity(com.megvii.lv5.sdk.detect.guide.GrantActivity::class.java, intent).setup().get()
        val bg = page.findViewById<android.view.View>(com.pelrotia.lovesnail.R.id.megvii_background)
        bg.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY))
        bg.layout(0, 0, 720, 1280)
        val shot = android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)
        bg.draw(android.graphics.Canvas(shot))
        // The centre pixel of a 720 × 1280 draw must be the opaque page colour, so no SDK logo
        // covers the middle.
        assertEquals(0xFFF4F6FA.toInt(), shot.getPixel(360, 640))
    }

    /** E16: the camera probe copes with no readable camera service (its service name is hidden): no cameras, no crash. */
    @Test
    fun e16_cameraProbeWithoutService() {
        val probe = app.camera.info.CameraInfoCache.getInstance()
        // No cameras found, and an empty list rather than null.
        assertEquals(0, probe.cameraCount)
        assertTrue(probe.cameraInfos.isEmpty())
    }

    /** C26: Volc face cert: AK/SK + security token, then the liveness screen decides by the camera: face -> 0, none -> noFace. */
    @Test
    fun c26_bytedFaceLiveManager() {
        val mgr = com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager.getInstance()
        var st: String? = null
        mgr.setSignAccessKeySecretAccessKey(ctx, "10001", "ak", "sk") { st = it }
        // The callback must have run before the call returns, with a non-empty security token.
        assertTrue(st!!.isNotEmpty())
        val codes = mutableListOf<Int>()
        for (shown in listOf(face, null)) {
            FaceCamera.show(shown)
            mgr.startFaceCert(ctx, com.bytedance.labcv.bytedcertsdk.model.CertConfig(true, false), "bt", "cfg") { code, _, _ -> codes.add(code) }
            // Each startFaceCert starts the liveness screen from the application context, so its
            // intent is read from the application's shadow and created by hand.
            val intent = shadowOf(ctx as Application).nextStartedActivity
            org.robolectric.Robolectric.buildActivity(com.bytedance.labcv.bytedcertsdk.activities.FaceLivePreActivity::class.java, intent).create()
        }
        // A face gives 0, and an empty camera gives the noFace code, in loop order.
        assertEquals(listOf(0, com.bytedance.labcv.bytedcertsdk.constants.ErrorCodes.Messages.noFace.first), codes)
    }

    /** C27: the liveness video goes to the object store named in the sealed TOS info, then its key is reported. */
    @Test
    fun c27_livenessVideoUpload() {
        val stored = mutableMapOf<String, ByteArray>()
        // A local HTTP server taking the uploads, storing each body under its request path.
        val s3 = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        s3.createContext("/") { ex ->
            var body = ex.requestBody.readBytes()
            // Chunk example: "3;chunk-signature=…\r\n" followed by 3 data bytes and "\r\n"; the
            // size before ';' is hex, i skips past the header, the data and the trailing CRLF, and
            // a zero-size chunk ends the loop.
            if (ex.requestHeaders.containsKey("x-amz-decoded-content-length")) { // aws-chunked: "<hex>;chunk-signature=…\r\n<data>\r\n"…
                val out = java.io.ByteArrayOutputStream(); var i = 0
                while (i < body.size) {
                    val eol = (i until body.size - 1).first { body[it] == '\r'.code.toByte() && body[it + 1] == '\n'.code.toByte() }
                    val n = String(body, i, eol - i).substringBefore(';').toInt(16); i = eol + 2
                    out.write(body, i, n); i += n + 2
                    if (n == 0) break
                }
                body = out.toByteArray()
            }
            stored[ex.requestURI.path] = body
            // The ETag is the quoted MD5 hex of the stored body, and -1 tells HttpServer to send
            // no response body.
            ex.responseHeaders.add("ETag", "\"" + MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) } + "\"")
            ex.sendResponseHeaders(200, -1); ex.close()
        }
        s3.start()
        try {
            // has_biz_tos is false, so only service_tos_info matters, and its endpoint points the
            // upload at the local server.
            val tos = JSONObject().put("has_biz_tos", false).put("service_tos_info", JSONObject().put("sts_ak", "a").put("sts_sk", "s")
                .put("sts_token", "t").put("bucket", "bk").put("endpoint", "http://127.0.0.1:${s3.address.port}").put("region", "r"))
            // Sealed with the SDK's own native cipher, so the uploader has to open it to find the
            // bucket and endpoint.
            val sealed = com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool.native_AES_256_CBC_Encrypt(tos.toString())
            val video = File(ctx.filesDir, "v.mp4").apply { writeBytes(byteArrayOf(9, 8, 7)) }
            val results = mutableListOf<com.bytedance.labcv.bytedcertsdk.net.BDResponse>()
            val done = CountDownLatch(1)
            com.bytedance.labcv.bytedcertsdk.tos.TosUploader.upload(video.absolutePath, "v.mp4", sealed) { results.add(it); done.countDown() }
            assertTrue(done.await(20, TimeUnit.SECONDS))
            assertTrue(results[0].errorMsg, results[0].success)
            // Exactly one object was stored, and its bytes equal the file's three bytes after
            // chunk decoding.
            assertTrue(stored.values.single().contentEquals(byteArrayOf(9, 8, 7)))
            // Info that was never sealed fails with TOS_UPLOAD_ERROR, and results[1] is read at
            // once, so this failure is reported before upload returns.
            com.bytedance.labcv.bytedcertsdk.tos.TosUploader.upload(video.absolutePath, "v.mp4", "not-sealed") { results.add(it) }
            assertEquals(com.bytedance.labcv.bytedcertsdk.constants.BDResConstants.ErrorType.TOS_UPLOAD_ERROR.first, results[1].errorCode)
        } finally {
            s3.stop(0)
        }
    }

    /** B17: one-tap login reads the carrier and masked number of the SIM, then gets a carrier token. */
    @Test
    fun b17_oneTapLogin() {
        val tm = shadowOf(ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // With this SIM operator, source becomes 1 and the number is masked to its first three and
        // last four digits.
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
        // With an empty operator, source drops to -1 and the callback is not called, so number
        // keeps its earlier value.
        tm.setSimOperator("")
        mgr.initAuth { number = "called" }
        assertEquals(-1, mgr.source)
        assertEquals("138****0001", number)
    }

    /** G19: the consent line links privacy policy, user agreement and the operator's agreement of the carrier. */
    @Test
    fun g19_quickLoginAgreementText() {
        // A private static method reached by reflection; invoke with a null receiver works only
        // because it is static.
        val m = AgreementText::class.java.getDeclaredMethod("buildAgreementText", String::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
        // Each %s in the format becomes one clickable span; the carrier index 2 picks the third
        // span's agreement text.
        val s = m.invoke(null, "同意%s、%s和%s", 2) as SpannableString
        val spans = s.getSpans(0, s.length, ClickableSpan::class.java).map { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) }
        assertEquals(listOf("隐私政策", "用户协议", "中国电信认证服务协议"), spans)
    }

    /** C28: the SDK's RSA helper: data sealed with the public key opens with the private key (PEM headers allowed). */
    @Test
    fun c28_rsaUtils() {
        val kp = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        // The public key is wrapped in PEM header lines with DEFAULT line breaks, while the
        // private key is plain NO_WRAP Base64, so only the public side shows that headers are
        // accepted.
        val pub = "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(kp.public.encoded, Base64.DEFAULT) + "-----END PUBLIC KEY-----"
        val priv = Base64.encodeToString(kp.private.encoded, Base64.NO_WRAP)
        val sealed = RSAUtils.encryptDataForRSA("id:1".toByteArray(), pub)
        assertEquals("id:1", String(RSAUtils.decryptDataForRSA(sealed, priv)))
    }
}
