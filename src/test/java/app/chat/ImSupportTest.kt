/*
 * Tests two parts of the IM support layer. ImHttpClient's retry of failed calls is checked against
 * a local HttpServer, and LogFileUtil's pruning of log files is checked in a temp directory.
 */
package app.chat

import com.galravan.photon.im.support.ImHttpClient
import com.galravan.photon.im.support.LogFileUtil
import com.sun.net.httpserver.HttpServer
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger

/** C29: the IM support layer: its HTTP client retries failed calls, its log files are pruned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImSupportTest {
    @Test fun c29_imHttpClientRetriesTwice() {
        val hits = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The handler answers 503 until the counter reaches 3, then 200; a length of -1 sends no
        // body.
        server.createContext("/") { ex -> val ok = hits.incrementAndGet() >= 3
            ex.sendResponseHeaders(if (ok) 200 else 503, -1); ex.close() }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/im/getHisMsgList"
            ImHttpClient.getClient().newCall(Request.Builder().url(url).build()).execute().use { assertEquals(200, it.code()) }
            // One call makes three hits: the first try and two retries, the third of which gets
            // 200.
            assertEquals(3, hits.get())
            hits.set(-10)
            ImHttpClient.getClient().newCall(Request.Builder().url(url).build()).execute().use { assertEquals(503, it.code()) }
            // Starting from -10, every hit stays below 3: -9, -8 and -7 all get 503, so the client
            // stops after three tries and returns the last 503.
            assertEquals(-7, hits.get())
        } finally {
            server.stop(0)
        }
    }

    @Test fun c29_imLogFilesArePrunedOldestFirst() {
        val dir = Files.createTempDirectory("pim").toFile()
        listOf("im_20240102_1.xlog", "im_20240101_2.xlog", "im_20240101_1.xlog", "other_20240101_1.xlog").forEach { File(dir, it).writeText("x") }
        // At most 2 of the three im files are kept. The one that sorts first by name is deleted,
        // the other two come back in name order, and the file with another prefix is left alone.
        val kept = LogFileUtil.getLogFiles(dir.path, "im", 2)
        assertEquals(listOf("im_20240101_2.xlog", "im_20240102_1.xlog"), kept.map { it.name })
        assertFalse(File(dir, "im_20240101_1.xlog").exists())
        assertTrue(File(dir, "other_20240101_1.xlog").exists())
    }
}
