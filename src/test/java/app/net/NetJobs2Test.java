package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.file.Files;

import app.device.util.GsonUtils;
import app.codec.DataDecoder;
import app.device3.DeviceInfoCollector;
import app.device5.context.AppContext;
import app.model.urls.UrlList;
import app.net.config.ApiConfig;
import app.net.util.PreferenceUtil;
import app.security2.SecurityUtils;
import app.security2.ThirdPartyWhitelist;
import app.utils.OaidHelper;
import com.talvetra.momo.util.MomoKit;
import device.info.DeviceIds;
import mk.util.unzip.MKSettings;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.backend.BackendServer;
import talvetra.com.mklibrary.core.safety.MKPathNotSafeException;
import talvetra.com.mklibrary.core.safety.MKUrlNotSafeException;

/** Jobs F32 (URL macros), E30 (device fingerprint report) and G25 (URL whitelist), against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetJobs2Test {
    private static BackendServer server;
    private Application app;
    private String oaid;
    private JSONObject webConfig;

    @BeforeClass public static void start() {
        server = BackendServer.start(0);
        ApiConfig.setHost(server.baseUrl());
    }

    @AfterClass public static void stop() { server.stop(); }

    @Before public void init() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        oaid = OaidHelper.oaid;
        webConfig = MKSettings.getWebConfig();
    }

    /** Leaves the OAID and the web config as other test classes found them. */
    @After public void restore() {
        OaidHelper.oaid = oaid;
        MKSettings.saveWebConfig(webConfig);
    }

    private static String stub(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).build()).execute().body().string();
    }

    /** F32: URLs read through GsonUtils' UrlList adapter get the device's id, OAID, user agent, time and rounded position. */
    @Test public void f32_urlMacrosFilledOnRead() throws Exception {
        OaidHelper.oaid = "oaid-42";
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(39.90469);
        at.setLongitude(116.40717);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at);
        long before = System.currentTimeMillis() / 1000;

        UrlList list = GsonUtils.getGson().fromJson(
                "[\"https://ad.example/t?d=[IMEI]&o=[OAID]&ua=[UA]&ts=[TS]&p=[LBS]&i=[IDFA]\", \"\"]", UrlList.class);

        assertEquals(1, list.getUrls().size());
        String url = list.getUrls().get(0);
        String ua = URLEncoder.encode(MomoKit.INSTANCE.getChatUserAgent(), "UTF-8");
        assertTrue(url, url.startsWith("https://ad.example/t?d=" + DeviceIds.getUid() + "&o=oaid-42&ua=" + ua + "&ts="));
        long ts = Long.parseLong(url.replaceAll(".*&ts=(\\d+)&.*", "$1"));
        assertTrue(ts >= before && ts <= before + 5);
        assertTrue(url, url.endsWith("&p=39.9,116.41&i="));
        assertFalse(DeviceIds.getUid().isEmpty());
    }

    /** E30: the fingerprint report is posted to the address the (stand-in) native code gives, its token cached in a file, and not sent again within 12 h; a failed report after that keeps the cached path. */
    @Test public void e30_fingerprintReportedOnceAndCached() throws Exception {
        String path = DeviceInfoCollector.getCachedFilePath();
        assertTrue(path, new File(path).isFile());
        String token = new String(Files.readAllBytes(new File(path).toPath()));
        assertTrue(token, token.matches("[0-9a-f]{32}"));
        assertTrue(stub("/stub/device/reports").contains("\"count\":1"));

        assertEquals(path, DeviceInfoCollector.getCachedFilePath());
        assertTrue(stub("/stub/device/reports").contains("\"count\":1"));

        // After 12 h it is sent again; when that fails, the cached file's path still comes back.
        PreferenceUtil.putLong(DataDecoder.decode(new byte[]{}), DataDecoder.decode(new byte[]{}), System.currentTimeMillis() - 13 * 3600_000L);
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        ApiConfig.setHost("http://127.0.0.1:" + deadPort);
        try {
            assertEquals(path, DeviceInfoCollector.getCachedFilePath());
        } finally {
            ApiConfig.setHost(server.baseUrl());
        }
    }

    /** G25: with the URL check on, only the API host and the web config's hosts pass; "../" paths are refused; third-party hosts match by suffix. */
    @Test public void g25_urlWhitelist() throws Exception {
        MKSettings.saveWebConfig(new JSONObject(
                "{\"security\":{\"enabled\":true,\"whitelist\":[\"pay-partner.example\"]},\"whiteHosts\":[\"cdn-partner.example\"]}"));
        SecurityUtils.checkUrlSafe(server.baseUrl() + "/h5/page");
        SecurityUtils.checkUrlSafe("https://m.cdn-partner.example/a");
        try { SecurityUtils.checkUrlSafe("https://evil.example/a"); fail(); } catch (MKUrlNotSafeException expected) { }
        try { SecurityUtils.checkPathSafe("pkg/../../data"); fail(); } catch (MKPathNotSafeException expected) { }
        assertTrue(ThirdPartyWhitelist.isThirdPartyUrl("https://wx.pay-partner.example/x"));
        assertFalse(ThirdPartyWhitelist.isThirdPartyUrl("https://pay-partner.example.evil.example/x"));
    }
}
