/*
 * Checks that a page's logUploader "uploadLog" command reaches MMStatistics as a tracked event,
 * with err_msg kept as text and err_code kept as the string "5". The test turns statistics on and
 * installs an upload callback that turns each uploaded file into an EventBatch on a queue. It then
 * attaches to the application, runs the bridge command from a web view, flushes, and waits on that
 * queue.
 */
package audit

import android.app.Activity
import android.app.Application
import app.bridge.namespace.LogUploaderBridge
import app.event.batch.EventBatch
import com.talvetra.mmstatistics.MMStatistics
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talvetra.com.mklibrary.core.base.ui.MKWebView
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/** Audit of area E: a rule a job rests on that no other test catches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuditETest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Undoes the attach made inside the test, so the callback and attached state do not carry into
     * the next test.
     */
    @After fun detach() = MMStatistics.detach(app)

    /** E9 slip: a page's uploadLog keeps its error text in the tracked event (it was read as a number, giving "0"). */
    @Test fun e9_uploadLogKeepsErrorText() {
        val batches = LinkedBlockingQueue<EventBatch>()
        MMStatistics.isEnabled = true
        MMStatistics.automaticUploadCountThreshold = 1000
        // Each uploaded file is gunzipped and parsed as an EventBatch, then queued for the poll at
        // 42 to pick up.
        MMStatistics.uploadCallback = { f: File -> batches.add(EventBatch.parseFrom(GZIPInputStream(f.inputStream()).readBytes())); true }
        MMStatistics.attach(app)
        val wv = MKWebView(Robolectric.buildActivity(Activity::class.java).setup().get())
        LogUploaderBridge(wv).runCommand("logUploader", "uploadLog", JSONObject("""{"type":"js","err_code":5,"err_msg":"timeout"}"""))
        MMStatistics.flushEvents()
        val events = batches.poll(10, TimeUnit.SECONDS)!!.eventsList
        // Attribute values are compared as strings, so the JSON number 5 must arrive as "5" and
        // the text "timeout" must arrive unchanged.
        assertTrue(events.any { it.header.attributesMap["err_msg"] == "timeout" && it.header.attributesMap["err_code"] == "5" })
    }
}
