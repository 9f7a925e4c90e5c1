/*
 * Relays EventBus events into the LikeFragment it wraps, and every handler runs on the main
 * thread. Most handlers set the shared LikeRefreshHelper.switch flag and then call refresh() on
 * the fragment. The others change fragment state directly: the total count and tab badge,
 * load-more settings, the audio play map, and read status. Deleting an expired user takes two
 * steps: a server request, then a DeleteListUser event that removes the row.
 */
package com.pelrotia.lovesnail.ui.like

import android.text.TextUtils
import android.view.View
import com.pelrotia.lovesnail.common.bean.Meta
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.like.detail.DealBody
import com.pelrotia.lovesnail.ui.like.detail.DealLikeUtils
import app.like.bigstyle.ContainerExpiredItemModel
import app.like.bigstyle.LikeSmallStyleItemModel
import com.pelrotia.lovesnail.ui.like.event.ReadEvent
import i.s0.b.b0.v.refresh.LikeRefreshHelper
import app.config2.AccountHideEvent
import com.pelrotia.lovesnail.event.DeleteExpireUserEvent
import app.config2.DeleteListUser
import app.im.constants.LikeNoticeEvent
import app.like.MatchDealEvent
import com.pelrotia.lovesnail.lifecycle.OpenExpiredItemEvent
import app.pay.dialog.UserIdentityUpdate
import app.pay.dialog.ExposureStateUpdate
import app.net.request.CustomHttpRequesterImpl
import app.util.callback.ActivityStack
import app.common.util.ToastUtils
import app.utils.Dimens
import network.gson.GsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Holds no state of its own and only acts on the fragment passed in; handlers fire only while an
 * instance is registered with EventBus.
 */
class LikeFragmentReceiver(private val likeFragment: LikeFragment) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: AccountHideEvent) {
        // The flag is set before refresh() so it is already true when the refresh runs; the same
        // order is kept in every handler below.
        LikeRefreshHelper.switch = true
        likeFragment.refresh()
    }

    /**
     * 过期用户已读后删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: DeleteExpireUserEvent) {
        // With a null adapter nothing happens. Otherwise it searches only inside
        // ContainerExpiredItemModel rows, one level deep, for the user in the event.
        likeFragment.cementAdapter?.let {
            it.getModels().let { list ->
                for (cementModel in list) {
                    if (cementModel is ContainerExpiredItemModel) {
                        for (model in cementModel.adapter.getModels()) {
                            // A row matches only when isExpireList is exactly true, so a null flag
                            // is skipped; TextUtils.equals also counts two null ids as equal.
                            if (model is LikeSmallStyleItemModel && TextUtils.equals(
                                    model.likeUserInfo.userId,
                                    event.userId
                                ) && model.likeUserInfo.isExpireList == true
                            ) {
                                // The list is not touched here; the row is removed only after the
                                // server replies with success, through the DeleteListUser handler
                                // below.
                                HttpUtil.postWithCallback(
                                    CustomHttpRequesterImpl.okHttpClient,
                                    CustomHttpRequesterImpl.host + "/v1/users/relationships",
                                    DealBody(
                                        model.likeUserInfo.commentId,
                                        model.likeUserInfo.userId,
                                        DealLikeUtils.DEAL.DELETE.type,
                                        "",
                                        "like-expire-read"
                                    ),
                                    null,
                                    {
                                        // Indexing a missing "meta" key throws a JSONException
                                        // inside the callback, so a reply without it neither
                                        // removes the row nor shows a toast.
                                        val meta: Meta = GsonUtils.fromJson2(
                                            JSONObject(it)["meta"].toString(), Meta::class.java
                                        )
                                        if (meta.code == 200) {
                                            // Passes the container captured by the loop, because
                                            // the removal must go through that container's inner
                                            // adapter and not the fragment's top-level one.
                                            EventBus.getDefault().post(DeleteListUser(cementModel, model))
                                        } else {
                                            ToastUtils.showShort(meta.message)
                                        }

                                    }
                                )
                                // Stops at the first match, so each event sends at most one
                                // request even if the user appears in several containers.
                                return
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     *  item删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: DeleteListUser) {
        //用户删除
        event.model.adapter.removeModel(event.deleteModel)
        // The row is removed first, so the refresh starts from the list without it.
        LikeRefreshHelper.switch = true
        likeFragment.refresh()
    }



    /**
     * 曝光度变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: ExposureStateUpdate) {
        LikeRefreshHelper.switch = true
        likeFragment.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: UserIdentityUpdate) {
        LikeRefreshHelper.switch = true
        likeFragment.refresh()
    }

    /**
     * -1 forces a full refresh and skips the count and badge updates. Any other value always
     * updates totalCount and the badge. The new-like notice only appears when the count exceeds
     * tabLikeCount and the fragment is visible and its activity is on top. With tabLikeCount = 3, a
     * count of 5 shows the notice; a count of 2 only updates the count and badge. The cast throws
     * unless the fragment is attached to a HomeActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: LikeNoticeEvent) {
        //返回-1时直接刷新
        if (event.likeCount == -1) {
            LikeRefreshHelper.switch = true
            likeFragment.refresh()
        } else {
            //返回不为-1，区分两种场景
            if (event.likeCount > likeFragment.tabLikeCount) {
                //更新1：标记需要刷新
                LikeRefreshHelper.switch = true
                //更新2：当前页面可见时更新展示
                if (likeFragment.isVisibleToUser && ActivityStack.topActivity() == likeFragment.activity) {
                    // The check uses the empty-state layout to choose between a pull-to-refresh
                    // and the inline notice.
                    if (likeFragment.binding.flayoutEmpty.visibility == View.VISIBLE) {
                        //空页面展示时交给刷新组件处理
                        likeFragment.smartRefreshLayout.autoRefresh()
                    } else {
                        //列表页面展示时显示新喜欢提示
                        likeFragment.binding.likeRefresh.apply {
                            // The second argument is true only when noticeType is "newSuperLike";
                            // any other type, null included, gives false.
                            setInfo(event.noticeContent, event.noticeType == "newSuperLike")
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
            //更新3：处理总数
            likeFragment.totalCount = event.likeCount
            (likeFragment.activity as HomeActivity).updateTabBadge(
                HomeActivity.likeTabIndex,
                event.likeCount
            )
        }
    }

    /**
     * 根据过期条目状态更新加载更多
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: OpenExpiredItemEvent) {
        val isPaying: Boolean = event.isPaying
        // Any paying state turns load-more off; for example, isPaying true gives isCanLoadMore
        // false.
        likeFragment.isCanLoadMore = !isPaying
        likeFragment.expiredItemModel?.handleShow(likeFragment.isCanLoadMore)
        // The blank footer's height follows the same flag, so the spacing matches whether more
        // items can load.
        likeFragment.blankItemModel?.setHeight(
            if (likeFragment.isCanLoadMore) Dimens.loadMoreHeight else Dimens.noMoreHeight)
        // Both conditions must hold. A null expiredInfo or hasNext counts as false, so hasNext
        // true with isPaying true still disables load-more.
        likeFragment.smartRefreshLayout.setEnableLoadMore(
            (likeFragment.expiredInfo?.data?.hasNext
                ?: false) && likeFragment.isCanLoadMore
        )
    }

    /**
     * 缓存音频播放状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: LikeAudioPlayEvent) {
        // Keyed by event id; a later event for the same id overwrites the earlier state.
        likeFragment.playingAudioMap[event.id] = event.isPlaying
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: MatchDealEvent) {
        // Events with isBack true are ignored; the others move the fragment on to otherUid, with
        // or without animation.
        if (!event.isBack) {
            likeFragment.jumpToNext(event.otherUid, event.withAnim)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: ReadEvent) {
        // Passes the user id to the fragment, which applies the read status.
        likeFragment.updateReadStatus(event.userId)
    }
}
