/*
 * Subscribes to event-bus events on the main thread and updates the missed-like screen: identity
 * updates trigger an auto refresh, a lost connection shows the offline notice, and a match
 * decision removes that user's item.
 */
package app.likeme

import app.pay.dialog.UserIdentityUpdate
import com.pelrotia.lovesnail.ui.commerce.receiver.LikeEvent
import com.pelrotia.lovesnail.ui.commerce.likeme.MissedLikeAct
import app.like.MatchDealEvent
import com.pelrotia.lovesnail.ui.msg.chat.bean.NetChangeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MissedLikeReceiver(private val act: MissedLikeAct) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: UserIdentityUpdate) {
        act.smartRefreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: NetChangeEvent) {
        if (!event.isConnected) {
            act.showNetNotConnect()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: MatchDealEvent) {
        // The item is transacted only when the event is not a back action, and it is removed in
        // both cases.
        if (!event.isBack) {
            act.transactItem(event.otherUid)
        }
        act.removeItem(event.otherUid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: LikeEvent) {

    }

}
