/*
 * Turns feed-related EventBus events, delivered on the main thread, into calls on one FeedFragment
 * and its FeedListViewModel. Most events end in one of two refresh paths. One posts a
 * RefreshFeedData carrying storeCache and skipReq flags to viewModel.refreshLiveData for its
 * observer. The other calls the fragment's getData or getRecommendData directly, often after
 * showLoading. Other events adjust tab selection, popups, the account-hide view or the switch
 * animation after a like. The receiver keeps no state; everything it reads or writes lives on the
 * fragment, the FeedFragment companion or the view model.
 */
package app.feed

import app.config2.AccountHideEvent
import app.recommend.ActiveStateEvent
import com.pelrotia.lovesnail.event.CloseAccountHideApiEvent
import app.config2.FreezeAccountStatusEvent
import com.pelrotia.lovesnail.ui.feed.FeedFragment
import com.pelrotia.lovesnail.ui.feed.FeedListViewModel
import app.pay.dialog.UserIdentityUpdate
import com.pelrotia.lovesnail.ui.feed.bean.RefreshFeedEvent
import com.pelrotia.lovesnail.ui.feed.sendlike.FeedLikeEvent
import com.pelrotia.lovesnail.ui.feed.sendlike.GetSkipListEvent
import com.pelrotia.lovesnail.ui.feed.sendlike.HidePopupWindowEvent
import app.feed.sendlike.SendLikeEvent
import com.pelrotia.lovesnail.utils.LikeAnimAct
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedReceiver(
    private val fragment: FeedFragment,
    private val viewModel: FeedListViewModel
) {
    /**
     * 用户账号隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: AccountHideEvent) {
        // The view is updated from hideState first, then a default RefreshFeedData is posted;
        // postValue hands it to the main thread later, so observers see it after this handler
        // returns.
        fragment.updateAccountHideView(event.hideState)
        viewModel.refreshLiveData.postValue(RefreshFeedData())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: CloseAccountHideApiEvent) {
        viewModel.reloadFeed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: FreezeAccountStatusEvent) {
        viewModel.refreshLiveData.postValue(RefreshFeedData())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: UserIdentityUpdate) {
        // The current tab at tabPosition goes through handleTabLayoutSelect with false before the
        // target tab is selected; if the target tab does not exist, nothing happens.
        val tab = fragment.mTabLayout.getTabAt(FeedFragment.getTabId())
        if (tab != null) {
            fragment.mTabLayout.getTabAt(fragment.tabPosition)?.let { fragment.handleTabLayoutSelect(it, false) }
            tab.select()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: FeedLikeEvent) {
        // Compared with true because the result may be null; null or false falls through to normal
        // result handling. When true, the animation uses 6 for a like and 1 otherwise, and the
        // refresh is posted with storeCache and skipReq both set.
        if (event.result.isRefreshRecommend() == true) {
            LikeAnimAct.startAnim(if (event.isLike) 6 else 1, fragment.activity)
            viewModel.refreshLiveData.postValue(RefreshFeedData(storeCache = true, skipReq = true))
            return
        }
        // 如果是额外分类则更新额外分类数据
        event.result.getExtraRecommendType()?.takeIf { it.isNotEmpty() }?.let {
            fragment.updateExtraRecommendData(it)
        }
        // Runs whether or not the extra type was null or empty.
        fragment.handleSendLikeResult(event.isLike, event.result)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: GetSkipListEvent) {
        fragment.showLoading()
        fragment.getData(true, true, fragment.subScene)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: HidePopupWindowEvent) {
        fragment.dismissPopupWindow()
    }

    /** A page changed what the feed recommends (preferences, profile, login): reload the current tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: ActiveStateEvent) {
        // Does nothing when no tab exists at tabPosition.
        fragment.mTabLayout.getTabAt(fragment.tabPosition)?.let { fragment.getRecommendData(it, event.showLoading, event.force) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: RefreshFeedEvent) {
        // The reload path calls getData at once, with isSkip taken from fragment.isSkipReq only
        // when the event sets skipReq and false otherwise. The other path forwards both flags
        // unchanged through refreshLiveData.
        if (event.isReload) {
            fragment.showLoading()
            fragment.getData(
                isSkip = if (event.skipReq) fragment.isSkipReq else false,
                isShowPre = false,
                subScene = fragment.subScene
            )
        } else {
            viewModel.refreshLiveData.postValue(
                RefreshFeedData(
                    storeCache = event.storeCache,
                    skipReq = event.skipReq
                )
            )
        }
    }


    /**
     * 发送喜欢后有新用户，展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: SendLikeEvent) {
        // likeType 1, 6 and 3 clear preUserInfo, animate with the type and otherUserLike, and set
        // the companion-wide mFirstRefresh to false. likeType 2 animates without otherUserLike and
        // sets mFirstRefresh to true. likeType 4 only refreshes, and any other value does nothing.
        when(event.likeType){
            1, 6, 3 -> {
                fragment.preUserInfo = null
                fragment.showSwitchAnim(event.likeType, event.otherUserLike)
                FeedFragment.mFirstRefresh = false
            }
            2 -> {
                fragment.showSwitchAnim(2)
                FeedFragment.mFirstRefresh = true
            }
            4 -> {
                fragment.refresh()
            }
        }

    }

}
