package audit

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.feed.FeedHelper
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.commerce.LikeMeCacheHelper
import com.pelrotia.lovesnail.ui.feed.SendLikeAct
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.greatfeed.GreatFeedFragment
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.login.UserManager
import app.net.config.ApiConfig
import com.pelrotia.lovesnail.user.UserLoginInfo
import feed.FeedJobsTest.Companion.waitFor
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import feed.FeedJobsTest

/** Audit of area A: jobs whose tests did not go through the job's own entry. */
@RunWith(RobolectricTestRunner::class)
class AuditATest {
    companion object { val server: BackendServer by lazy { BackendServer.start(0) } } // its own: other classes' likes stay theirs

    private fun login(uid: String) = server.store().issueToken(uid).also {
        ApiConfig.host = server.baseUrl(); UserManager.instance.fullLogin(UserLoginInfo(uid, it)) }

    private fun get(path: String, token: String) = (URL(server.baseUrl() + path).openConnection() as HttpURLConnection)
        .apply { setRequestProperty("Authorization", "MAC $token") }.inputStream.bufferedReader().readText()

    @After fun logout() = FeedJobsTest.signOut()

    private fun card(uid: String) = UserAvatarBean().apply { userId = uid; nickname = uid }

    /** A6: the composer sends the comment typed in its keyboard with the like (was: the comment never reached it). */
    @Test fun a6_composerSendsTypedComment() {
        login("10001")
        val intent = SendLikeAct.getLikeIntent(RuntimeEnvironment.getApplication(), "n", "10004", card("10004"), null, false)
        val act = Robolectric.buildActivity(SendLikeAct::class.java, intent).setup().get()
        act.onWindowFocusChanged(true) // the composer takes sends once it has focus
        assertEquals(View.GONE, act.findViewById<View>(R.id.panel_emoji).visibility) // the emoji panel opens only by its button, not over 喜欢
        act.findViewById<EditText>(R.id.etInput).setText("想认识你")
        act.keyboardModel.hideKeyboard()
        act.sendLike("0")
        val t4 = server.store().issueToken("10004")
        waitFor("the like with its comment") { get("/v1/like/valid/likedme?offset=1&limit=20", t4).contains("想认识你") }
    }

    /** A21: the prefetch stores the first page of "who liked me" under the key the list screen reads. */
    @Test fun a21_prefetchCachesWhoLikedMe() {
        login("10003")
        var done = false
        FeedHelper.sendLikeWithCallbacks(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), false, "10005",
            "", card("10005"), 0, "0", false, false, null, "swipe", { done = true }, { done = true })
        waitFor("like") { done }
        login("10005")
        LikeMeCacheHelper.cacheApi()
        waitFor("cache") { PrefsUtil.getStringPref(AppApplication.app, PrefsUtil.userPrefKey("KeyWhoLikeMeApi")).contains("\"10003\"") }
    }

    /** A13: the standout tab of HomeActivity shows the choiceness cards and the update countdown. */
    @Test fun a13_standoutTabShowsCards() {
        login("10004")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.selectTab(HomeActivity.FragmentTabs.getGreatFeedTab(), null)
        val tab = waitFor("standout tab") { home.getTabFragment("greatfeed") as? GreatFeedFragment }
        waitFor("cards") { tab.vb.greatRecyclerView.adapter!!.itemCount > 0 && tab.vb.updateTimeText.visibility == View.VISIBLE }
        home.getTabFragment("like")?.let { home.supportFragmentManager.beginTransaction().remove(it).commitNow() } // its like tab hears no later test's like events
    }
}
