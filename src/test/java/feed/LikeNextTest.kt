/*
 * Tests the like tab's detail screen against a local backend server that each test instance starts
 * on a free port. `like` signs in as a sender and sends a like to 10002. `openDetail` then signs
 * in as 10002, waits for VIP status and opens the detail from the first like card on HomeActivity.
 * The likes must therefore be sent before `openDetail`, since each step switches the signed-in
 * user. Started activities are not launched by Robolectric, so each next screen is built from the
 * intent the previous one recorded.
 */
package feed

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feed.FeedHelper
import app.net.config.ApiConfig
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.feed.bean.BaseUserInfoBean
import com.pelrotia.lovesnail.ui.feed.bean.UserAudioBean
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.like.LikeDetailActivity
import com.pelrotia.lovesnail.ui.like.LikeFragment
import com.pelrotia.lovesnail.ui.like.detail.MatchDealActivity
import com.pelrotia.lovesnail.ui.like.itemmodel.LikeFirstCardItemModel
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.viewmodel.MyFragmentViewmodel
import com.pelrotia.lovesnail.user.UserLoginInfo
import feed.FeedJobsTest.Companion.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The like tab's detail (A15, A16): 跳过 shows the next like, 喜欢回去 opens the match screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // 720x1280
class LikeNextTest {
    /** A stand-in of its own, so the VIP has just the three likes sent here. */
    private val server = BackendServer.start(0)

    /**
     * The host is pointed at this test's server before fullLogin, and the token comes from that
     * same server's store.
     */
    private fun login(uid: String) {
        ApiConfig.host = server.baseUrl()
        UserManager.instance.fullLogin(UserLoginInfo(uid, server.store().issueToken(uid)))
    }

    /**
     * Runs after each test: the UserManager singleton is logged out before the server goes away.
     */
    @After fun stop() { UserManager.instance.logout(); server.stop() }

    /** [from] likes 10002's [card] with [comment]. */
    private fun like(from: String, card: BaseUserInfoBean, comment: String) {
        login(from)
        var done = false
        // A throwaway activity hosts the send, with "10002" as the receiver and "swipe" as the
        // source.
        FeedHelper.sendLikeWithCallbacks(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), false, "10002", comment,
            card, 0, "0", false, false, null, "swipe", { done = true }, { done = true })
        // Both callbacks set `done`, so the wait ends on a failed send as well as a successful
        // one.
        waitFor("the like of $from") { done }
    }

    /** Signs in as the VIP 10002 and opens the like tab's detail from its first card. */
    private fun openDetail(): Pair<ActivityController<HomeActivity>, LikeDetailActivity> {
        login("10002")
        MyFragmentViewmodel().getUserDatas()
        // HomeActivity is built only after VIP status arrives, so the like tab loads as the VIP's.
        waitFor("VIP status") { SuperUserManager.isVip() }
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = host.get()
        val tab = waitFor("likes tab") { home.getTabFragment("like") as? LikeFragment }
        // The lookup stays null until the list has a first-card model and has bound its holder, so
        // waitFor keeps polling until then.
        val card = waitFor("the first like's card") { tab.cementAdapter?.getModels()?.indexOfFirst { it is LikeFirstCardItemModel }
            ?.let { tab.recyclerView.findViewHolderForAdapterPosition(it)?.itemView } }
        card.performClick()
        // The card click only records a startActivityForResult on home, so the detail is built
        // from that intent; home is returned so the test can destroy it.
        return host to Robolectric.buildActivity(LikeDetailActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
    }

    private fun Activity.viewWithText(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test fun skipShowsNextLikeThenCloses() {
        for (from in listOf("10001", "10003", "10004")) like(from, UserAvatarBean().apply { userId = "10002" }, "你好")
        val (host, detail) = openDetail()
        fun shown() = detail.getLikeDetailFragment()?.likeUserData?.userId
        fun skip() = detail.viewWithText("跳过").performClick()
        val first = shown()
        skip()
        val next = waitFor("the next like") { shown()?.takeIf { it != first } }
        skip()
        val last = waitFor("the last like") { shown()?.takeIf { it != next } }
        // With three distinct senders, set equality proves each like was shown once, in any order.
        assertEquals(setOf("10001", "10003", "10004"), setOf(first, next, last))
        // With no like left, a third skip finishes the detail.
        skip()
        waitFor("the detail closes") { detail.isFinishing }
        host.destroy() // its tabs, their loads still running, answer no later test
    }

    /** A16: 喜欢回去 opens the match screen with its card, input and 匹配 within the screen, the emoji panel hidden. */
    @Test fun matchScreenFits() {
        like("10004", UserAudioBean(UserAvatarBean()).apply { url = "a.aac"; voiceTime = 5 }, "声音真好听")
        val (host, detail) = openDetail()
        detail.viewWithText("喜欢回去").performClick()
        val screen = Robolectric.buildActivity(MatchDealActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent).setup()
        val match = screen.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (part in listOf(R.id.layout, R.id.keyboard_layout, R.id.tv_confirm)) {
            val view = match.findViewById<View>(part)
            // Each part's bottom edge, its on-screen y plus its height, must not pass the decor
            // height, which is 1280 px under the config qualifiers.
            assertTrue(IntArray(2).also { view.getLocationOnScreen(it) }[1] + view.height <= match.window.decorView.height)
        }
        assertEquals(View.GONE, match.findViewById<View>(R.id.panel_emoji).visibility)
        screen.destroy()
        host.destroy()
    }
}
