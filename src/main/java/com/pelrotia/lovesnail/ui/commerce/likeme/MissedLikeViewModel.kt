/*
 * Loads the people who liked the user page by page into one shared list and publishes it through
 * LiveData. A saved copy of the first default page can be shown before the network answers.
 * getLikeUserInfoCache reads that copy, refresh restarts from offset 1, and loadMore fetches later
 * pages; each response is appended to list and that same instance is posted to userLD. On the
 * first page the thread waits up to 1200 ms, less the time already spent, for Glide to fetch the
 * first six avatars.
 */
package com.pelrotia.lovesnail.ui.commerce.likeme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.CollectionUtils
import network.gson.GsonUtils
import app.like.LikeStrHelper
import app.net.request.CustomHttpRequesterImpl
import app.utils.PrefsUtil
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.network.exception.ErrorMsg
import com.pelrotia.lovesnail.ui.like.bean.UserLikeInfos
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

class MissedLikeViewModel : ViewModel() {
    val cacheData = MutableLiveData<List<LikeUserInfo>>()
    val userLD = MutableLiveData<List<LikeUserInfo>>()
    val errorLD = MutableLiveData<ErrorMsg>()
    /**
     * Accumulates every loaded page; cacheData, userLD and removeUser all post this same mutable
     * instance rather than a copy.
     */
    val list: MutableList<LikeUserInfo> = ArrayList()
    val hasNextLD = MutableLiveData<Boolean>()

    /**
     * Holds data.smallImageFormat?.triple from the last successful parse, or "" when it is absent.
     */
    var triple: String = ""

    /**
     * Only the "default" type has a saved response; other types post nothing. A parse failure or
     * missing pref falls through to posting the current list.
     */
    fun getLikeUserInfoCache(type: String) {
        if ("default" == type) {
            val likeInfoCache = AppApplication.app.run {
                PrefsUtil.getStringPref(this,
                    PrefsUtil.userPrefKey(KeyWhoLikeMeApi))
                    .takeIf { it != null && it.isNotEmpty() }
            }
            likeInfoCache?.run {
                val likeInfos = try {
                    GsonUtils.fromJson2(this, UserLikeInfos::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                likeInfos?.run {
                    if (!CollectionUtils.isEmpty(data.list)) {
                        data.list?.forEach {
                            it.serializeUserBean()
                            it.otherUserInfo?.serializeUserCardItem()
                        }
                    }
                    // Cached items are used only while nothing has been loaded yet, so a network
                    // page that arrived first is never mixed with the cache.
                    if (CollectionUtils.isEmpty(list)) {
                        data.list?.let {
                            list.addAll(it)
                        }
                        cacheData.postValue(list)
                        return
                    }
                }
            }
            // Reached when there is no usable cache or list already holds data; the current list
            // is posted either way.
            cacheData.postValue(list)
        }
    }

    /**
     * offset goes straight to the server; 1 marks the first page, which triggers preloading and
     * saving.
     */
    fun loadMore(offset: Int,type: String) {
        getLikeUserInfo(offset, 20,type)
    }

    /**
     * Clearing before the request stops page 1 from being appended after stale items.
     */
    fun refresh(type: String) {
        list.clear()
        getLikeUserInfo(1, 20,type)
    }

    /**
     * 拉取喜欢我的数据
     */
    private fun getLikeUserInfo(offset: Int, limit: Int,type: String) {
        //缓存开始进入处理时间
        val cacheSySTime = System.currentTimeMillis()

        HttpUtil.postWithCallbackNoToast(
            CustomHttpRequesterImpl.okHttpClient,
            CustomHttpRequesterImpl.HOST + String.format("/v1/like/whoLikeMe?offset=%s&limit=%s&subScene=%s", offset, limit, type), null, null,
            { result ->
                val likeInfos = try {
                    GsonUtils.fromJson2(result, UserLikeInfos::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A body that fails to parse ends paging and re-posts the list unchanged.
                    hasNextLD.postValue(false)
                    userLD.postValue(list)
                    null
                }


                likeInfos?.run {
                    if (!CollectionUtils.isEmpty(data.list)) {
                        data.list?.forEach {
                            it.serializeUserBean()
                            it.otherUserInfo?.serializeUserCardItem()
                        }
                        data.list?.let { list.addAll(it) }
                    }

                    //第一次拉取数据时，预加载
                    triple = data.smallImageFormat?.triple ?: ""

                    //缓存开始结束处理时间
                    val cacheEndTime = System.currentTimeMillis()

                    // Time already spent since the request started is taken from a 1200 ms budget.
                    // For example, a reply after 300 ms leaves 900 ms. A reply after 1500 ms gives
                    // -300, and withTimeoutOrNull returns null at once for a non-positive time, so
                    // preloading is skipped.
                    val waitTime = Math.min(1200 - ((cacheEndTime) - (cacheSySTime)),
                        1200L)

                    if (offset == 1) {
                        runBlocking {
                            withTimeoutOrNull(waitTime) {
                                val deadline = System.currentTimeMillis() + waitTime
                                // deadline bounds each Glide get, so the six loads share waitTime
                                // instead of each getting the full budget.
                                list.forEachIndexed { index, info ->
                                    if (index < 6) {
                                        try {
                                            info.otherUserInfo?.avatar?.run {
                                                val url =
                                                    data.smallImageFormat?.triple
                                                // The avatar string is rewritten with the triple
                                                // format before it is loaded.
                                                LikeStrHelper.replaceFormat(
                                                    this,
                                                    url
                                                ).let {
                                                    // submit().get blocks this thread until the bitmap
                                                    // is ready or the remaining time runs out; any
                                                    // failure or timeout is swallowed so one avatar
                                                    // cannot stop the rest.
                                                    Glide.with(AppApplication.app)
                                                        .asBitmap()
                                                        .load(
                                                            it
                                                        ).submit().get(
                                                            Math.max(deadline - System.currentTimeMillis(), 0L),
                                                            TimeUnit.MILLISECONDS
                                                        )
                                                }
                                            }
                                        } catch (e: Throwable) {
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A missing hasNext counts as no further pages.
                    hasNextLD.postValue(data.hasNext ?: false)
                    userLD.postValue(list)
                }
                // The raw response text is stored even if it failed to parse, and only for the
                // first default page, which is what getLikeUserInfoCache reads.
                if (offset == 1 && type == "default") {
                    AppApplication.app.run {
                        PrefsUtil.putStringPref(this,
                            PrefsUtil.userPrefKey(KeyWhoLikeMeApi),
                            result)
                    }
                }
            }, { ex ->
                when (ex) {
                    is ApiExcep.Client.BadRequest -> {
                        // A BadRequest carrying an error message wipes the list and reports the
                        // error; without a message, userLD is not posted at all.
                        if (ex.errorMsg != null) {
                            list.clear()
                            userLD.postValue(list)
                            errorLD.postValue(ex.errorMsg)
                        }
                    }
                    else -> {
                        // Other failures keep what was already loaded and re-post it.
                        userLD.postValue(list)
                    }
                }
                hasNextLD.postValue(false)
                // A failed first default page overwrites the saved response, so a later cache read
                // does not show the previous result.
                if (offset == 1 && type == "default") {
                    AppApplication.app.run {
                        PrefsUtil.putStringPref(this,
                            PrefsUtil.userPrefKey(KeyWhoLikeMeApi),
                            "")
                    }
                }
            })

    }

    /**
     * Removes every entry with a matching userId, then posts the same list so observers redraw.
     */
    fun removeUser(id: String) {
        list.removeIf {
            it.userId == id
        }

        userLD.postValue(list)

    }

    companion object {
        /**
         * Passed to PrefsUtil.userPrefKey to build the pref key under which the first default page
         * is saved.
         */
        const val KeyWhoLikeMeApi = "KeyWhoLikeMeApi"
    }

}
