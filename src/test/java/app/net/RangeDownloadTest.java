/*
 * Reads a file from a local backend server three ways through the range client and checks each
 * against the same bytes. The whole-file read, with a start of -1, supplies the reference array,
 * and the middle and tail reads must equal slices of it. The server is stopped in finally, so it
 * closes even if an assertion fails. Only after that is an unreachable address tried, and there
 * the client must return null rather than throw.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.download.http.DownloadResponse;
import app.download.util.HttpRangeClient;
import stubs.backend.BackendServer;

/** Job E31: range download of a stored file from the stand-in; a dead address gives null after the retries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RangeDownloadTest {
    @Test public void e31_rangeDownload() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            String url = server.baseUrl() + "/media/u10001-avatar";
            byte[] all;
            try (DownloadResponse whole = HttpRangeClient.requestRange(url, -1, 0)) {
                assertEquals(200, whole.getCode());
                all = whole.getInputStream().readAllBytes();
            }
            // The end index is inclusive. Range 4 to 9 is six bytes, which is why the expected
            // slice is copyOfRange(all, 4, 10), whose upper bound is exclusive.
            try (DownloadResponse part = HttpRangeClient.requestRange(url, 4, 9)) {
                assertEquals(206, part.getCode());
                assertEquals("bytes 4-9/" + all.length, part.getContentRange());
                assertArrayEquals(Arrays.copyOfRange(all, 4, 10), part.getInputStream().readAllBytes());
            }
            // An end of 0 with the option set must read from the start to the last byte. For a
            // 100-byte file that is bytes 97, 98 and 99.
            try (DownloadResponse tail = HttpRangeClient.requestRangeWithOption(url, all.length - 3, 0, true)) {
                assertArrayEquals(Arrays.copyOfRange(all, all.length - 3, all.length), tail.getInputStream().readAllBytes());
            }
        } finally {
            server.stop();
        }
        assertNull(HttpRangeClient.requestRange("http://127.0.0.2:9/none", 0, 0));
    }
}
