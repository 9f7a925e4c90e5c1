package app.net

import app.net.config.ApiConfig
import app.net.request.CustomHttpRequesterImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job G3: the signed requester, pointed at the stand-in by the API host setting, gets JSON answers; errors come back as bodies. */
@RunWith(RobolectricTestRunner::class)
class SignedRequesterJobTest {
    @Test
    fun g3_signedRequesterReachesStandIn() {
        val server = BackendServer.start(0)
        try {
            ApiConfig.host = server.baseUrl()
            assertEquals("127.0.0.1", CustomHttpRequesterImpl.getApiHost())
            val requester = CustomHttpRequesterImpl()
            val config = requester.httpPostString(CustomHttpRequesterImpl.HOST + "/v1/users/getConfig", mutableMapOf("subScene" to "default"), null)
            assertTrue(config.contains("recommendReSecond"))
            val me = requester.httpGetString(CustomHttpRequesterImpl.host + "/v1/users/me", null, null)
            assertTrue(me.contains("\"meta\""))
        } finally {
            server.stop()
        }
    }
}
