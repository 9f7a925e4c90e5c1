package stats

import android.app.Activity
import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.event.batch.EventBatch
import app.stats.event.ClickEvent
import com.talvetra.mmstatistics.MMStatistics
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.mmstatistics.event.PVEvent
import com.talvetra.platform.metatransfer.protobuf.GenericEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/** Statistics SDK jobs: C14 (SDK, queue, upload), C15 (event proto), E33 (batch proto). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsSdkTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val batches = LinkedBlockingQueue<EventBatch>()
    private var accept = true

    @Before
    fun attach() {
        MMStatistics.isEnabled = true
        MMStatistics.automaticUploadCountThreshold = 1000
        MMStatistics.uploadCallback = { file: File ->
            if (accept) batches.add(EventBatch.parseFrom(GZIPInputStream(file.inputStream()).readBytes()))
            accept
        }
        MMStatistics.attach(app)
    }

    @After
    fun detach() = MMStatistics.detach(app)

    private fun flushAndTake(): EventBatch {
        MMStatistics.flushEvents()
        return batches.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no upload")
    }

    private fun click(page: String) = ClickEvent.configureAndSend {
        withPage(Event.Page(page)).withAction(Event.Action("like")).setLogId("L1")
    }

    /** C14 + C15 + E33: a tracked click is queued in SQLite and uploaded as one gzip EventBatch. */
    @Test
    fun c14_c15_e33_clickIsQueuedAndUploadedAsGzipBatch() {
        click("feed")
        val event = flushAndTake().getEvents(0)
        assertEquals(GenericEvent.PayloadCase.CLICK_EVENT_BODY, event.payloadCase)
        assertEquals("feed", event.clickEventBody.pageName)
        assertEquals("like", event.clickEventBody.elementName)
        assertEquals("click", event.header.eventType)
    }

    /** C14 rule: a rejected upload keeps the events queued; the next upload sends them once. */
    @Test
    fun c14_rejectedUploadKeepsEvents() {
        accept = false
        click("a")
        MMStatistics.flushEvents()
        Thread.sleep(500)
        accept = true
        click("b")
        val pages = flushAndTake().eventsList.map { it.clickEventBody.pageName }
        assertEquals(listOf("a", "b"), pages)
    }

    /** C14 slip: the header carries location in its location fields, not in the speed fields. */
    @Test
    fun c14_headerKeepsLocationApartFromSpeeds() {
        MMStatistics.locationFetcher = { 120.1234 to 30.5 }
        try {
            click("map")
        } finally {
            MMStatistics.locationFetcher = { null }
        }
        val header = flushAndTake().getEvents(0).header
        assertEquals(120.12f, header.longitude, 0.001f)
        assertEquals(30.5f, header.latitude, 0.001f)
        assertEquals(0f, header.downloadSpeed, 0f)
        assertEquals("", header.ipAddress)
    }

    /** C14: under a locale with a decimal comma the header still carries the location. */
    @Test
    fun c14_headerLocationUnderDecimalCommaLocale() {
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        MMStatistics.locationFetcher = { 120.1234 to 30.5 }
        try {
            click("map")
        } finally {
            MMStatistics.locationFetcher = { null }
            java.util.Locale.setDefault(locale)
        }
        val header = flushAndTake().getEvents(0).header
        assertEquals(120.12f, header.longitude, 0.001f)
        assertEquals(30.5f, header.latitude, 0.001f)
    }

    /** C14: a shown screen that names its page gives PV enter and exit events; exposures go to the long-term queue. */
    @Test
    fun c14_screenShownGivesPageViewsAndExposure() {
        val controller = Robolectric.buildActivity(PageActivity::class.java).setup()
        ExposureEvent.create(ExposureEvent.Type.Normal).withPage(Event.Page("feed")).withAction(Event.Action("card")).saveIfEnabled()
        controller.pause().stop() // going to the background flushes the queue
        val events = flushAndTake().eventsList
        // pages that earlier tests left open in this JVM leave too; this screen's page enters and leaves once
        val pv = events.filter { it.payloadCase == GenericEvent.PayloadCase.PV_EVENT_BODY && it.pvEventBody.pageName == "test.page" }.map { it.pvEventBody.type }
        assertEquals(listOf("Enter", "Exit"), pv)
        assertTrue(events.any { it.showEventBody.elementName == "card" })
    }

    class PageActivity : Activity(), PVEvent.Helper {
        override fun getPVPage() = Event.Page("test.page")
        override fun getPVExtra(): Map<String, String?>? = null
    }
}
