package web

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.net.config.ApiConfig
import com.pelrotia.lovesnail.mk.MKFragment
import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import com.pelrotia.lovesnail.mk.event.GlobalEventProcessor
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import com.pelrotia.lovesnail.ui.feed.FeedLikeTypeMkWebActivity
import com.pelrotia.lovesnail.ui.login.SnailWebAct
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.setting.NoticeSettingAct
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.user.UserLoginInfo
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import talvetra.com.mklibrary.core.base.ui.MKWebView
import java.net.URL
import feed.FeedJobsTest

/** Jobs A8 (preference page), A23 (login page + bridge), B7 (MKWebActivity), B8 (MKFragment), B9 (global events), E9 (ui/analyze bridges). */
@RunWith(RobolectricTestRunner::class)
class WebLoginTest {
    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun start() { server = BackendServer.start(0) }
        @AfterClass @JvmStatic fun stop() = server.stop()
        const val PAGE = "https://m.app.example/app/help/v-/1.x/index.html?_bid=1003999"
    }

    @After fun logout() = FeedJobsTest.signOut()

    private fun mk(url: String = PAGE) =
        Robolectric.buildActivity(MKWebActivity::class.java, Intent().putExtra(MKWebActivity.PARAM_START_URL, url)).setup()

    private fun waitFor(wv: MKWebView, text: String) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(wv).lastEvaluatedJavascript?.contains(text) == true) return
            Thread.sleep(20)
        }
    }

    /** B7: the start URL loads; "_mklocal" files come from the app's assets; back sends valid JSON; a dead renderer is rebuilt on resume. */
    @Test fun b7_mkWebActivityLocalFilesBackAndWhiteScreen() {
        val c = mk()
        val act = c.get()
        val wv = act.getWebView()!!
        assertEquals(PAGE, shadowOf(wv).lastLoadedUrl)
        val listener = wv.getMKWebLoadListener()!!
        assertNotNull(listener.shouldInterceptCustomRequest(wv, "$PAGE&_mklocal=mk_bridge.js"))
        act.setOnAndroidBackCallback("onBack")
        act.onBackPressed()
        assertTrue(shadowOf(wv).lastEvaluatedJavascript.contains("{\"data\": {\"canGoBack\": false}}"))
        listener.onRenderProcessGone(wv, null)
        c.pause().resume()
        assertNotSame(wv, act.getWebView())
    }

    /** B7: while the page handles back (its onAndroidBackClick callback), back goes to the page and the screen stays; once the page allows native back (forbidLeftSlide type 0), back closes it. */
    @Test fun b7_backGoesToPageUntilItAllowsNativeBack() {
        val c = mk()
        val act = c.get()
        val wv = act.getWebView()!!
        wv.JsInterface().call("ui", "onAndroidBackClick", """{"callback":"onBack"}""")
        act.onBackPressed()
        assertFalse(act.isFinishing)
        assertTrue(shadowOf(wv).lastEvaluatedJavascript.contains("onBack"))
        wv.JsInterface().call("ui", "forbidLeftSlide", """{"type":0}""")
        act.onBackPressed()
        assertTrue(act.isFinishing)
        c.destroy()
    }

    /** B7: bridges answer only pages of whitelisted hosts; a page's upload takes only files it saved (not the app's private data) and goes only to a whitelisted host. */
    @Test fun b7_bridgesKeepToWhitelistedPagesFilesAndHosts() {
        val outside = mk("https://pages.example.org/a.html").get()
        assertFalse(outside.getWebView()!!.JsInterface().call("ui", "setTitle", """{"title":"Outside"}"""))
        assertFalse(outside.title == "Outside")

        ApiConfig.host = server.baseUrl()
        UserManager.instance.fullLogin(UserLoginInfo("10001", server.store().issueToken("10001")))
        val act = mk().get()
        val wv = act.getWebView()!!
        wv.JsInterface().call("media", "saveBase64File", """{"data":"aGk=","fileName":"a.jpg","callback":"onSaved"}""")
        val saved = Regex("\"path\":\"([^\"]+)\"").find(shadowOf(wv).lastEvaluatedJavascript)!!.groupValues[1]
        val private = java.io.File(act.filesDir, "secret.jpg").apply { writeText("secret") }
        fun upload(url: String, path: String, callback: String): String {
            wv.JsInterface().call("media", "uploadImages", """{"url":"$url","paths":["$path"],"callback":"$callback"}""")
            waitFor(wv, callback)
            return shadowOf(wv).lastEvaluatedJavascript
        }
        val up = "${server.baseUrl()}/v1/upload/image"
        assertTrue(upload(up, saved, "onUp1").contains("bytes"))
        assertFalse(upload(up, private.path, "onUp2").contains("bytes"))
        assertTrue(upload(up.replace("127.0.0.1", "localhost"), saved, "onUp3").contains("bad request"))
    }

    /** E9: ui.openUrl opens a new web screen, ui.setTitle titles this one, analyze answers the environment, ui.openGoto runs an app scheme (G8 gotoMK). */
    @Test fun e9_uiAndAnalyzeBridges() {
        val act = mk().get()
        val wv = act.getWebView()!!
        wv.JsInterface().call("ui", "openUrl", """{"url":"$PAGE#next","target":1}""")
        val next = shadowOf(act).nextStartedActivity
        assertEquals(SnailWebAct::class.java.name, next.component!!.className)
        assertEquals("$PAGE#next", next.getStringExtra(MKWebActivity.PARAM_START_URL))
        wv.JsInterface().call("ui", "setTitle", """{"title":"Help"}""")
        assertEquals("Help", act.title)
        wv.JsInterface().call("analyze", "currentEnvironmentIsProduction", """{"callback":"onEnv"}""")
        assertTrue(shadowOf(wv).lastEvaluatedJavascript.contains("onEnv"))
        val mkUrl = java.net.URLEncoder.encode("$PAGE#mk", "UTF-8")
        wv.JsInterface().call("ui", "openGoto", """{"param":"snailapp://gotoMK?url=$mkUrl"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val goto = shadowOf(act).nextStartedActivity
        assertEquals(SettingAct::class.java.name, goto.component!!.className)
    }

    /** B9: the app's global events from pages open the app's own screens. */
    @Test fun b9_globalEventsOpenNativeScreens() {
        val act = mk().get()
        GlobalEventProcessor.processGlobalEvent(act, GlobalEventManager.Event("openNoticeSetting"))
        assertEquals(NoticeSettingAct::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    /** A8: the preference page's "closePreference" closes the screen. */
    @Test fun a8_preferencePageClosesOnEvent() {
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        val act = Robolectric.buildActivity(FeedLikeTypeMkWebActivity::class.java, FeedLikeTypeMkWebActivity.createIntent(ctx, "test")).setup().get()
        act.getWebView()!!.JsInterface().call("globalEvent", "postEvent", """{"name":"closePreference","data":{"change":false}}""")
        assertTrue(act.isFinishing)
    }

    class HelpFragment : MKFragment() {
        override fun getUrl() = PAGE
    }

    /** B8: MKFragment shows its page with the page bridges. */
    @Test fun b8_mkFragmentLoadsPageWithBridges() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val f = HelpFragment()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        assertEquals(PAGE, shadowOf(f.mkWebView).lastLoadedUrl)
        assertNotNull(f.mkWebView.getBridge("ui"))
        assertNotNull(f.mkWebView.getBridge("globalEvent"))
    }

    /** B8: when the page's renderer dies under the fragment's default listener, the dead web view is taken out and released. */
    @Test fun b8_deadRendererWebViewReleased() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val f = HelpFragment()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val wv = f.mkWebView
        assertTrue(shadowOf(wv).webViewClient.onRenderProcessGone(wv, null))
        assertTrue(wv.isReleased)
        assertNull(wv.parent)
    }

    /** A23: the login page sends the code and the login through the app's client, then "loginSuccess" signs the user in and opens home. */
    @Test fun a23_loginPageSignsInThroughAppClient() {
        ApiConfig.host = server.baseUrl()
        val url = "https://m.webapp.example/lovesnail/mk/v-/4.x/login.html?_bid=1003381"
        val act = Robolectric.buildActivity(SnailWebAct::class.java, Intent().putExtra("param_start_url", url)).setup().get()
        val wv = act.getWebView()!!
        // The page calls the bridge once it has loaded (after the offline package check).
        for (i in 0 until 100) if (wv.url == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val phone = "13800001234"
        wv.JsInterface().call("http", "post", """{"url":"${server.baseUrl()}/v1/phone/code/send","params":{"phone":"$phone"},"callback":"onSent"}""")
        waitFor(wv, "onSent")
        val code = Regex("\"code\":\"(\\d+)\"").find(URL("${server.baseUrl()}/stub/sms/last?phone=$phone").readText())!!.groupValues[1]
        wv.JsInterface().call("http", "post", """{"url":"${server.baseUrl()}/v1/users/login","params":{"phone":"$phone","code":"$code"},"callback":"onLogin"}""")
        waitFor(wv, "onLogin")
        assertTrue(UserManager.getInstance().getToken().isNotEmpty())
        wv.JsInterface().call("globalEvent", "postEvent", """{"name":"loginSuccess"}""")
        assertTrue(UserManager.getInstance().isLogin())
        assertTrue(shadowOf(act).nextStartedActivity.component!!.className.contains("Home"))
    }
}
