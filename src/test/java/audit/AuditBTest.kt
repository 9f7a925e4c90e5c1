/*
 * Checks the upgrade dialog under Robolectric. A browser activity that handles https VIEW intents
 * is registered in the shadow package manager, so opening the link has a target. The dialog is
 * then shown for an upgrade bean, its agree button is clicked, and the started intent is
 * inspected.
 */
package audit

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.update.UpdateChecker
import com.pelrotia.lovesnail.update.UpgradeBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Audit of area B: jobs whose part had no test. */
@RunWith(RobolectricTestRunner::class)
class AuditBTest {
    /** B21 (upgrade half): an upgrade asking for the dialog shows it once per version; "upgrade" opens the link in a browser. */
    @Test fun b21_upgradePopupOpensBrowser() {
        val url = "https://m.app.example/app.apk"
        val browser = ComponentName("browser", "browser.Main")
        // Without this registered handler, no activity would match the VIEW intent for the link.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply { addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") }) }
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bean = UpgradeBean().apply { this.url = url; showDialog = true; newVersionCode = 999; toast = "new" }
        UpdateChecker.checkAndShowUpdateDialog(act, bean)
        // Pending main-thread work runs before the latest dialog is looked up.
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        // The started activity is a chooser, and the actual VIEW intent, carrying the link, sits
        // in its EXTRA_INTENT.
        val chooser = shadowOf(act).nextStartedActivity
        assertEquals(url, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        // The dialog has already been shown for version 999, so the same bean no longer asks for
        // it.
        assertFalse(UpdateChecker.needShowUpgradeDialog(bean))
    }
}
