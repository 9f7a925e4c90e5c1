/*
 * Forwards EventBus events to a MatchDealActivity on the main thread. Clear-text and
 * second-confirm events act only when their chatWithId equals the shown user's id. Typed input is
 * copied into the activity's content, and any like refresh closes the activity.
 */
package app.like.deal.receiver

import app.config2.ClearEditEvent
import app.config2.InputContentEvent
import app.config2.SecondConfirmSendEvent
import com.pelrotia.lovesnail.ui.like.event.LikeRefreshEvent
import com.pelrotia.lovesnail.ui.like.detail.MatchDealActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchDealActivityReceiver(private val matchDealActivity: MatchDealActivity) {

    /**
     * These handlers run only while this object is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearEditEvent(event: ClearEditEvent) {
        if (event.chatWithId == matchDealActivity.userInfo?.userId) {
            try {
                matchDealActivity.keyboardModel.clearText()
            } catch (e: Exception) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInputContentEvent(event: InputContentEvent) {
        // Applied with no user check, unlike the clear and send handlers.
        matchDealActivity.content = event.content
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSecondConfirmSendEvent(event: SecondConfirmSendEvent) {
        if (event.chatWithId == matchDealActivity.userInfo?.userId) {
            matchDealActivity.sendMatch("2")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeRefreshingEvent(event: LikeRefreshEvent) {
        matchDealActivity.finish()
    }
}
