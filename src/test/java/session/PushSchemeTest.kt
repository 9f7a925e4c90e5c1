package session

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.Signature
import android.net.Uri
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeManager
import app.net.config.ApiConfig
import app.push.PushNotifier
import app.push.client.api.SyncStatusStore
import com.galravan.photon.push.PushClient
import com.galravan.photon.push.msg.MoMessage
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.push.PushContent
import com.pelrotia.lovesnail.ui.commerce.LikeFromMeAct
import com.pelrotia.lovesnail.push.PushHelper
import com.pelrotia.lovesnail.ui.SplashActivity
import com.pelrotia.lovesnail.ui.commerce.person.SkipPersonAct
import com.pelrotia.lovesnail.ui.feed.sendlike.SendLikeRequestUtil
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.user.UserLoginInfo
import com.xiaomi.mipush.sdk.au
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import java.time.Duration

/** Push (G18) and the skip-list scheme (A22) through the app's classes. */
@RunWith(RobolectricTestRunner::class)
class PushSchemeTest {
    private lateinit var server: BackendServer
    private val ctx: Context get() = AppApplication.getContext()

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        ApiConfig.host = server.baseUrl()
    }

    @After
    fun tearDown() {
        UserManager.instance.logout()
        server.stop()
    }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(cond())
    }

    /** G18: a push message handed to the push client is posted; its tap goes through the splash screen to home on the tab its link names. */
    @Test
    fun g18_pushMessageOpensHome() {
        UserManager.instance.fullLogin(UserLoginInfo("10003", server.store().issueToken("10003")))
        AppApplication.app.pushHelper = PushHelper() // made at start once the privacy popup is agreed
        PushClient.receive(MoMessage("新消息", "有人给你发了消息", null, "snailapp://home?type=msg&userID=10003"))
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val n = shadowOf(nm).getNotification(PushNotifier.NOTIFICATION_ID)
        assertEquals("有人给你发了消息", shadowOf(n).contentText)
        val push = splashStarts(shadowOf(n.contentIntent).savedIntent).first { it.getSerializableExtra(HomeActivity.KEY_PUSH_CONTENT) != null }
        assertEquals("10003", (push.getSerializableExtra(HomeActivity.KEY_PUSH_CONTENT) as PushContent).userId)
        val home = Robolectric.buildActivity(HomeActivity::class.java, push).setup().get()
        assertEquals(HomeActivity.FragmentTabs.indexOf("msg"), home.currentTab)
    }

    /** A2: a scheme handed to the splash (its extra intent's data) opens its screen over home. */
    @Test
    fun a2_schemeExtraOpensItsScreen() {
        UserManager.instance.fullLogin(UserLoginInfo("10003", server.store().issueToken("10003")))
        AppApplication.app.pushHelper = PushHelper()
        SchemeManager.registerActions()
        val scheme = Intent(Intent.ACTION_VIEW, Uri.parse("snailapp://myLiked"))
        val started = splashStarts(Intent().putExtra("extra_intent", scheme), LikeFromMeAct::class.java.name)
        assertEquals(listOf(HomeActivity::class.java.name, LikeFromMeAct::class.java.name), started.map { it.component!!.className }.distinct())
    }

    /** A2: a logged-in launch with a push link in its extra intent opens home once, with the push. */
    @Test
    fun a2_pushExtraOpensHomeOnce() {
        UserManager.instance.fullLogin(UserLoginInfo("10003", server.store().issueToken("10003")))
        AppApplication.app.pushHelper = PushHelper()
        val push = Intent().putExtra("url", "snailapp://home?type=msg&userID=10003")
        val homes = splashStarts(Intent().putExtra("extra_intent", push)).filter { it.component?.className == HomeActivity::class.java.name }
        assertEquals(1, homes.size)
        assertEquals("10003", (homes.single().getSerializableExtra(HomeActivity.KEY_PUSH_CONTENT) as PushContent).userId)
    }

    /** Opens the splash with [intent], passes its tampered-package warning, and returns what it starts once [last] (or anything) starts. */
    private fun splashStarts(intent: Intent, last: String? = null): List<Intent> {
        shadowOf(ctx.packageManager).getInternalMutablePackageInfo(ctx.packageName).signatures = arrayOf(Signature("0a0b0c"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val ok = ArrayList<View>().apply { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(this, "确定", View.FIND_VIEWS_WITH_TEXT) }
        ok.first().performClick() // the tampered-package warning: this build's key is not the release key
        val started = ArrayList<Intent>()
        val end = System.currentTimeMillis() + 10_000
        while (started.none { last == null || it.component?.className == last } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(20) // the splash polls the A/B config each second
            started += generateSequence { shadowOf(splash).nextStartedActivity }.toList().asReversed() // each call takes the newest start
        }
        return started
    }

    /** G18: on a network change the manifest's receiver resends the waiting FCM token upload (as FCM, not Huawei). */
    @Test
    fun g18_networkChangeResendsToken() {
        val store = SyncStatusStore.getInstance(ctx)
        store.setStatus(au.UPLOAD_FCM_TOKEN, "syncing")
        ctx.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor { store.getStatus(au.UPLOAD_FCM_TOKEN) == "synced" }
        assertNull(store.getStatus(au.UPLOAD_HUAWEI_TOKEN))
    }

    /** A22: snailapp://skipPersonList opens the skipped-people screen, which lists a user skipped in the feed. */
    @Test
    fun a22_skipListScheme() {
        UserManager.instance.fullLogin(UserLoginInfo("10002", server.store().issueToken("10002")))
        var answered = false // the feed's skip request reaches the stand-in (its answer's parse fails: feed's slip)
        SendLikeRequestUtil.sendLike("10004", false, false, 0, { answered = true }, { answered = true })
        waitFor { answered }
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SchemeManager.registerActions()
        SchemeManager.handleUriString(act, "snailapp://skipPersonList?from=test")
        val intent = shadowOf(act).nextStartedActivity
        assertEquals("test", intent.getStringExtra("from"))
        val skip = Robolectric.buildActivity(SkipPersonAct::class.java, intent).setup().get()
        waitFor { skip.list.any { it.userId == "10004" } }
        assertEquals(1, skip.binding.recyclerView.adapter!!.itemCount)
    }
}
