/*
 * Routes EventBus events, on the main thread, into one PersonRelationAct. Like and dislike events
 * play an animation, update the relation, set a delay and show feedback. Identity updates trigger
 * the relation manager's skip refresh, and a lost connection dismisses the dialog. On SkipPerson
 * pages, like and dislike also set the SkipPerson entry of the shared
 * CommerceListRefreshHelper.map to 1.
 */
package app.commerce.receiver

import app.pay.dialog.UserIdentityUpdate
import com.pelrotia.lovesnail.ui.commerce.detail.PageType
import i.s0.b.b0.commerce.helper.CommerceListRefreshHelper
import com.pelrotia.lovesnail.ui.commerce.person.PersonRelationAct
import com.pelrotia.lovesnail.ui.msg.chat.bean.NetChangeEvent
import com.pelrotia.lovesnail.utils.LikeAnimAct
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonRelationReceiver(private val act: PersonRelationAct) {

    private fun skipPersonRefresh() {
        if (act.getPageInfo().pageType == PageType.SkipPerson) {
            CommerceListRefreshHelper.map[PageType.SkipPerson] = 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: UserIdentityUpdate) {
        act.getRelationManager().onSkipRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: DislikeEvent) {
        LikeAnimAct.startAnim(5, act)
        act.updateRelation(
            event.user,
            true
        )
        // On SkipPerson pages a dislike shows no dislike view and starts no refresh, so only the
        // delay and the map flag apply.
        if (act.getPageInfo().pageType != PageType.SkipPerson) {
            act.showDislike(event.user)
            act.setRefreshing(true)
        }
        act.setDelay(1000L)
        skipPersonRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: LikeEvent) {
        LikeAnimAct.startAnim(6, act)
        act.updateRelation(
            event.user,
            false,
            event.type
        )
        act.setDelay(1600L)
        // Type 0 gets the like animation and any other type, for example 3, gets the dislike view;
        // refreshing starts in both cases.
        if (event.type == 0) {
            act.showLikeAnim(event.user)
        } else {
            act.showDislike(event.user)
        }
        act.setRefreshing(true)
        skipPersonRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: NetChangeEvent) {
        if (!event.isConnected) {
            act.dismissDialog()
        }
    }
}
