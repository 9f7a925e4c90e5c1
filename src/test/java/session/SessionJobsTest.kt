package session

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeAction
import app.common.scheme.SchemeManager
import app.common.scheme.SchemeRequest
import app.net.config.ApiConfig
import app.push.PushNotifier
import app.teen.TeenHelper
import app.update.ForceUpdateChecker
import app.user.request.LoginHelper
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.common.ab.ABManager
import com.pelrotia.lovesnail.common.scheme.GotoCommon
import com.pelrotia.lovesnail.common.scheme.SchemeDoFactory
import com.pelrotia.lovesnail.debug.DebugActivity
import com.pelrotia.lovesnail.push.PushContent
import com.pelrotia.lovesnail.share.ShareUtils
import com.pelrotia.lovesnail.teenager.TeenView
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.update.ForceUpgradeBean
import com.pelrotia.lovesnail.update.UpdateAppViewModel
import com.pelrotia.lovesnail.user.UserLoginInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.functions.Action0
import stubs.backend.BackendServer
import java.util.concurrent.CountDownLatch

/** Jobs of session, config, schemes, push and debug through the app's classes, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    private lateinit var server: BackendServer
    private lateinit var act: FragmentActivity

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        ApiConfig.host = server.baseUrl()
        SchemeManager.registerActions()
        act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Logged out, so no request of the next test goes out with this server's token. */
    @After
    fun tearDown() {
        UserManager.instance.logout()
        server.stop()
    }

    private fun login() = UserManager.instance.fullLogin(UserLoginInfo("10002", server.store().issueToken("10002")))

    /** Opens [link] through the scheme router and returns the intent of the screen it started. */
    private fun open(link: String): Intent? {
        SchemeManager.handleUriString(act, link)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(act).nextStartedActivity
    }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** B1: the A/B config comes from the stand-in, is cached per user and maps experiment to group; resetState clears it. */
    @Test
    fun b1_abConfigFromStandIn() {
        login()
        val done = CountDownLatch(1)
        ABManager.instance.requestABConfig(Action0 { done.countDown() })
        waitFor { done.count == 0L }
        assertEquals("feed_card_style_a", ABManager.instance.getABGroupName("feed_card_style"))
        ABManager.instance.resetState()
        assertNull(ABManager.instance.getABGroupName("feed_card_style"))
        ABManager.instance.initCacheAb()
        assertEquals("like_me_blur_on", ABManager.instance.getABGroupName("like_me_blur"))
    }

    /** B2: the registry dispatches by host with the query; a second registration of a host keeps the first. */
    @Test
    fun b2_schemeRegistryDispatchesByHost() {
        val seen = mutableListOf<SchemeRequest>()
        SchemeDoFactory.register("sessionProbe", object : SchemeAction() {
            override fun handle(activity: FragmentActivity, request: SchemeRequest) { seen.add(request) }
        })
        SchemeDoFactory.register("sessionProbe", object : SchemeAction() {
            override fun handle(activity: FragmentActivity, request: SchemeRequest) = throw AssertionError("replaced")
        })
        open("snailapp://sessionProbe?x=1")
        assertEquals("sessionProbe", seen.single().host)
        assertEquals("1", seen.single().queryParams["x"])
    }

    /** B3 + G8: buy links built by GotoCommon reach the registered buy pages. */
    @Test
    fun b3_g8_buyLinksOpenBuyPages() {
        GotoCommon.goBuyVip(act, "1", "test")
        assertTrue(shadowOf(act).nextStartedActivity.component!!.className.endsWith("VipIntroduceAct"))
        GotoCommon.goBuyBoost(act, "test")
        assertTrue(shadowOf(act).nextStartedActivity.component!!.className.endsWith("SpecialProductBuyAct"))
        assertTrue(open("snailapp://editProfile")!!.component!!.className.endsWith("ProfileAct"))
        val web = open("snailapp://gotoMK?url=https%3A%2F%2Fm.app.example%2Fa.html")!!
        assertTrue(web.component!!.className.endsWith("SettingAct"))
        assertTrue(web.getStringExtra("param_start_url")!!.startsWith("https://m.app.example/a.html"))
    }

    /** E22: a link of another scheme goes to login when nobody is signed in, home when someone is. */
    @Test
    fun e22_unknownLinkGoesLoginOrHome() {
        UserManager.instance.logout()
        assertTrue(open("https://other.example/x")!!.component!!.className.endsWith("SnailWebAct"))
        login()
        assertTrue(open("https://other.example/x")!!.component!!.className.endsWith("HomeActivity"))
    }

    /** G9 + A22: the renamed handlers are joined (super-like page, exposure dialog) and the skip list opens its screen. */
    @Test
    fun g9_a22_renamedHandlers() {
        assertTrue(open("snailapp://buySuperLike?sceneType=x")!!.component!!.className.endsWith("SpecialProductBuyAct"))
        open("snailapp://superExposure?endTimeText=10:00&hightLightText=10")
        assertNotNull(act.supportFragmentManager.findFragmentByTag("ExposeTipDialog"))
        assertTrue(open("snailapp://skipPersonList")!!.component!!.className.endsWith("SkipPersonAct"))
    }

    /** B19: a web page shared through ShareUtils goes to WeChat as a webpage request carrying its link. */
    @Test
    fun b19_wxShare() {
        ShareUtils(ShareUtils.ShareChannel.Wx).shareWebPageToWx("t", "d", null, "https://m.app.example/s")
        val sent = shadowOf(AppApplication.getContext() as android.app.Application).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        val extras = sent.extras!!
        assertTrue(extras.keySet().any { extras.get(it)?.toString()?.contains("m.app.example/s") == true })
    }

    /** B20: teen mode is stored; the overlay's "change password" opens the teen password page. */
    @Test
    fun b20_teenOverlay() {
        TeenHelper.saveTeenState(true)
        assertTrue(TeenHelper.isTeenOpen())
        val view = TeenView(act)
        act.setContentView(view)
        view.findViewById<android.view.View>(R.id.tv_change).performClick()
        assertTrue(shadowOf(act).nextStartedActivity.getStringExtra("param_start_url")!!.contains("initType=change"))
        TeenHelper.saveTeenState(false)
        assertFalse(TeenHelper.isTeenOpen())
    }

    /** B21: /v1/users/getConfig lands in the prefs the app reads, and is fetched again 3 s after the like-count reset, however often it was fetched before. */
    @Test
    fun b21_configFromStandIn() {
        login()
        val ctx: Context = AppApplication.getContext()
        val model = UpdateAppViewModel()
        model.getData()
        waitFor { PrefsUtil.getStringPref(ctx, "chatInactiveText") == "TA已经很久没有上线了" }
        assertEquals("TA已经很久没有上线了", PrefsUtil.getStringPref(ctx, "chatInactiveText"))
        assertEquals(300_000, PrefsUtil.getIntPref(ctx, "home_auto_refresh"))
        val untilReset = { PrefsUtil.getLongPref(ctx, "max_liked_count_reset_time") - System.currentTimeMillis() }
        waitFor { shadowOf(Looper.getMainLooper()).lastScheduledTaskTime.toMillis() - android.os.SystemClock.uptimeMillis() > untilReset() - 60_000 }
        PrefsUtil.putStringPref(ctx, "chatInactiveText", "")
        model.getData()
        waitFor { PrefsUtil.getStringPref(ctx, "chatInactiveText") == "TA已经很久没有上线了" }
        PrefsUtil.putStringPref(ctx, "chatInactiveText", "")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(untilReset() + 10_000))
        waitFor { PrefsUtil.getStringPref(ctx, "chatInactiveText") == "TA已经很久没有上线了" }
        assertEquals("TA已经很久没有上线了", PrefsUtil.getStringPref(ctx, "chatInactiveText"))
    }

    /** G32: with the switch on, the Nth like opens the upgrade page and the count restarts; off, nothing is held. */
    @Test
    fun g32_forceUpgradeGate() {
        ForceUpdateChecker.updateConfig(ForceUpgradeBean().apply {
            powerSwitch = true; conditions = ForceUpgradeBean.Conditions(likeCount = 2)
        })
        ForceUpdateChecker.resetCounters()
        assertFalse(ForceUpdateChecker.clickLikeIntercept())
        assertTrue(ForceUpdateChecker.clickLikeIntercept())
        assertFalse(ForceUpdateChecker.clickLikeIntercept())
        ForceUpdateChecker.updateConfig(ForceUpgradeBean())
        assertFalse(ForceUpdateChecker.clickDislikeIntercept())
    }

    /** G33: the affiliate block carries the device and the login page opens as a new task. */
    @Test
    fun g33_loginHelper() {
        val json = JSONObject()
        LoginHelper.addAffiate(json)
        assertEquals("android", json.getJSONObject("affiliate").getString("os_name"))
        assertTrue(json.has("inviteCode"))
        LoginHelper.gotoLogin(act, true)
        val i = shadowOf(act).nextStartedActivity
        assertTrue(i.component!!.className.endsWith("SnailWebAct"))
        assertTrue(i.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /** G18: a push posts a notification whose tap opens HomeActivity with the push content. */
    @Test
    fun g18_pushPostsNotification() {
        val ctx: Context = AppApplication.getContext()
        PushNotifier.show(ctx, PushContent("标题", "内容", null, "home", "10002"))
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val n = shadowOf(nm).getNotification(PushNotifier.NOTIFICATION_ID)
        assertEquals("标题", shadowOf(n).contentTitle)
        val tap = shadowOf(n.contentIntent).savedIntent
        assertTrue(tap.component!!.className.endsWith("HomeActivity"))
    }

    /** B4: the debug screen shows the signed-in user's id. */
    @Test
    fun b4_debugScreen() {
        login()
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        assertEquals("10002", debug.findViewById<android.widget.TextView>(R.id.tv_show_userid).text.toString())
    }

    /** A26: the debug tester opens a typed URL in the web screen. */
    @Test
    fun a26_testerOpensUrl() {
        val tester = Robolectric.buildActivity(com.pelrotia.lovesnail.ui.login.TestActivity::class.java).setup().get()
        tester.findViewById<android.widget.EditText>(R.id.url).setText("https://m.app.example/t.html")
        tester.findViewById<android.view.View>(com.momo.proxy.R.id.start).performClick()
        val i = shadowOf(tester).nextStartedActivity
        assertTrue(i.component!!.className.endsWith("MKWebActivity"))
        assertEquals("https://m.app.example/t.html", i.getStringExtra("param_start_url"))
    }
}
