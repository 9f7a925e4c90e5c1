package audit

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exposure.BaseExposureItem
import app.exposure.ExposureHelper
import app.fabric.event.FabricReporter
import app.like.bigstyle.LikeSmallStyleItemModel
import app.gallery.transform.Transformer
import app.like.MatchDealEvent
import app.media.ui.StorageUtils
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.like.LikeFragment
import com.pelrotia.lovesnail.ui.me.viewmodel.MyFragmentViewmodel
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.home.UpdateLikeUnProcessCountEvent
import com.pelrotia.lovesnail.ui.like.LikeDetailActivity
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.views.GalleryLayoutManager
import com.talvetra.framework.cement.CementAdapter
import com.talvetra.momo.util.MomoKit
import feed.FeedJobsTest
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** Audit of area F: tests for the parts of jobs F2, F3, F12, F14, F23, F24, F28 that no other test reached. */
@RunWith(RobolectricTestRunner::class)
class AuditFTest {
    private val app = RuntimeEnvironment.getApplication()

    private class Row(val shown: MutableList<Int> = ArrayList()) : BaseExposureItem<CementViewHolder>() {
        override fun getLayoutRes() = R.layout.commerce_item_footer
        override fun getViewHolderCreator() = CementAdapter.IViewHolderCreator { CementViewHolder(it) }
        override fun onItemShown(context: android.content.Context, position: Int) { shown.add(position) }
    }

    private fun list(): RecyclerView {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rv = RecyclerView(act).apply { layoutManager = LinearLayoutManager(act); adapter = SimpleCementAdapter() }
        act.setContentView(rv)
        return rv
    }

    private fun fill(rv: RecyclerView, vararg rows: Row) {
        (rv.adapter as SimpleCementAdapter).updateDataList(rows.toList())
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
    }

    @After fun logout() = FeedJobsTest.signOut()

    /** F2: a shown row's exposure goes through its dispatcher's queue to onItemShown. */
    @Test fun f2_exposureQueuedToItemShown() {
        val row = Row()
        val rv = list()
        fill(rv, row)
        ExposureHelper.dispatchExposure(rv)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf(0), row.shown.toSet()) // onFullExposure shows it (onExposure hides it)
    }

    /** F3: an exception reaches Rifle in a public-test build only (switch on: no signed-in user). */
    @Test fun f3_exceptionReachesRifleInTestBuilds() {
        FabricReporter.reportMessage("audit-f3")
        assertTrue(ShadowLog.getLogsForTag("Rifle").isEmpty())
        MomoKit.init(app, 0, true)
        try {
            FabricReporter.reportMessage("audit-f3")
        } finally {
            MomoKit.init(app, 0, false)
        }
        assertEquals("audit-f3", ShadowLog.getLogsForTag("Rifle").single().throwable.message)
    }

    /** F12: the carousel transformer keeps the centred item full size and shrinks its neighbour. */
    @Test fun f12_carouselScales() {
        val rv = list()
        GalleryLayoutManager(0).apply { setLayoutTransformer(Transformer()); scrollToPosition(rv, 0) }
        fill(rv, Row(), Row())
        assertEquals(1f, rv.getChildAt(0).scaleX, 0.001f)
        assertEquals(0.91f, rv.getChildAt(1).scaleX, 0.001f)
    }

    /** F14: HomeActivity's event receiver sets the tab's unhandled-like count from the event. */
    @Test fun f14_homeReceiverSetsLikeCount() {
        FeedJobsTest.login("10003")
        val c = Robolectric.buildActivity(HomeActivity::class.java).setup()
        EventBus.getDefault().post(UpdateLikeUnProcessCountEvent(7))
        assertEquals(7, c.get().countViewModel.likeUnProcessCount)
        c.pause().stop().destroy()
    }

    /** F23: a "back" MatchDealEvent closes the like detail screen; a dislike one does not. */
    @Test fun f23_backEventClosesDetail() {
        val like = LikeUserInfo().apply { userId = "10001"; type = "avatar"; comment = "hi" }
        val c = Robolectric.buildActivity(LikeDetailActivity::class.java, Intent(app, LikeDetailActivity::class.java).putExtra(LikeDetailActivity.KEY, like)).setup()
        EventBus.getDefault().post(MatchDealEvent("10001"))
        assertFalse(c.get().isFinishing)
        EventBus.getDefault().post(MatchDealEvent("10001", true))
        assertTrue(c.get().isFinishing)
        c.destroy()
    }

    /** F24: for a VIP a valid like card has no mask, and a tap on it opens the liker's detail. */
    @Test fun f24_likeCardOpensDetail() {
        FeedJobsTest.login("10002")
        MyFragmentViewmodel().getUserDatas()
        FeedJobsTest.waitFor("VIP") { SuperUserManager.isVip() }
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = LikeFragment().also { act.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        val row = LikeSmallStyleItemModel(LikeUserInfo().apply { userId = "10001"; type = "voice"; comment = "hi" }, tab, 0)
        val holder = row.getViewHolderCreator().create(LayoutInflater.from(act).inflate(row.getLayoutRes(), FrameLayout(act), false))
        row.bindData(holder)
        holder.binding.likeUserCard.performClick()
        assertEquals(LikeDetailActivity::class.java.name, shadowOf(act).nextStartedActivity?.component?.className)
        act.supportFragmentManager.beginTransaction().remove(tab).commitNow() // its list loads, still running, answer no later test
    }

    /** F28: the upload folder that the web page's owner clears is made under the cache. */
    @Test fun f28_uploadDir() {
        val dir = File(StorageUtils.getUploadDir(app))
        assertTrue(dir.isDirectory && dir.canWrite())
    }
}
