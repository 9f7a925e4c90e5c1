/*
 * Fetches pages of recommended moments for a scene filter and publishes them through LiveData.
 * refresh empties the shared list before requesting, while loadMore keeps it, so each successful
 * response is appended and the whole list is reposted to dataLD. Success also updates rootData and
 * hasNextLD and posts a ShowMomentRedDot event with the server's new-content flag, which
 * updateHasNew can later raise locally.
 */
package com.pelrotia.lovesnail.ui.post.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelrotia.lovesnail.ui.home.ShowMomentRedDot
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.network.exception.ErrorMsg
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import org.greenrobot.eventbus.EventBus

class ProxyMomentVM : ViewModel() {
    val rootData = MutableLiveData<MomentInfosResponse>()
    /**
     * Accumulated across pages; dataLD is given this same instance each time.
     */
    val list: MutableList<MomentInfosResponse.Item> = arrayListOf()
    val dataLD = MutableLiveData<List<MomentInfosResponse.Item>>()
    val hasNextLD = MutableLiveData<Boolean>()
    val errorLD = MutableLiveData<ErrorMsg>()
    /**
     * Set only when the scene is empty, from the first item of each non-empty page, so a later
     * page overwrites it.
     */
    var lastFeedId = ""

    companion object {
        /**
         * 所有的
         */
        val ALL = ""

        /**
         * 对方赞过的
         */
        val MOMENTLIKED = "momentLiked"

        /**
         * 被对方赞过
         */
        val MOMENTLIKEDME = "momentLikedMe"

        /** The tab's names for the two filters above. */
        val MOMENT_LIKED get() = MOMENTLIKED
        val MOMENT_LIKED_ME get() = MOMENTLIKEDME
    }

    /**
     * 请求推荐动态列表,结果写入各 LiveData
     */
    private fun getUserPost(sessionId: String, scene: String, cleanReddot: Boolean) {
        val url =
            "${CustomHttpRequesterImpl.HOST}/v1/feed/recommend?sessionId=$sessionId&scene=$scene&cleanReddot=$cleanReddot"
        HttpUtil.postWithParse(
            CustomHttpRequesterImpl.okHttpClient,
            url,
            null,
            null,
            MomentInfosResponse::class.java,
            success = {
                if (it.data == null) {
                    // A response without data reposts the current list unchanged and leaves
                    // hasNextLD as it was.
                    dataLD.postValue(list)
                } else {
                    //反序列化的逻辑
                    it.data.list.forEach { item ->
                        if ("momentLikedMe".equals(item.relationshipType)) {
                            // Only items whose relationshipType equals MOMENTLIKEDME get whoLikeMe
                            // converted.
                            item.whoLikeMe?.serializeUserBean()
                        }
                        item.otherUserProfile?.serializeUserCardItem()
                    }
                    //场景为空时,记录首个元素的ID
                    if (it.data.list.isNotEmpty() && TextUtils.isEmpty(scene)) {
                        lastFeedId = it.data.list[0].id
                    }
                    list.addAll(it.data.list)
                    rootData.postValue(it)
                    hasNextLD.postValue(it.data.isHasNext)
                    dataLD.postValue(list)
                    EventBus.getDefault().post(ShowMomentRedDot(it.data.isHasNew))
                }
            },
            error = {
                if (it is ApiExcep.Client.BadRequest) {
                    // A BadRequest without an errorMsg changes nothing; with one, the list is
                    // emptied and the error published.
                    if (it.errorMsg != null) {
                        list.clear()
                        dataLD.postValue(list)
                        errorLD.postValue(it.errorMsg)
                    }
                } else {
                    // Any other failure reposts the list as it stands.
                    dataLD.postValue(list)
                }
            }
        )
    }

    fun loadMore(sessionId: String, scene: String, cleanReddot: Boolean) =
        getUserPost(sessionId, scene, cleanReddot)

    fun refresh(sessionId: String, scene: String, cleanReddot: Boolean) {
        // Clearing first makes the next response replace the list instead of extending it.
        list.clear()
        getUserPost(sessionId, scene, cleanReddot)
    }

    fun updateHasNew(feedId: String) {
        // Example: if feedId "42" matches no loaded item, hasNew is set and the red dot shown; if
        // it matches, nothing happens.
        val has = list.any { it.id == feedId }
        if (!has) {
            rootData.value?.data?.isHasNew = true
            EventBus.getDefault().post(ShowMomentRedDot(true))
        }
    }
}
