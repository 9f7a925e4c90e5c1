package face

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.net.config.ApiConfig
import app.net.request.CustomHttpRequesterImpl
import com.bytedance.labcv.bytedcertsdk.activities.FaceLivePreActivity
import com.megvii.lv5.x2
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.login.LoginViewModel
import com.pelrotia.lovesnail.ui.login.SnailWebAct
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.ui.me.setting.VerificationSettingViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.device.FaceCamera
import java.net.URL
import feed.FeedJobsTest

/** A24 face liveness from the login page and A28 the real-name check from settings, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class FaceFlowsTest {
    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun start() { server = BackendServer.start(0) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After fun logout() = FeedJobsTest.signOut()

    private val face = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3)

    private fun login() {
        ApiConfig.host = server.baseUrl()
        val phone = "1390000" + (1000..9999).random()
        HttpUtil.post(CustomHttpRequesterImpl.okHttpClient, "${server.baseUrl()}/v1/phone/code/send", mapOf("phone" to phone), null)
        val code = Regex("\"code\":\"(\\d+)\"").find(URL("${server.baseUrl()}/stub/sms/last?phone=$phone").readText())!!.groupValues[1]
        HttpUtil.post(CustomHttpRequesterImpl.okHttpClient, "${server.baseUrl()}/v1/users/login", mapOf("phone" to phone, "code" to code), null)
        assertTrue(UserManager.getInstance().userId.isNotEmpty())
    }

    private fun <T> await(data: LiveData<T>): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    /** A24: the login page's faceVerification gets a faceIdv5 token; its liveness run asks for the licence, which
     *  the licence check refuses (face in view or not), so the run ends in LICENSE_ERROR and the page's callback gets the failure. */
    @Test
    fun a24_faceLivenessFromLoginPageEndsInLicenceRefusal() {
        login()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val act = Robolectric.buildActivity(SnailWebAct::class.java, Intent().putExtra("param_start_url", "https://m.webapp.example/lovesnail/mk/v-/4.x/login.html?_bid=1003381")).setup().get()
        val wv = act.getWebView()!!
        // The page calls the bridge once it has loaded (after the offline package check).
        for (i in 0 until 100) if (wv.url == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        FaceCamera.show(face)
        wv.JsInterface().call("globalEvent", "postEvent", """{"name":"faceVerification","data":{"callback":"onFace","productId":"1"}}""")
        val result = await(ViewModelProvider(act).get(LoginViewModel::class.java).verifyResult)!!
        assertEquals(x2.LICENSE_ERROR.code.toString(), result.code)
        shadowOf(Looper.getMainLooper()).idle()
        val js = shadowOf(wv).lastEvaluatedJavascript
        assertTrue(js, js.contains("onFace") && js.contains("\"result\":false"))
        FaceCamera.show(null)
    }

    /** A28: settings asks for a real-name token, the Volc face check runs (camera sees a face) and the result reaches the page. */
    @Test
    fun a28_realNameFaceCheckFromSettings() {
        login()
        val act = Robolectric.buildActivity(SettingAct::class.java, Intent().putExtra("param_start_url", "https://m.webapp.example/setting.html")).setup().get()
        val vm = ViewModelProvider(act).get(VerificationSettingViewModel::class.java)
        FaceCamera.show(face)
        vm.getNameToken("张三", "110101199001011234", "1")
        val token = await(vm.nameToken)!!
        assertTrue(token.isVolcEnginePro)
        Robolectric.buildActivity(FaceLivePreActivity::class.java, shadowOf(act).nextStartedActivity).create()
        assertEquals(true, await(vm.verifyResult))
        FaceCamera.show(null)
    }
}
