package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.X509TrustManager;

import app.http.retry.RetryInterceptor;
import app.net.dns.HostCache;
import app.net.dns.MainThreadUtil;
import app.net.dns.MmdnsDns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;

/** Jobs F16 (retry), G4 (host cache DNS) and G5 (net helpers), against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetHelpersTest {
    private static BackendServer server;

    @BeforeClass public static void start() { server = BackendServer.start(0); }

    @AfterClass public static void stop() { server.stop(); }

    /**
     * Application interceptors run in the order they are added, so every attempt RetryInterceptor
     * makes passes through the counting lambda. Attempts numbered above failures go on to the
     * server.
     */
    private static OkHttpClient failingFirst(int failures, int maxRetries, AtomicInteger attempts) {
        return new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(maxRetries)).addInterceptor(chain -> {
            if (attempts.incrementAndGet() <= failures) throw new IOException("drop " + attempts.get());
            return chain.proceed(chain.request());
        }).build();
    }

    /** F16: IOExceptions are retried up to maxRetries, then the last one is thrown. */
    @Test public void f16_retryInterceptorRetriesThenGivesUp() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        Request req = new Request.Builder().url(server.baseUrl() + "/v1/users/getConfig").build();
        try (Response r = failingFirst(2, 2, attempts).newCall(req).execute()) {
            assertEquals(200, r.code());
        }
        // Worked case: with failures 2 and maxRetries 2, attempts 1 and 2 throw and attempt 3 gets
        // 200, so the count is 3.
        assertEquals(3, attempts.get());
        attempts.set(0);
        try {
            failingFirst(5, 1, attempts).newCall(req).execute();
            fail("no IOException");
        } catch (IOException expected) {
            assertEquals(2, attempts.get());
        }
    }

    /** G4: a host in the host cache resolves to its cached address, so the stand-in answers for it. */
    @Test public void g4_hostCacheDnsReachesCachedAddress() throws Exception {
        HostCache.put("api.dns-test.example", "127.0.0.1");
        // The three-second connect timeout keeps the test short if the cached address is not the
        // one used.
        OkHttpClient client = new OkHttpClient.Builder().dns(new MmdnsDns(null)).connectTimeout(3, TimeUnit.SECONDS).build();
        try (Response r = client.newCall(new Request.Builder()
                .url("http://api.dns-test.example:" + server.port() + "/v1/users/getConfig").build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.body().string().contains("\"data\""));
        } finally {
            // Removing the entry in finally keeps the made-up host from leaking into other tests.
            // The check after it shows that get returns null once the entry is removed.
            HostCache.remove("api.dns-test.example");
        }
        assertEquals(null, HostCache.get("api.dns-test.example"));
    }

    /** G5: query params are encoded and appended; tagged posts are removed by an equal tag; the CA asset is trusted. */
    @Test public void g5_netHelpers() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b&c");
        params.put("n", "1");
        // Worked case: "a b&c" is form-encoded to "a+b%26c". The pairs follow the existing query
        // after "&", in LinkedHashMap insertion order, or follow a new "?" when the URL has no
        // query.
        assertEquals("http://h/p?x=1&q=a+b%26c&n=1", UrlUtils.appendParams("http://h/p?x=1", params));
        assertEquals("http://h/p?q=a+b%26c&n=1", UrlUtils.appendParams("http://h/p", params));

        AtomicInteger runs = new AtomicInteger();
        MainThreadUtil.postDelayed(42, runs::incrementAndGet, 100);
        MainThreadUtil.postDelayed("keep", runs::incrementAndGet, 100);
        MainThreadUtil.removeCallbacks(new String("42"));
        // Idling 200 ms passes both 100 ms delays, so every task still queued runs; a count of 1
        // means exactly one of the two was removed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());

        Object[] pair = SslUtils.createSslSocketFactoryAndTrust(
                RuntimeEnvironment.getApplication().getAssets().open("MomoRootCA.der"));
        // The second element of the returned pair is the trust manager. Its accepted issuers must
        // be the single certificate read from the DER asset.
        X509Certificate[] issuers = ((X509TrustManager) pair[1]).getAcceptedIssuers();
        assertEquals(1, issuers.length);
        assertTrue(issuers[0].getSubjectX500Principal().getName().contains("Test Root CA"));
    }
}
