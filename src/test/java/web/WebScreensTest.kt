package web

import android.app.Activity
import android.content.Intent
import app.bridge.namespace.GlobalEventBridge
import app.web.factory.WebViewFactory
import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import com.pelrotia.lovesnail.ui.WebviewAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talvetra.com.mklibrary.core.base.ui.MKWebView

/** Jobs A4 (plain web view), E9 (JS bridges: global events, page requests), G39 (web container parts). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebScreensTest {
    private val page = "https://m.app.example/app/help.html?_bid=1003999"

    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A4: WebviewAct loads the "url" it was started with. */
    @Test fun a4_webviewActLoadsGivenUrl() {
        val intent = Intent().putExtra("url", page)
        val act = Robolectric.buildActivity(WebviewAct::class.java, intent).setup().get()
        assertEquals(page, shadowOf(act.binding.webView).lastLoadedUrl)
    }

    /** E9: a page's globalEvent.postEvent reaches the app's screens, marked with the page that sent it; "mk" events reach the page. */
    @Test fun e9_globalEventBridgeCarriesEventsBothWays() {
        val wv = MKWebView(activity()).apply { loadUrl(page) }
        wv.registerBridge("globalEvent", GlobalEventBridge(wv))
        val got = ArrayList<GlobalEventManager.Event>()
        val screen = object : GlobalEventManager.Subscriber {
            override fun onGlobalEventReceived(event: GlobalEventManager.Event?) { got.add(event!!) }
        }
        GlobalEventManager.getInstance().register(screen, "native")
        assertTrue(wv.JsInterface().call("globalEvent", "postEvent", """{"name":"loginSuccess","data":{"userId":"100"}}"""))
        GlobalEventManager.getInstance().unregister(screen, "native")
        assertEquals("loginSuccess", got.single().getName())
        assertEquals("100", got.single().getParams()["userId"])
        assertTrue(got.single().isFromWebView(wv))

        wv.JsInterface().call("globalEvent", "addEventListener", """{"callback":"onMkEvent"}""")
        GlobalEventManager.getInstance().sendEvent(GlobalEventManager.Event("refresh").setSrc("native").setDst("mk"))
        val js = shadowOf(wv).lastEvaluatedJavascript
        assertTrue(js.contains("onMkEvent") && js.contains("refresh"))
    }

    /** E9 rule: a page request to a host outside the whitelist is refused before any HTTP call. */
    @Test fun e9_httpBridgeRefusesHostOutsideWhitelist() {
        val wv = MKWebView(activity()).apply { loadUrl(page) }
        wv.JsInterface().call("http", "post", """{"url":"https://other.test/steal","callback":"cb"}""")
        assertTrue(shadowOf(wv).lastEvaluatedJavascript.contains("url not allowed"))
    }

    /** G39: a web view made ahead for a URL is handed out once, now shown by the asking screen. */
    @Test fun g39_factoryHandsOutPreloadedViewOnce() {
        val act = activity()
        WebViewFactory.instance.preload(act, page)
        val view = WebViewFactory.instance.create(act, page, null)!!
        assertSame(act, (view.context as android.content.MutableContextWrapper).baseContext)
        assertNull(WebViewFactory.instance.create(act, page, null))
    }

    /** G39: WebViewFragment's layout inflates the web container's view (layout constructor) and finds it. */
    @Test fun g39_webViewFragmentInflatesWebView() {
        val act = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val f = app.web.chrome.fragment.WebViewFragment()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        assertTrue(f.webView is MKWebView)
    }
}
