/*
 * Runs HttpUtil.post against a local server and checks how HttpUtil.baseException reports errors
 * through the two callbacks given to HttpUtil.init: one collects tip texts, the other counts
 * logouts. A good POST returns the body text. A bad request raises BadRequest carrying meta code
 * 40001 and the server's tip. A 401 raises Unauthorized, which causes one logout.
 */
package app.net

import android.app.Application
import android.os.Looper
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Job B11: HttpUtil's JSON POST against the stand-in; a rule error shows the server's message, a 401 logs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpUtilJobTest {
    @Test
    fun b11_errorsGiveTipOrLogout() {
        val server = BackendServer.start(0)
        try {
            val tips = mutableListOf<String>()
            var logouts = 0
            HttpUtil.init({ tips.add(it) }, { logouts++ })
            val client = OkHttpClient()
            assertTrue(HttpUtil.post(client, server.baseUrl() + "/v1/users/getConfig", null, null).contains("\"data\""))

            // If no exception is thrown, or one of another type, the cast fails and ends the test
            // there.
            val bad = runCatching { HttpUtil.post(client, server.baseUrl() + "/v1/phone/code/send", mapOf("phone" to ""), null) }
                .exceptionOrNull() as ApiExcep.Client.BadRequest
            HttpUtil.baseException(bad)
            assertEquals(40001, bad.errorMsg?.meta?.code)
            assertEquals("请输入手机号", tips.last())

            val unauthorized = runCatching { HttpUtil.post(client, server.baseUrl() + "/v1/users/me", null, null) }.exceptionOrNull()
            HttpUtil.baseException(unauthorized as ApiExcep.Client.Unauthorized)
            // Idling the main looper runs any queued main-thread tasks before the logout count is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, logouts)
            assertEquals("请重新登录", tips.last())
        } finally {
            server.stop()
        }
    }
}
