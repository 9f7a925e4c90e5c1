/*
 * Drives the app's two toast helpers under Robolectric and reads what they showed through
 * ShadowToast. Before every test, setUp hands both helpers the application context and calls
 * Toaster.reset(). Each test then counts shown toasts from zero and reads the text from the custom
 * layout.
 */
package app.toast

import android.app.Application
import android.widget.TextView
import app.common.util.AppUtils
import app.common.util.ToastUtils
import com.pelrotia.lovesnail.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** G31 (Toaster/CustomToast) and E23 (ToastUtils): toasts on the main thread, repeats within 2 s dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToastTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Toaster.setContext(app)
        Toaster.reset()
        AppUtils.setAppContext(app)
        ToastUtils.setAppContext(app)
    }

    /**
     * Reads the text of the toast_text view in the latest toast's custom layout. The !! fails the
     * test with an exception if that toast has no custom view.
     */
    private fun latestText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

    @Test
    fun g31_sameMessageWithinTwoSecondsIsShownOnce() {
        Toaster.showText("saved", Toaster.LENGTH_SHORT)
        Toaster.showText("saved", Toaster.LENGTH_SHORT)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("saved", latestText())
        // A different text is shown at once, even inside the 2 s window that blocked the repeat.
        Toaster.showText("failed", Toaster.LENGTH_SHORT)
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("failed", latestText())
    }

    @Test
    fun g31_backgroundThreadToastIsPostedToMainThread() {
        val t = Thread { Toaster.showText("from io", Toaster.LENGTH_SHORT) }
        // join() only waits for the worker thread. The toast is expected to wait on the main
        // looper until idleMainLooper runs it.
        t.start(); t.join()
        ShadowLooper.idleMainLooper()
        assertEquals("from io", latestText())
    }

    @Test
    fun e23_toastUtilsShowsCustomLayoutAndSkipsEmptyText() {
        // Two calls but an expected count of 1, because the empty text must show nothing.
        ToastUtils.showShort("")
        ToastUtils.showShort("hello")
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("hello", latestText())
    }
}
