package com.pelrotia.lovesnail.ui.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feed.RefreshFeedData
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.event.CloseAccountHideApiEvent
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.feed.bean.UserRecommend
import org.greenrobot.eventbus.EventBus

/** The feed's recommend page and its refresh requests. */
class FeedListViewModel : ViewModel() {
    private val recommendLiveData = MutableLiveData<UserRecommend?>()
    @get:JvmName("refreshData")
    val refreshLiveData = MutableLiveData<RefreshFeedData?>()

    fun getRecommendLiveData(): MutableLiveData<UserRecommend?> = recommendLiveData

    fun getRefreshLiveData(): MutableLiveData<RefreshFeedData?> = refreshLiveData

    /** A page arrived (on any thread). */
    fun setRecommend(recommend: UserRecommend) = recommendLiveData.postValue(recommend)

    /** The extra users of [type] sent with the current page, if any. */
    fun getExtraRecommendList(type: String): MutableList<UserInfo>? =
        recommendLiveData.value?.data?.extraRecommend?.get(type)?.let { ArrayList(it) }

    /** Reloads the list from the first page. */
    fun reloadFeed() = refreshLiveData.postValue(RefreshFeedData())

    /** Turns the hidden-account mode off on the server; the feed reloads once it is done. */
    fun closeAccountHide() {
        HttpUtil.postWithCallback(
            CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.host + "/v1/setting/senior/update",
            mapOf("isHide" to false), null, { EventBus.getDefault().post(CloseAccountHideApiEvent()) },
        )
    }
}
