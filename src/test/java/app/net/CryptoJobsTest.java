package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.crypto.ApiEncryptInterceptor;
import app.degrade.DegradeLoader;
import app.net.config.ApiConfig;
import com.talvetra.momo.util.jni.Coded;
import com.talvetra.momoenc.exception.AesDecodeFaildException;
import net.jalvovia.DefaultHttpClient;
import net.lorrivel.CipherManager;
import net.lorrivel.CipherResponse;
import net.lorrivel.ConfigManager;
import net.lorrivel.DegradeParams;
import net.lorrivel.RequestCrypto;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;

/** Jobs B27 (key exchange + encrypted API through ApiEncryptInterceptor) and E25 (degrade config), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptoJobsTest {
    private static BackendServer server;
    private final List<String> wire = new ArrayList<>();

    @BeforeClass public static void start() {
        server = BackendServer.start(0);
        ApiConfig.setHost(server.baseUrl());
    }

    @AfterClass public static void stop() { server.stop(); }

    @Before public void init() {
        CipherManager.init(RuntimeEnvironment.getApplication(), new DefaultHttpClient());
    }

    private OkHttpClient client(boolean secure) {
        return new OkHttpClient.Builder().addInterceptor(new ApiEncryptInterceptor() {
            @Override public boolean shouldIntercept(String url) { return url.startsWith(server.baseUrl()); }
            @Override public boolean useSecureMode(String url) { return secure; }
        }).addNetworkInterceptor(chain -> {
            Response r = chain.proceed(chain.request());
            wire.add(chain.request().url().query() + " | " + r.header("X-MZIPC"));
            return r;
        }).build();
    }

    /** B27: after the key exchange a request goes out as mzip and its sealed answer is opened; a stale key is exchanged again. */
    @Test public void b27_keyExchangeAndEncryptedApi() throws Exception {
        RequestCrypto.syncKeys();
        ConfigManager.ConfigEntry keys = ConfigManager.getInstance().load();
        assertTrue(keys.keyReady && keys.kv.length() == 8 && !keys.secret.isEmpty());

        Request req = new Request.Builder().url(server.baseUrl() + "/v1/users/getConfig?subScene=default").build();
        try (Response r = client(false).newCall(req).execute()) {
            assertTrue(r.body().string().contains("recommendReSecond"));
        }
        assertTrue(wire.get(0), wire.get(0).startsWith("mzip=") && wire.get(0).endsWith("| 0"));
        assertFalse(wire.get(0).contains("subScene"));

        keys.kv = "deadbeef";
        ConfigManager.getInstance().save(keys);
        wire.clear();
        try (Response r = client(true).newCall(req).execute()) {
            assertTrue(r.body().string().contains("recommendReSecond"));
        }
        assertTrue(wire.get(0).endsWith("| 40042"));
        assertTrue(wire.get(wire.size() - 1).endsWith("| 0"));
    }

    /** B27 rule: a key exchange that fails after one that worked keeps the raw key that goes with the kept kv. */
    @Test public void b27_failedExchangeKeepsMatchingKeys() throws Exception {
        DegradeParams params = new DegradeParams();
        params.prepare();
        String raw = params.rawKey(), kv = params.kv();
        assertFalse(raw.isEmpty() || kv.isEmpty());
        int deadPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        ApiConfig.setHost("http://127.0.0.1:" + deadPort);
        try {
            params.prepare();
        } finally {
            ApiConfig.setHost(server.baseUrl());
        }
        assertEquals(kv, params.kv());
        assertEquals(raw, params.rawKey());
    }

    /** B27 rule: the lowercase zip-code header that OkHttp hands on is read under a Turkish default locale. */
    @Test public void b27_lowercaseZipHeaderUnderTurkishLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(0, new CipherResponse(Map.of("x-mzipc", List.of("0")), new byte[0]).zipCode);
        } finally {
            Locale.setDefault(saved);
        }
    }

    /** B27 rule: a sealed answer that opens to no gzip data fails to decode instead of passing the sealed bytes on. */
    @Test public void b27_answerWithoutGzipFailsToDecode() throws Exception {
        RequestCrypto.syncKeys();
        byte[] plain = "{\"ec\":0}".getBytes();
        byte[] key = ConfigManager.getInstance().load().secret.getBytes();
        byte[] out = new byte[Coded.getInstance().calcOutputLength(plain.length, 1)];
        byte[] sealed = Arrays.copyOf(out, Coded.getInstance().encrypt(plain, plain.length, key, key.length, out));
        RequestCrypto crypto = new RequestCrypto(server.baseUrl() + "/v1/users/getConfig", 0);
        try {
            crypto.decode(new CipherResponse(Map.of("x-mzipc", List.of("0")), sealed));
            fail("sealed bytes passed on");
        } catch (AesDecodeFaildException expected) {
        }
    }

    /** E25: the degrade config is fetched and applied once the native check accepts its signature. */
    @Test public void e25_degradeConfigApplied() throws Exception {
        DegradeLoader.loadDegrade(new DegradeParams(), "https://page.example/a", 1, "u1");
        assertEquals("1", ConfigManager.getInstance().getValue("api_encrypt"));
        assertEquals("1", ConfigManager.getInstance().getValue("referee"));
    }
}
