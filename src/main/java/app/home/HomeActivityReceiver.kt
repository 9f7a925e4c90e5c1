/*
 * Forwards app-wide EventBus events to a single HomeActivity, each type mapped to an activity
 * method or a count view-model update. It receives events only while it is registered with an
 * EventBus. All handlers run on the main thread except ReceiveMessageEvent, which is delivered on
 * a background thread. Back and front events flip isFront and drive the activity's background and
 * foreground hooks.
 */
package app.home

import app.net.dns.MainThreadUtil
import com.galravan.photon.im.PhotonIMClient
import com.pelrotia.lovesnail.event.EventCloseUserLoadCardAct
import com.pelrotia.lovesnail.event.HomeTabSelectEvent
import com.pelrotia.lovesnail.event.RefreshConfigEvent
import com.pelrotia.lovesnail.event.ShowLeadEvent
import com.pelrotia.lovesnail.event.StartTabLayoutAnim
import com.pelrotia.lovesnail.im.ReceiveMessageEvent
import com.pelrotia.lovesnail.im.ReceiveUpdateProfileEvent
import com.pelrotia.lovesnail.lifecycle.OnBackEvent
import com.pelrotia.lovesnail.lifecycle.OnFrontEvent
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.main.LikeCountEvent
import com.pelrotia.lovesnail.ui.home.ShowMomentRedDot
import com.pelrotia.lovesnail.ui.home.UpdateLikeUnProcessCountEvent
import com.pelrotia.lovesnail.ui.home.UpdateMsgUnreadCountEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivityReceiver(activity: HomeActivity) {

    private val mActivity: HomeActivity = activity
    /**
     * Starts true, set false on OnBackEvent and true again on OnFrontEvent.
     */
    private var isFront = true
    private var showTime = System.currentTimeMillis()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventCloseUserLoadCardAct) {
        // The extra is written before showPagePopup runs, so any read of "delay_show_page_popup"
        // during that call sees false.
        mActivity.intent.putExtra("delay_show_page_popup", false)
        mActivity.showPagePopup()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: ShowMomentRedDot) {
        mActivity.showMomentRedDot(event.show)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: HomeTabSelectEvent) {
        mActivity.selectTab(event.tab, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: RefreshConfigEvent) {
        mActivity.updateAppViewModel?.getData()
    }

    /**
     * 展示引导 （eventbus）
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: ShowLeadEvent) {
        mActivity.showLead(event.leadType, event.anchor, event.extra)
    }

    /**
     * 开启tab 动画
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: StartTabLayoutAnim) {
        mActivity.startTabLayoutAnim(event.position)
    }

    /**
     * With BACKGROUND, EventBus calls this off the main thread, so refreshUnreadCount must not
     * touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveMsg(event: ReceiveMessageEvent) {
        mActivity.countViewModel.refreshUnreadCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: ReceiveUpdateProfileEvent) {
        mActivity.run {
            // The last argument tells updateProfileTab whether the profile tab is the one
            // currently selected.
            updateProfileTab(
                tabLayout.getTabAt(HomeActivity.profileTab),
                event.avatar,
                event.avatarFrame,
                currentTab == HomeActivity.profileTab
            )
            refreshProfileTab()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: OnBackEvent) {
        isFront = false
        // A null LiveData value becomes 0, so the badge is cleared rather than skipped.
        val unreadCount = mActivity.countViewModel.unreadCount.value ?: 0

        // The unread count is sent as the badge each time the app goes to the background.
        PhotonIMClient.getInstance().sendCurrentBadge(unreadCount)

        mActivity.onAppBackground()
        // Cancels the pending "initLive" task so it does not run while the app is in the
        // background.
        MainThreadUtil.removeCallbacks("initLive")
        MainThreadUtil.removeCallbacks("")

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: OnFrontEvent) {
        // The background flag is cleared before onAppFront runs, so that hook already sees the app
        // as in front.
        mActivity.setInBackground(false)
        mActivity.onAppFront()
        isFront = true
    }

    /**
     * 负数按增量累加，否则直接设为该值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: UpdateLikeUnProcessCountEvent) {
        // Example: with 5 pending, count -2 gives 3, while count 7 sets 7. Zero sets the count to
        // 0.
        if (event.count < 0) {
            mActivity.countViewModel.let {
                it.updateLikeUnProcessCount(it.likeUnProcessCount + event.count)
            }
        } else {
            mActivity.countViewModel.updateLikeUnProcessCount(event.count)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: UpdateMsgUnreadCountEvent) {
        mActivity.countViewModel.refreshMsgUnreadCount()
    }

    /** A like answered elsewhere (e.g. with a match) leaves one less to process. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: LikeCountEvent) {
        // The delta is added as is, whatever its sign, with no floor. For example, 0 plus -1
        // passes -1 to updateLikeUnProcessCount.
        mActivity.countViewModel.let { it.updateLikeUnProcessCount(it.likeUnProcessCount + event.delta) }
    }
}
