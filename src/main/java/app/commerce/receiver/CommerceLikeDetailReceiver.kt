/*
 * Forwards EventBus events, on the main thread, to one CommerceLikeDetailAct and keeps no state of
 * its own. An identity update refreshes the screen. A LikeEvent either closes the screen or resets
 * its switchType. A ShowUserEvent jumps to whichever user info it carries, or closes the screen
 * when it carries none.
 */
package app.commerce.receiver

import app.pay.dialog.UserIdentityUpdate
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import com.pelrotia.lovesnail.ui.commerce.receiver.LikeEvent
import com.pelrotia.lovesnail.ui.commerce.receiver.ShowUserEvent
import com.pelrotia.lovesnail.utils.LikeAnimAct
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommerceLikeDetailReceiver(private val likeDetailActivity: CommerceLikeDetailAct) {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: UserIdentityUpdate) {
        likeDetailActivity.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: LikeEvent) {
        // Type 3 plays the animation and then closes, type 7 only closes, and any other type keeps
        // the screen open with switchType set to 0.
        if (event.type == 3) {
            LikeAnimAct.startAnim(6, likeDetailActivity)
            likeDetailActivity.finish()
        } else if (event.type == 7) {
            likeDetailActivity.finish()
        } else {
            likeDetailActivity.switchType = 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: ShowUserEvent) {
        if (event.userInfo == null && event.otherUserInfo == null) {
            likeDetailActivity.finish()
            return
        }
        // When both infos are set, jump runs twice, userInfo first.
        if (event.userInfo != null) {
            likeDetailActivity.jump(event.userInfo, true)
        }
        if (event.otherUserInfo != null) {
            likeDetailActivity.jump(event.otherUserInfo, true)
        }
    }
}
