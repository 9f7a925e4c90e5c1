package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.ConnectivityManager;

import com.talvetra.http.exception.HttpResponseStatusErrorException;
import com.talvetra.http.exception.NetworkUnavailableException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.net.config.ApiConfig;
import app.referee.ConfigManager;
import app.referee.FailureCallback;
import app.referee.RefereeBanList;
import app.referee.RefereeConfig;
import net.jalvovia.client.Callback;
import net.jalvovia.client.HttpClient;
import net.jalvovia.client.HttpRequest;
import net.jalvovia.client.HttpResponse;
import stubs.backend.BackendServer;

/** Jobs B26 (HTTP client), C19 (HTTP exceptions), F17 (referee host redirect), G20 (referee failover), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientJobsTest {
    private static BackendServer server;
    private final HttpClient client = new HttpClient.HttpClientBuilder().build();

    @BeforeClass public static void start() {
        // Port 0 lets the system pick a free port, so later URLs are built from server.baseUrl()
        // or server.port() rather than a fixed number.
        server = BackendServer.start(0);
        ApiConfig.setHost(server.baseUrl());
    }

    @AfterClass public static void stop() { server.stop(); }

    private HttpRequest get(String url) {
        // The single-entry map is appended to the query, which b26 confirms by checking that
        // getRequestUrl ends with "subScene=default".
        return new HttpRequest.HttpRequestBuilder().url(url).getWithParams(Collections.singletonMap("subScene", "default")).build();
    }

    /** B26: a GET with params is sent and read; enqueue reports the response to the callback. */
    @Test public void b26_sendAndEnqueue() throws Exception {
        HttpResponse response = client.send(get(server.baseUrl() + "/v1/users/getConfig"));
        assertEquals(200, response.getCode());
        assertTrue(response.getBodyString().contains("recommendReSecond"));
        assertTrue(response.getRequestUrl().endsWith("subScene=default"));

        // onFailure also counts down, so a failed call ends the wait at once instead of after ten
        // seconds; code then stays null and the equality check fails.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Integer> code = new AtomicReference<>();
        client.enqueue(get(server.baseUrl() + "/v1/users/getConfig"), new Callback() {
            @Override public void onFailure(HttpRequest re, IOException e) { done.countDown(); }
            @Override public void onResponse(HttpRequest re, HttpResponse r) { code.set(r.getCode()); done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(200), code.get());
    }

    /** C19: an error status throws with its code; no network throws the offline error before any request. */
    @Test public void c19_statusAndOfflineErrors() throws Exception {
        try {
            client.send(get(server.baseUrl() + "/v1/users/me"));
            fail("401 passed");
        } catch (HttpResponseStatusErrorException e) {
            assertEquals(401, e.statusCode);
            assertTrue(e.getMessage().endsWith("(401)"));
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the connectivity check reports offline, so send must throw
        // NetworkUnavailableException, whose message is compared with the app's string resource.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        try {
            client.send(get(server.baseUrl() + "/v1/users/getConfig"));
            fail("offline request sent");
        } catch (NetworkUnavailableException e) {
            assertEquals(RuntimeEnvironment.getApplication().getString(com.pelrotia.lovesnail.R.string.http_network_unavailable), e.getMessage());
        }
    }

    private static void fetchRefereeConfig() throws Exception {
        ConfigManager.getInstance().init(new RefereeConfig().setEnabled(true));
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals. The combined assertion below fails both on a timeout and on a reported
        // failure.
        boolean[] ok = {false};
        assertTrue(ConfigManager.getInstance().fetchConfig(false, new FailureCallback() {
            @Override public void onSuccess() { ok[0] = true; done.countDown(); }
            @Override public void onFailure() { done.countDown(); }
        }));
        assertTrue(done.await(10, TimeUnit.SECONDS) && ok[0]);
    }

    /** F17: a host the referee maps is sent to the referee's address, the Host header keeping the name. */
    @Test public void f17_refereeRedirectsHost() throws Exception {
        fetchRefereeConfig();
        HttpResponse response = client.send(get("http://core.service.example:" + server.port() + "/v1/users/getConfig"));
        assertEquals(200, response.getCode());
        assertTrue(response.getRequestUrl().startsWith("http://127.0.0.1:" + server.port() + "/"));
    }

    /** F17: an https request to a mapped host goes to the referee's address over TLS, trusted through the pinned root CA. */
    @Test public void f17_refereeRedirectsHttpsWithPinnedCa() throws Exception {
        fetchRefereeConfig();
        // The TLS server gets its own free port, and the finally block stops it even when an
        // assertion fails.
        BackendServer tls = BackendServer.startTls(0);
        try {
            HttpResponse response = client.send(get("https://core.service.example:" + tls.port() + "/v1/users/getConfig"));
            assertEquals(200, response.getCode());
            assertTrue(response.getRequestUrl().startsWith("https://127.0.0.1:" + tls.port() + "/"));
            // networkResponse().request() is the request as it went out on the connection, so its
            // Host header shows that the original name survived the address swap.
            assertEquals("core.service.example", response.getRawResponse().networkResponse().request().header("Host"));
            try { // without the pinned CA (an unmapped address) the stand-in's certificate is refused
                client.send(get(tls.baseUrl() + "/v1/users/getConfig"));
                fail("a certificate outside the system roots was accepted");
            } catch (javax.net.ssl.SSLException expected) { }
        } finally {
            tls.stop();
        }
    }

    /** G20: a dead referee address is reported and the next request takes the next one; banned addresses are stored. */
    @Test public void g20_refereeFailover() throws Exception {
        fetchRefereeConfig();
        String url = "http://failover.service.example:" + server.port() + "/v1/users/getConfig";
        try {
            client.send(get(url));
            fail("the dead first address answered");
        } catch (IOException expected) {
            // 127.0.0.2 refuses
        }
        assertEquals("127.0.0.1", ConfigManager.getInstance().getRefereeHost(url));
        assertEquals(200, client.send(get(url)).getCode());

        // The ban list is turned on before the config is fetched again so that its ban entries are
        // stored. reset and setEnabled(false) then return this static state to how the other tests
        // expect it.
        RefereeBanList.setEnabled(true);
        fetchRefereeConfig();
        assertTrue(RefereeBanList.isBanned("10.0.0.9", 1));
        assertTrue(RefereeBanList.isPortBanned(5222));
        RefereeBanList.reset();
        RefereeBanList.setEnabled(false);
    }
}
