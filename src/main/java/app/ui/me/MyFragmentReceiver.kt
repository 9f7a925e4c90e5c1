/*
 * Forwards EventBus events to MyFragment: each subscriber runs on the main thread and maps one
 * event type to one fragment method. The fragment only reacts once this receiver has been
 * registered on the bus.
 */
package app.ui.me

import com.pelrotia.lovesnail.event.UpdateActivitiesRedDotEvent
import app.user.request.OnlyRefreshUserInfoEvent
import app.user.request.OnlyRefreshUserMeEvent
import app.user.request.RefreshUserInfoEvent
import app.user.request.UserShowPopupEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFragmentReceiver(private val mFragment: MyFragment) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: UpdateActivitiesRedDotEvent) {
        mFragment.findRedDot()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: OnlyRefreshUserInfoEvent) {
        mFragment.onlyRefreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: OnlyRefreshUserMeEvent) {
        mFragment.onlyRefreshUserme()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: RefreshUserInfoEvent) {
        mFragment.refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: UserShowPopupEvent) {
        // popupGoto is passed through unchanged, so the fragment handles every value it can take.
        mFragment.showCheckInDialog(event.popupGoto)
    }
}
