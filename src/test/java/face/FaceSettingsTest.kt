package face

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.bytedance.labcv.bytedcertsdk.activities.FaceLivePreActivity
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.ui.me.setting.VerificationSettingViewModel
import org.robolectric.Robolectric
import android.os.Looper
import androidx.lifecycle.LiveData
import app.net.config.ApiConfig
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.login.UserManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.device.FaceCamera
import java.net.URL

/** Issue 10: A28 real-name + face check from settings (waits for the back-end stand-in to issue volcEnginePro tokens for type "identity"). */
@RunWith(RobolectricTestRunner::class)
class FaceSettingsTest {
    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun start() { server = BackendServer.start(0) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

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
