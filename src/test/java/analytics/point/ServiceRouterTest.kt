/*
 * Robolectric tests checking that calls on tracking interfaces obtained from ServiceRouter end up
 * as events uploaded by the statistics SDK. Before each test the SDK is attached with an upload
 * callback that gunzips each uploaded file, parses it as an EventBatch and queues it. uploaded()
 * forces a flush and takes one batch from that queue. The tests then compare that batch's events,
 * in call order, with the expected page, element, attribute and event-type values.
 */
package analytics.point

import android.app.Application
import app.event.batch.EventBatch
import app.feed.ProfileEventApi
import app.pay.dialog.PurchaseEvents
import com.talvetra.mmstatistics.MMStatistics
import com.talvetra.platform.metatransfer.protobuf.GenericEvent
import lordazo.annotation.ClickEvent
import lordazo.annotation.KeyValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/** B35 (annotation tracking), F7 (ProfileEventApi), G14 (PurchaseEvents): a call of a tracking interface reaches the statistics SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceRouterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val batches = LinkedBlockingQueue<EventBatch>()

    /**
     * One method has a click annotation with an empty action and the other has no tracking
     * annotation. They check that neither produces an event nor throws.
     */
    interface Broken {
        @ClickEvent(page = "p", action = "", requireId = "r")
        fun noAction(@KeyValue("k") v: String)
        fun notAnnotated()
    }

    @Before
    fun attach() {
        MMStatistics.isEnabled = true
        // A threshold of 1000 keeps the few events a test logs from being uploaded by count before
        // uploaded() flushes them together.
        MMStatistics.automaticUploadCountThreshold = 1000
        MMStatistics.uploadCallback = { f: File -> batches.add(EventBatch.parseFrom(GZIPInputStream(f.inputStream()).readBytes())); true }
        MMStatistics.attach(app)
    }

    @After
    fun detach() = MMStatistics.detach(app)

    private fun uploaded(): List<GenericEvent> {
        MMStatistics.flushEvents()
        // Waits up to 10 seconds for the callback's batch. A missing upload fails with an
        // AssertionError instead of hanging the test.
        return (batches.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no upload")).eventsList
    }

    @Test
    fun f7_g14_b35_annotatedCallsBecomeClickTaskAndExposureEvents() {
        ServiceRouter.getService(ProfileEventApi::class.java).logMomentTopTab(mapOf("tab" to "recommend"))
        // get and create are exercised alongside getService, so each of the three lookups must
        // return a working proxy.
        ServiceRouter.get(ProfileEventApi::class.java).logPushNoToken()
        ServiceRouter.create(PurchaseEvents::class.java).sendSuperlikeProfile(mapOf("uid" to "7"))
        val events = uploaded()
        assertEquals(3, events.size)
        assertEquals("moment.moment_list", events[0].clickEventBody.pageName)
        assertEquals("moment.top_tab_button", events[0].clickEventBody.elementName)
        assertEquals("recommend", events[0].header.attributesMap["tab"])
        assertEquals("app", events[1].taskEventBody.type)
        assertEquals("window.send_superlike_button", events[2].showEventBody.elementName)
    }

    @Test
    fun b35_malformedPointsAreDroppedNotThrown() {
        val broken = ServiceRouter.getService(Broken::class.java)
        broken.noAction("x")   // empty action → rejected by the handler
        broken.notAnnotated()  // no tracking annotation
        ServiceRouter.getService(ProfileEventApi::class.java).logPushNoToken()
        // Of the three calls, only the annotated one is expected in the upload.
        assertEquals(1, uploaded().size)
    }
}
