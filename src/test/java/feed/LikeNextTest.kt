package feed

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feed.FeedHelper
import app.net.config.ApiConfig
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.like.LikeDetailActivity
import com.pelrotia.lovesnail.ui.like.LikeFragment
import com.pelrotia.lovesnail.ui.like.itemmodel.LikeFirstCardItemModel
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.viewmodel.MyFragmentViewmodel
import com.pelrotia.lovesnail.user.UserLoginInfo
import feed.FeedJobsTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Issue 34.1 (A15, A16): 跳过 on the like tab's detail shows the next like; after the last, the detail closes. */
@RunWith(RobolectricTestRunner::class)
class LikeNextTest {
    /** A stand-in of its own, so the VIP has just the three likes sent here. */
    private val server = BackendServer.start(0)

    private fun login(uid: String) {
        ApiConfig.host = server.baseUrl()
        UserManager.instance.fullLogin(UserLoginInfo(uid, server.store().issueToken(uid)))
    }

    @After fun stop() { UserManager.instance.logout(); server.stop() }

    @Test fun skipShowsNextLikeThenCloses() {
        for (from in listOf("10001", "10003", "10004")) {
            login(from)
            var done = false
            FeedHelper.sendLikeWithCallbacks(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), false, "10002", "你好",
                UserAvatarBean().apply { userId = "10002" }, 0, "0", false, false, null, "swipe", { done = true }, { done = true })
            waitFor("the like of $from") { done }
        }
        login("10002")
        MyFragmentViewmodel().getUserDatas()
        waitFor("VIP status") { SuperUserManager.isVip() }
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = host.get()
        val tab = waitFor("likes tab") { home.getTabFragment("like") as? LikeFragment }
        val card = waitFor("the first like's card") { tab.cementAdapter?.getModels()?.indexOfFirst { it is LikeFirstCardItemModel }
            ?.let { tab.recyclerView.findViewHolderForAdapterPosition(it)?.itemView } }
        card.performClick()
        val detail = Robolectric.buildActivity(LikeDetailActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        fun shown() = detail.getLikeDetailFragment()?.likeUserData?.userId
        fun skip() = ArrayList<View>().also { detail.window.decorView.findViewsWithText(it, "跳过", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        val first = shown()
        skip()
        val next = waitFor("the next like") { shown()?.takeIf { it != first } }
        skip()
        val last = waitFor("the last like") { shown()?.takeIf { it != next } }
        assertEquals(setOf("10001", "10003", "10004"), setOf(first, next, last))
        skip()
        waitFor("the detail closes") { detail.isFinishing }
        host.destroy() // its tabs, their loads still running, answer no later test
    }
}
