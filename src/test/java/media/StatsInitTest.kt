package media

import android.app.ActivityManager
import android.app.Application
import app.device4.ProcessUtils
import app.net.config.ApiConfig
import app.stats.event.ClickEvent
import com.pelrotia.lovesnail.AppApplication
import com.talvetra.mmstatistics.MMStatistics
import com.talvetra.mmstatistics.event.Event
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class StatsInitTest {
    /** B22: once the app starts its SDKs (privacy agreed), a tracked click reaches the back end's log endpoint as a batch. */
    @Test
    fun b22_initUploadsClicksToLogEndpoint() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The set-up runs in the main process only: this test runs as the app's process.
        ShadowProcess.setPid(4190001)
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, 4190001, arrayOf())))
        val server = BackendServer.start(0)
        try {
            ApiConfig.host = server.baseUrl()
            MMStatistics.detach(app) // the SDK singleton outlives a test: drop an attach of an earlier test's app
            ProcessUtils::class.java.getDeclaredField("mainProcessFlag").apply { isAccessible = true }.set(null, null) // and its process answer
            // a user left logged in by an earlier test skips the privacy popup, so onCreate ran initSdk before the lines above
            AppApplication::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }.set(app, false)
            (app as AppApplication).initSdk()
            ClickEvent.configureAndSend { withPage(Event.Page("feed")).withAction(Event.Action("like")).setLogId("L1") }
            MMStatistics.flushEvents()
            var batches = ""
            for (i in 0 until 100) {
                batches = URL(server.baseUrl() + "/stub/log/batches").readText()
                if (batches.contains("\"events\":")) break
                Thread.sleep(100)
            }
            assertTrue(batches, batches.contains("\"events\":1"))
        } finally {
            MMStatistics.detach(app)
            server.stop()
        }
    }
}
