package web

import app.browser.util.BackPressUtil
import app.mk.request2.MKRequestConfig
import app.mk.request2.MkRequestFactory
import app.mk.update.MkRequest
import app.net.config.ApiConfig
import app.setting.bridge.VerificationJsBridge
import k.a.a.f.store.FepConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs B30 (front-end publish strategies), F31 (MK requests), E10 (web page helpers), G26 (verification bridge). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MkJobsTest {
    private val login = "https://m.webapp.example/lovesnail/mk/v-/4.x/login.html"
    private val fep = """{"data":{"name":"fep","strategies":{
        "login":{"prefix":"https://cdn.example","project":"lovesnail","newVersion":"5.x","greyVersion":"4.x","bids":["1003381"]},
        "feed":{"prefix":"https://cdn.example","ttl":60000}}}}"""

    /** B30: a project's grey version is served from the publish prefix with a "grey" folder; other bids get no strategy. */
    @Test fun b30_projectStrategyRewritesGreyVersion() {
        val store = FepConfigStore(fep)
        val strategy = store.getStrategy("login", "1003381")!!
        assertEquals("https://cdn.example/lovesnail/mk/v-/4.x/grey/login.html", strategy.resolveUrl(login))
        assertEquals("https://cdn.example/lovesnail/mk/v-/5.x/login.html", strategy.resolveUrl(login.replace("4.x", "5.x")))
        assertNull(store.getStrategy("login", "1000000"))
    }

    /** B30 rule: a project page path that starts with the project gets the "grey" folder right after it. */
    @Test fun b30_greyFolderAfterLeadingProjectSegment() {
        val strategy = FepConfigStore(fep).getStrategy("login", "1003381")!!
        assertEquals("https://cdn.example/lovesnail/grey/login/4.x/a.js",
            strategy.resolveUrl("https://m.webapp.example/lovesnail/login/4.x/a.js"))
    }

    /** B30 rule: evictExpired drops only a strategy whose ttl has run out (the slip dropped the unexpired). */
    @Test fun b30_evictExpiredDropsOnlyExpired() {
        val store = FepConfigStore(fep)
        store.evictExpired("b", "feed", System.currentTimeMillis())
        assertNotNull(store.getStrategy("feed", "b"))
        store.evictExpired("b", "feed", System.currentTimeMillis() - 120_000)
        assertNull(store.getStrategy("feed", "b"))
    }

    /** F31: the update-check request goes to the API host with the common fields; an account's own endpoint wins. */
    @Test fun f31_checkUpdateRequestCarriesCommonFields() {
        val req = MkRequestFactory.createCheckUpdateRequest(MKRequestConfig("30.5", "120.1"))
        assertEquals(ApiConfig.hostFor("https://api.app.example") + "/v4/config/ext/checkUpdate", req.getUrl())
        assertEquals("30.5", req.getParams()!!["lat"])
        assertTrue(req.getParams()!!.containsKey("clientVersion"))
        assertTrue(req.getHeaders()!!["Uagent"]!!.contains("Android/"))
        val own = object : MKRequestConfig() {
            override fun getCheckUpdateRequest() = MkRequest("https://x.example/check", hashMapOf("bid" to "7"), null)
        }
        val custom = MkRequestFactory.createCheckUpdateRequest(own)
        assertEquals("https://x.example/check", custom.getUrl())
        assertEquals("7", custom.getParams()!!["bid"])
    }

    /** E10: a page asks for no swipe-back with forbidLeftSlide=1. */
    @Test fun e10_forbidLeftSlideReadFromUrl() {
        assertTrue(BackPressUtil.isLeftSlideForbidden("$login?forbidLeftSlide=1"))
        assertTrue(!BackPressUtil.isLeftSlideForbidden(login))
    }

    /** G26: the verification page's JS calls reach the screen's callback. */
    @Test fun g26_verificationBridgeForwardsPageCalls() {
        val seen = ArrayList<String>()
        val bridge = VerificationJsBridge().setJsCallBack(object : VerificationJsBridge.VerificationJsCallBack {
            override fun setTitle(name: String?) { seen.add("title:$name") }
            override fun closeWebView() { seen.add("close") }
            override fun authenticationSucceeded(site: String?) { seen.add("ok:$site") }
        })
        bridge.setTitle("Verify")
        bridge.authenticationSucceeded("zhima")
        bridge.closeWebView()
        assertEquals(listOf("title:Verify", "ok:zhima", "close"), seen)
    }
}
