/*
 * Opens SendLikeAct as user 10001 liking 10004's avatar card, with the host pointed at a local
 * backend server. It then advances the main looper six seconds, past the flipper's first flip. The
 * test checks that the flipper has several pages and that the screen is still open. Finally it
 * tears the screen down and runs the looper again to see that nothing touches the flipper
 * afterward.
 */
package feed

import android.os.Looper
import android.widget.ViewFlipper
import app.net.config.ApiConfig
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.feed.SendLikeAct
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.user.UserLoginInfo
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SendLikeFlipperTest {
    /**
     * Signs the shared UserManager out after the test.
     */
    @After fun logout() = FeedJobsTest.signOut()

    /** A6: the like button's flipper has pages, so the composer stays open past its first flip (was: / by zero after 2.5 s); closed, it flips no more. */
    @Test fun a6_composerStaysOpenPastFirstFlip() {
        val server = BackendServer.start(0)
        ApiConfig.host = server.baseUrl()
        UserManager.instance.fullLogin(UserLoginInfo("10001", server.store().issueToken("10001")))
        val card = UserAvatarBean().apply { userId = "10004"; nickname = "10004" }
        val intent = SendLikeAct.getLikeIntent(RuntimeEnvironment.getApplication(), "n", "10004", card, null, false)
        // visible() attaches the window so the flipper lays out and runs.
        val controller = Robolectric.buildActivity(SendLikeAct::class.java, intent).setup().visible()
        val act = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val flipper = act.findViewById<ViewFlipper>(R.id.normal_view_flipper)
        assertTrue(flipper.childCount > 1)
        assertFalse(act.isFinishing)
        controller.pause().stop().destroy()
        flipper.inAnimation = null
        // inAnimation is cleared before this second wait, so any later assignment would make the
        // null check fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(flipper.inAnimation)
    }
}
