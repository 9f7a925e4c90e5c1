package stats

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import app.cache.PrivacyCache
import app.core.base.config.AppFlags
import app.device3.WifiInfoHook
import app.utils.ClipboardProxy
import app.utils.DeviceHelper
import com.pelrotia.lovesnail.AppApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import telephony.cell.CellProxy
import java.time.Duration

/** Privacy jobs, through the hooks as the woven calls would call them: B34, E11, E12, G34, G35. */
@RunWith(RobolectricTestRunner::class)
class StatsPrivacyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() = PrivacyCache.init(app)

    @After
    fun foreground() {
        AppFlags.enabled = false
    }

    private fun wifiWith(ssid: String): WifiInfo {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(org.robolectric.shadows.ShadowWifiInfo.newInstance().apply { shadowOf(this).setSSID(ssid) })
        return wifi.connectionInfo
    }

    /** E11 + E12: a value read in the foreground is cached; repeated and background calls get the cache, a stale one is re-read. */
    @Test
    fun e11_e12_wifiValuesComeFromTheCache() {
        assertEquals("\"home\"", WifiInfoHook.getSsid(wifiWith("home")))
        assertEquals("\"home\"", WifiInfoHook.getSsid(wifiWith("cafe")))
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3))
        AppFlags.enabled = true // privacy gate up: the app counts as in the background
        assertEquals("\"home\"", WifiInfoHook.getSsid(wifiWith("cafe")))
        AppFlags.enabled = false
        assertEquals("\"cafe\"", WifiInfoHook.getSsid(wifiWith("cafe")))
    }

    /** E12: the connection-info hook gives nothing until the user agrees (the app's consent getter). */
    @Test
    fun e12_connectionInfoNeedsConsent() {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val application = app as AppApplication
        if (!application.canCollectDeviceInfo()) {
            assertNull(WifiInfoHook.getConnectionInfo(wifi))
            application.initSdk()
        }
        assertNotNull(WifiInfoHook.getConnectionInfo(wifi))
    }

    /** B34: cell location is read only with the location permission; without it the system is not asked. */
    @Test
    fun b34_cellLocationNeedsPermission() {
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setCellLocation(GsmCellLocation().apply { setLacAndCid(7, 9) })
        assertNull(CellProxy.cachedCellLocation(tm))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(9, (CellProxy.cachedCellLocation(tm) as GsmCellLocation).cid)
    }

    /** G35: the clipboard is looked at only while the app is in the foreground. */
    @Test
    fun g35_clipboardOnlyInForeground() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "x"))
        assertTrue(ClipboardProxy.hasPrimaryClipSafe(clipboard))
        AppFlags.enabled = true
        assertFalse(ClipboardProxy.hasPrimaryClipSafe(clipboard))
    }

    /** G34 + slip: the device id falls back to the Android ID (no OAID on this device) and stays the same. */
    @Test
    fun g34_deviceIdFallsBackToAndroidId() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals("a1b2c3", DeviceHelper.getAndroidId())
        assertEquals("a1b2c3", DeviceHelper.getDeviceId())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "other")
        assertEquals("a1b2c3", DeviceHelper.getDeviceId())
    }
}
