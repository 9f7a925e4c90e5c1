/*
 * Routes EventBus events to a ProxyMomentFrag on the main thread. New-moment messages go to
 * receiveNewMoment and removals go to removeModels. Refresh events and matching like events go to
 * refresh. Handlers run only while this object is registered with the bus.
 */
package moment.post

import com.pelrotia.lovesnail.ui.post.bean.ReceiveMomentMsgEvent
import com.pelrotia.lovesnail.ui.commerce.receiver.LikeEvent
import com.pelrotia.lovesnail.ui.post.bean.MomentRefreshEvent
import com.pelrotia.lovesnail.ui.post.bean.RemoveMomentEvent
import com.pelrotia.lovesnail.ui.post.ProxyMomentFrag
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentReceiver {

    /**
     * The bus holds registered subscribers, so this fragment stays reachable until the receiver is
     * unregistered.
     */
    private val mFragment: ProxyMomentFrag

    constructor(fragment: ProxyMomentFrag) {
        mFragment = fragment
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: ReceiveMomentMsgEvent) {
        mFragment.receiveNewMoment(event.data)
    }

    // Only like events of type 7 trigger a refresh
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: LikeEvent) {
        if (event.type == 7) {
            mFragment.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: MomentRefreshEvent) {
        mFragment.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: RemoveMomentEvent) {
        mFragment.removeModels(event.data)
    }

}
