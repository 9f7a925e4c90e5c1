package app.chat

import android.content.ContentValues
import app.im.check.Referee
import app.im.prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** IM address failover (F18). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImCoreTest {

    /** F18: after repeated connect failures the referee probes the delivered address and reports the one that answers. */
    @Test fun f18_refereeFindsTheWorkingAddress() {
        ServerSocket(0).use { imServer ->
            val dead = ServerSocket(0).run { val p = localPort; close(); p }
            val referee = Referee("127.0.0.1", dead)
            val found = arrayOfNulls<String>(1)
            val done = CountDownLatch(1)
            referee.setListener { host, port -> found[0] = "$host:$port"; done.countDown() }
            assertTrue(referee.setHostsFromString("127.0.0.1:${imServer.localPort}") { _, _ -> })
            repeat(2) { assertEquals(3, referee.onConnectFailed("127.0.0.1", dead)) }
            referee.onConnectFailed("127.0.0.1", dead)
            assertTrue(done.await(10, TimeUnit.SECONDS))
            assertEquals("127.0.0.1:${imServer.localPort}", found[0])
            assertEquals(imServer.localPort, referee.readCachedAddress().port)
        }
    }

    /** F18 rule: a batch of stored values that holds a null removes that key and still saves the rest. */
    @Test fun f18_storedBatchWithNull() {
        val store = PreferenceStore(RuntimeEnvironment.getApplication(), "f18")
        store.putAll(ContentValues().apply { put("port", 1) })
        store.putAll(ContentValues().apply { put("host", "h"); putNull("port") })
        assertEquals("h", store.getString("host", null))
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("f18", 0).contains("port"))
    }
}
