/*
 * Checks per-user preference keys, purchase-chance ranges and relative-time text under
 * Robolectric, using the app's own application class.
 */
package app.utils

import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.ui.me.bean.PurchaseChancesInfo
import com.pelrotia.lovesnail.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G37: prefs (per-user keys), purchase-chance ranges, relative times. */
@RunWith(RobolectricTestRunner::class)
class MiscHelpersTest {
    @Test
    fun g37_prefsRangesAndTimeline() {
        val app = AppApplication.app
        PrefsUtil.putStringPref(app, PrefsUtil.userPrefKey("me"), "cached")
        assertEquals("cached", PrefsUtil.getStringPref(app, PrefsUtil.userPrefKey("me")))
        // The value is read through a second helper's key builder, so both builders must produce
        // the same key for "me".
        assertEquals("cached", PreferenceUtils.getString(app, PreferenceUtils.buildKey("me")))
        // The raw key "me" differs from the per-user key, and a missing preference reads as an
        // empty string.
        assertEquals("", PrefsUtil.getStringPref(app, "me"))

        // like 50, vip 30, checkin 20 → like 0..50, vip 51..80, checkin 81..100
        PurchaseChancesHelper.setPurchaseChances(listOf(PurchaseChancesInfo("like", 50), PurchaseChancesInfo("vip", 30), PurchaseChancesInfo("checkin", 20)))
        // These test the edges: 50 falls in like and 51 does not, 51 falls in vip and 81 does not,
        // and 100 falls in checkin.
        assertTrue(PurchaseChancesHelper.isInLike(50))
        assertTrue(PurchaseChancesHelper.isInVip(51) && !PurchaseChancesHelper.isInVip(81))
        assertTrue(PurchaseChancesHelper.isInCheckin(100))
        assertFalse(PurchaseChancesHelper.isInLike(51))

        val now = System.currentTimeMillis()
        // Two hours plus 5 s reads "2小时前" (two hours ago); the extra seconds keep the time off the
        // exact boundary while the test runs. Ten seconds reads "刚刚" (just now).
        assertEquals("2小时前", DateUtils2.formatTimeline(now - 2 * 3600_000L - 5_000))
        assertEquals("刚刚", DateUtils2.formatTimeline(now - 10_000))
    }
}
