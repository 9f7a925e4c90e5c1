package stats

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import app.cache.DeviceInfoHooks
import app.cache.PrivacyCache
import app.device5.SystemInfoHooks
import app.probe.AppConfig
import app.probe.ProbeDispatcher
import app.probe.SecurityBridge
import com.pelrotia.lovesnail.AppApplication
import com.talvetra.justice.JTEntireConfig
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The risk-control bridge (G16) and the Lancet hooks of app.cache (E12), called as the woven calls would call them. */
@RunWith(RobolectricTestRunner::class)
class DeviceHooksTest {
    private val app = RuntimeEnvironment.getApplication()

    /** G16: an app registers once; its session's device id and reports go through the registered flush and query handlers. */
    @Test
    fun g16_bridgeRegistersAndQueuesReports() {
        val config = AppConfig().apply { appId = "g16"; channel = "test" }
        assertTrue(SecurityBridge.register(app, config, "env", null))
        assertFalse(SecurityBridge.register(app, config, "env", null))
        val session = SecurityBridge.getManager("g16")!!
        session.setBDDeviceID("did-1")
        assertEquals("did-1", SecurityBridge.getDeviceId())
        session.report("_init_report")
        ProbeDispatcher.call(16777246, null)
        val stored = JSONArray(ProbeDispatcher.call(16777247, null) as String)
        val last = stored.getJSONObject(stored.length() - 1)
        assertEquals("_init_report", last.getString("event"))
        assertEquals("did-1", last.getString("did"))
    }

    /** E12: android_id is read once and then served from the cache; Wi-Fi info waits for the user's consent. */
    @Test
    fun e12_hooksServeTheCacheAndWaitForConsent() {
        PrivacyCache.locationCache.clear()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "first")
        assertEquals("first", DeviceInfoHooks.getAndroidId(app.contentResolver, "android_id"))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "second")
        assertEquals("first", DeviceInfoHooks.getAndroidId(app.contentResolver, "android_id"))
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val application = app as AppApplication
        if (!application.privacyModeEnabled()) {
            assertNull(DeviceInfoHooks.getWifiConnectionInfo(wifi))
            application.initSdk()
        }
        assertNotNull(DeviceInfoHooks.getWifiConnectionInfo(wifi))
        assertNotNull(SystemInfoHooks.proxyGetConnectionInfo(wifi))
    }

    /** A slip: an existing model config file is opened for reading (mode "r"), not refused by a blank mode. */
    @Test
    fun slips_existingModelConfigIsRead() {
        val file = File(app.filesDir, "Entire.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val config = JTEntireConfig()
        config.appendConfigWithPath(file.path)
        assertEquals(6, config.videoConf.frameCount)
    }
}
