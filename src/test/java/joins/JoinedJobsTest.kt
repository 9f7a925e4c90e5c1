/*
 * Runs jobs across several of the app's parts. The first test drives a chooseVideo event from the
 * settings page's WebView. It follows the event through the picker's result, the preview
 * activity's upload and that activity's result, back to a script evaluated in the WebView. The
 * other tests check an exposure item's shown-then-hidden order, a grey-version URL rewrite, a gzip
 * round trip, relative day labels and a canvas property read in the script runtime.
 */
package joins

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.canvas.Canvas2DModule
import app.device.util.DateUtil
import app.exposure.BaseExposureItem
import app.net.config.ApiConfig
import app.ui.cement.CementViewHolder
import app.util2.GzipUtils
import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.ui.video.VideoPreviewActivity
import com.pelrotia.lovesnail.user.UserLoginInfo
import com.talvetra.framework.cement.CementAdapter
import com.zhihu.matisse.Matisse
import k.a.a.config.FepConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import script.js.JsRuntime
import stubs.backend.BackendServer
import java.io.File
import java.util.Date

/** Jobs as the program joins them across its parts (the push tap's join: session.PushSchemeTest.g18_pushMessageOpensHome). */
@RunWith(RobolectricTestRunner::class)
class JoinedJobsTest {
    /**
     * The application is shared by the permission grant and the exposure calls.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A41, G26: the settings page's chosen video, trimmed and uploaded, reaches the page's callback; one picker opens. */
    @Test
    fun a41_g26_uploadedVideoReachesPageCallback() {
        val server = BackendServer.start(0)
        // finally logs out and stops the server even when an assertion fails.
        try {
            ApiConfig.host = server.baseUrl()
            UserManager.instance.fullLogin(UserLoginInfo("10005", server.store().issueToken("10005")))
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val c = Robolectric.buildActivity(SettingAct::class.java, Intent().putExtra("param_start_url", "https://m.webapp.example/setting.html")).setup()
            val act = c.get()
            val wv = act.getWebView()!!
            // The message names "onVideo" as the callback; the final script is checked for that
            // name.
            act.onGlobalEventReceived(GlobalEventManager.Event("chooseVideo").setMessage("""{"callback":"onVideo"}""").setSourceWebView(wv))
            shadowOf(Looper.getMainLooper()).idle()
            val picker = shadowOf(act).nextStartedActivityForResult
            // After the first call takes the picker intent, a null here proves only one activity
            // was started for a result.
            assertNull(shadowOf(act).nextStartedActivityForResult) // one picker only
            val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            val frame = File.createTempFile("frame", ".jpg").apply { writeBytes(ByteArray(16)) }
            // The picker's result lists the clip under Matisse's selection key; the settings
            // activity answers by starting the preview.
            shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf(clip.path)))
            val preview = shadowOf(act).nextStartedActivityForResult
            val trim = Robolectric.buildActivity(VideoPreviewActivity::class.java, preview.intent).setup().get()
            // The upload runs on its own thread and is joined, so it has finished before the trim
            // activity's result is read.
            Thread { trim.uploadFile(frame.path, clip.path) }.apply { start(); join() }
            // The trim activity's own result code and intent are handed back as the preview's
            // result.
            shadowOf(act).receiveResult(preview.intent, shadowOf(trim).resultCode, shadowOf(trim).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            val js = shadowOf(wv).lastEvaluatedJavascript
            // The script is the assertion message, so a failure shows what ran.
            assertTrue(js, js.contains("onVideo") && js.contains("thumbnail"))
            c.destroy()
        } finally {
            UserManager.instance.logout()
            server.stop()
        }
    }

    /** A partial exposure hides the item (F2), a project path's grey version gets its folder (B30); each row's exposure (C31) is in StatsUtilTest. */
    @Test
    fun f2_b30_addedCodeKeepsResults() {
        val seen = mutableListOf<String>()
        val row = object : BaseExposureItem<CementViewHolder>() {
            // Layout 0 is never inflated, since only the exposure callbacks are called.
            override fun getLayoutRes() = 0
            override fun getViewHolderCreator() = CementAdapter.IViewHolderCreator { CementViewHolder(it) }
            override fun onItemShown(context: Context, position: Int) { seen += "shown$position" }
            override fun onItemHidden(context: Context, position: Int) { seen += "hidden$position" }
        }
        row.onFullExposure(app, 3)
        row.onExposure(app, 3)
        shadowOf(Looper.getMainLooper()).idle()
        // A full exposure followed by a plain one at position 3 yields shown3 then hidden3; idle()
        // first lets posted work run.
        assertEquals(listOf("shown3", "hidden3"), seen)

        val fep = FepConfig.parse("""{"data":{"strategies":{"p":{"prefix":"https://cdn.example","project":"lovesnail","greyVersion":"4.2.1"}}}}""")
        // The host is replaced by the strategy's prefix, and a grey segment goes before the 4.2.1
        // version folder.
        assertEquals("https://cdn.example/m/lovesnail/lovesnail-login/grey/4.2.1/a.js",
            fep.strategies["p"]!!.resolveUrl("https://m.webapp.example/m/lovesnail/lovesnail-login/4.2.1/a.js"))
    }

    /** Gzip keeps multi-byte text whole (G38), 26 h ago reads yesterday (E27), a script reads back globalAlpha 0.5 (E18). */
    @Test
    fun g38_e27_e18_firstCommitSlips() {
        // Fifty multi-byte characters make up the text.
        val text = "跨越三千里".repeat(10)
        assertEquals(text, GzipUtils.decompress(GzipUtils.compress(text)))

        val midnight = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        // One day is 86,400,000 ms.
        val day = 24 * 3600_000L
        // midnight minus one day plus 60 s is yesterday at 00:01.
        assertEquals("昨天", DateUtil.formatRelativeDayGroup(Date(midnight - day + 60_000))) // yesterday 00:01
        assertEquals("前天", DateUtil.formatRelativeDayGroup(Date(midnight - 2 * day + 60_000)))
        // 23:59 three days back falls outside both labels and gets the empty result this expects.
        assertEquals("", DateUtil.formatRelativeDayGroup(Date(midnight - 2 * day - 60_000)))

        val runtime = JsRuntime()
        // onCreate registers NativeCanvasRenderingContext2D in the runtime; the script's last
        // expression is returned as a Number and compared within 0.001.
        Canvas2DModule().onCreate(runtime)
        assertEquals(0.5, (runtime.executeScript("var c = new NativeCanvasRenderingContext2D(4, 4); c.globalAlpha = 0.5; c.globalAlpha", "t.js") as Number).toDouble(), 0.001)
    }
}
