/*
 * Runs three UI paths through the app's own classes under Robolectric. The first taps a profile
 * card on the home screen's standout tab. The second picks a text tab in a pager tab host. The
 * third binds the boost row of the my-page list. The card test logs in through the shared feed
 * test helpers, waits on asynchronous loading with waitFor, and relies on signOut after each test.
 * The boost test sets a global exposure status and resets it to an empty ExposureInfo at the end.
 */
package audit

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.BaseHosts
import app.ui.me.IMyFragmentProvider
import app.ui.me.MyPageChildBoostModel
import app.ui.tab.TextTab
import com.google.android.material.tabs.MomoTabLayout
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.me.bean.ExposureInfo
import com.pelrotia.lovesnail.ui.me.bean.PageListData
import network.gson.GsonUtils
import app.ui.greatfeed.itemmodel.GreatFeedProfileModel
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import com.pelrotia.lovesnail.ui.greatfeed.GreatFeedFragment
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.talvetra.framework.cement.CementAdapter
import feed.FeedJobsTest.Companion.login
import feed.FeedJobsTest.Companion.signOut
import feed.FeedJobsTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Audit of area D: jobs whose tests did not go through the job's own classes. */
@RunWith(RobolectricTestRunner::class)
class AuditDTest {
    @After fun logout() = signOut()

    /** D28: the standout tab's profile card, tapped, opens that user's detail page. */
    @Test fun d28_profileCardOpensDetail() {
        login("10004")
        // visible() attaches the activity's window, so its views can be laid out and take clicks.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        home.selectTab(HomeActivity.FragmentTabs.getGreatFeedTab(), null)
        val tab = waitFor("standout tab") { home.getTabFragment("greatfeed") as? GreatFeedFragment }
        val rv = tab.vb.greatRecyclerView
        // waitFor keeps polling while the block returns null, so it returns the first profile
        // model once the adapter holds one.
        val card = waitFor("profile card") { (rv.adapter as? CementAdapter)?.models?.firstOrNull { it is GreatFeedProfileModel } as? GreatFeedProfileModel }
        // The raw ints act as MeasureSpecs with mode UNSPECIFIED and sizes 1080 and 1920; the
        // layout pass binds the visible models, so the card gets a root view.
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        // getRootView is null until the card is bound, so the test waits for it before clicking.
        waitFor("card bound") { card.getRootView() }.performClick()
        // Idling runs the click's posted work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CommerceLikeDetailAct::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.getTabFragment("like")?.let { home.supportFragmentManager.beginTransaction().remove(it).commitNow() } // its like tab hears no later test's like events
    }

    /** D14: a tab group's text tabs show their titles in the strip; tapping one selects its page. */
    @Test fun d14_textTabsInStrip() {
        val host = Robolectric.buildActivity(BaseHosts.PagerTabHost::class.java).setup().get()
        val tabs = listOf(TextTab("A", BaseHosts.TabA::class.java), TextTab("B", BaseHosts.TabB::class.java))
        // setTabs fills each tab's titleView, so the second tab shows "B".
        host.setTabs(tabs)
        assertEquals("B", tabs[1].titleView!!.text.toString())
        (host.findViewById(R.id.tab_layout) as MomoTabLayout).getTabAt(1)!!.view.performClick()
        // The strip tab's click lands through the main looper, so the test idles before checking
        // currentPosition.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.currentPosition)
    }

    /** D31: a running boost shows its count and remaining time; stopping it brings the plain icon back. */
    @Test fun d31_boostRow() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // An "active" status makes the row render in its running form with a count and remaining
        // time.
        SuperUserManager.updateExposureStatus(ExposureInfo().apply { status = "active" })
        // The count comes as the string "3", and remainSec 125.0 is 0 h 2 min 5 s, which gives "剩余
        // 00:02:05" (remaining).
        val data = GsonUtils.fromJson2("""{"id":"boost","pageExt":{"count":"3","remainSec":125.0}}""", PageListData::class.java)
        val model = MyPageChildBoostModel(object : IMyFragmentProvider {
            override fun isFragmentVisible() = true
            override fun getAct() = act
        }, data)
        // The row's layout is inflated without a parent and set as the activity content, so the
        // holder's views are attached before bindData.
        val h = model.getViewHolderCreator().create(LayoutInflater.from(act).inflate(model.getLayoutRes(), null).also { act.setContentView(it) })
        model.bindData(h)
        assertEquals("3", h.binding.animText.text.toString())
        assertEquals("剩余 00:02:05", h.binding.tvDesc.text.toString())
        // After the refresh and an idle, the plain icon is visible again.
        model.refreshBoostSubTitle("", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, h.binding.ivIcon.visibility)
        // The status is reset so later tests do not see an active boost.
        SuperUserManager.updateExposureStatus(ExposureInfo())
    }
}
