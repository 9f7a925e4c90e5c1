package feed

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrotia.lovesnail.ui.feed.FeedFragment
import com.pelrotia.lovesnail.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** F10 / A5: the card's footer. */
@RunWith(RobolectricTestRunner::class)
class CardFooterTest {
    @After fun logout() = FeedJobsTest.signOut()

    /** On the feed tab's card, the footer's 回到顶部 has a size and room under it; a tap on it scrolls the card back to its top. */
    @Test fun f10_footerBackToTop() {
        FeedJobsTest.login("10003")
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = host.get()
        val feed = FeedJobsTest.waitFor("feed tab") { home.getTabFragment("feed") as? FeedFragment }
        val list = FeedJobsTest.waitFor("card") { feed.curFragment?.takeIf { it.isAdded } }.binding.userInfoList
        FeedJobsTest.waitFor("the feed's loading cover to go") { home.findViewById<View>(com.pelrotia.lovesnail.R.id.loading_layout).visibility == View.GONE }
        val last = list.adapter!!.itemCount - 1
        // Its photo rows take their height when their photos arrive: scroll again until the footer shows.
        val footer = FeedJobsTest.waitFor("the footer row on screen") { list.scrollToPosition(last); list.findViewHolderForAdapterPosition(last)?.itemView }
        val toTop = footer.findViewById<ViewGroup>(com.pelrotia.lovesnail.R.id.llayout_to_top)
        assertEquals("回到顶部", (toTop.getChildAt(0) as TextView).text.toString())
        assertTrue(toTop.width > 0 && toTop.height > 0 && footer.height > toTop.bottom)
        assertTrue((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
        val at = IntArray(2).also { toTop.getLocationInWindow(it) }.let { floatArrayOf(it[0] + toTop.width / 2f, it[1] + toTop.height / 2f) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0], at[1], 0))
        FeedJobsTest.waitFor("the card's top") { list.computeVerticalScrollOffset() == 0 }
        host.destroy() // its tabs answer no later test
    }
}
