/*
 * Routes EventBus events, delivered on the main thread, to a LikeDetailActivity. A like-refresh
 * event finishes it, a match-deal event with isBack set calls finishSelf, and a jump-next event
 * passes its user info and top-animation flag to jump.
 */
package app.like

import app.config2.ReceiveJumpNextEvent
import com.pelrotia.lovesnail.ui.like.event.LikeRefreshEvent
import com.pelrotia.lovesnail.ui.like.LikeDetailActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeDetailActivityReceiver(private val likeDetailActivity: LikeDetailActivity) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: LikeRefreshEvent) {
        likeDetailActivity.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: MatchDealEvent) {
        // Match-deal events without isBack, such as dislikes, are ignored here.
        if (event.isBack) {
            likeDetailActivity.finishSelf()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivedEvent(event: ReceiveJumpNextEvent) {
        likeDetailActivity.jump(event.likeUserInfo, event.withTopAnim)
    }
}
