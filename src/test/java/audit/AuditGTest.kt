/*
 * Drives SchemeManager links and the settings page's global-event path under Robolectric. open()
 * hands a link to SchemeManager, idles the main looper so posted work runs, and returns whatever
 * activity the link started. The first test registers the actions before any link is opened, then
 * checks a started screen, an outgoing share intent and a toast. The second sends a chooseVideo
 * event to the settings page before posting a String on the EventBus, and expects JavaScript
 * naming the callback and the posted path.
 */
package audit

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeManager
import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Audit of area G: parts of jobs that no test went through. */
@RunWith(RobolectricTestRunner::class)
class AuditGTest {
    /**
     * Returns null when the link started no activity; callers put !! where a start is required, so
     * a missing start fails there.
     */
    private fun open(act: FragmentActivity, link: String): Intent? {
        SchemeManager.handleUriString(act, link)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(act).nextStartedActivity
    }

    /** G8 buyLike + G9 WeChat share / customer service: the registered handlers do their work. */
    @Test fun g8_g9_buyLikeAndWxSchemes() {
        // Registered first, since every open() call below relies on these handlers.
        SchemeManager.registerActions()
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(open(act, "snailapp://buyLike?source=t")!!.component!!.className.endsWith("SpecialProductBuyAct"))
        // webPageUrl is percent-encoded in the link, so the check at 224 searches every extra of
        // the sent intent for the decoded form.
        val sent = open(act, "snailapp://shareLinkToWXSession?title=t&webPageUrl=https%3A%2F%2Fm.app.example%2Fg9")!!
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        assertTrue(sent.extras!!.keySet().any { sent.extras!!.get(it)?.toString()?.contains("m.app.example/g9") == true })
        open(act, "snailapp://openWxCustomerService?corpId=c&url=https%3A%2F%2Fkf.example")
        // The text is read from the toast's own toast_text view, and the null-safe chain turns a
        // missing toast into a failed equals rather than a crash.
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.pelrotia.lovesnail.R.id.toast_text)
        assertEquals("请升级微信客户端", toast?.text?.toString()) // no WeChat on this device
    }

    /** G26: a String result posted on the bus reaches the settings page's chosen-video callback. */
    @Test fun g26_busResultReachesSettingsPage() {
        val c = Robolectric.buildActivity(SettingAct::class.java,
            Intent().putExtra("param_start_url", "https://m.webapp.example/setting.html")).setup()
        val act = c.get()
        val wv = act.getWebView()!!
        // This names onVideo as the callback and the page's web view as the source, and must come
        // before the post at 237 so the String result has a pending request to answer.
        act.onGlobalEventReceived(GlobalEventManager.Event("chooseVideo").setMessage("""{"callback":"onVideo"}""").setSourceWebView(wv))
        EventBus.getDefault().post("""{"path":"g26.mp4"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val js = shadowOf(wv).lastEvaluatedJavascript
        assertTrue(js, js.contains("onVideo") && js.contains("g26.mp4"))
        c.destroy() // unregisters the receiver
    }
}
