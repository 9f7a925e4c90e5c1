/*
 * Fetches pages of users from the like/hasLiked endpoint, gathers them in one shared mutable list
 * and publishes that list with a has-next flag and any server error through LiveData. refresh
 * clears the list and loads page 1, while loadMore appends another page. removeUser drops entries
 * and posts the list again. For the "default" sub-scene, the raw first-page JSON is saved to
 * preferences, and getUserCache can fill an empty list from it. On page 1, up to six avatar
 * bitmaps load within a time budget before anything is posted.
 */
package com.pelrotia.lovesnail.ui.commerce.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.AppApplication
import app.net.request.CustomHttpRequesterImpl
import app.like.LikeStrHelper
import network.gson.GsonUtils
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.network.exception.ErrorMsg
import com.pelrotia.lovesnail.ui.commerce.bean.HasLiked
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.utils.PreferenceUtils
import app.util2.CollectionUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit
import kotlin.math.min

class LikeFromMeViewModel : ViewModel() {

    companion object {
        const val KeyLikeFromMeApi = "KeyLikeFromMeApi"
    }

    /**
     * cacheData and userLD post the same list instance, so observers of either see later changes
     * to it.
     */
    val cacheData = MutableLiveData<List<UserInfo>>()

    val userLD = MutableLiveData<List<UserInfo>>()

    val errorLD = MutableLiveData<ErrorMsg>()

    val hasNextLD = MutableLiveData<Boolean>()

    val list = mutableListOf<UserInfo>()

    /**
     * Holds the small-image format of the last successful response, or an empty string when the
     * response has none.
     */
    var triple = ""

    private fun getUser(offset: Int, limit: Int, type: String) {
        val startTime = System.currentTimeMillis()
        HttpUtil.postWithCallbackNoToast(
            CustomHttpRequesterImpl.okHttpClient,
            CustomHttpRequesterImpl.HOST + "/v1/like/hasLiked?offset=$offset&limit=$limit&subScene=$type",
            null,
            null,
            { json ->
                val hasLiked = parse(json)
                if (!CollectionUtils.isEmpty(hasLiked.data.list)) {
                    list.addAll(hasLiked.data.list)
                }
                // The budget is 1200 ms minus the elapsed time, capped at 1200. A reply after 300
                // ms leaves 900 ms. A reply after 1500 ms gives -300, so withTimeoutOrNull runs no
                // preload.
                val min = min(1200 - (System.currentTimeMillis() - startTime), 1200)
                triple = hasLiked.data.smallImageFormat?.triple ?: ""
                // runBlocking holds the callback thread, so hasNext and the list are posted only
                // after preloading ends or the budget runs out.
                if (offset == 1) runBlocking {
                    withTimeoutOrNull(min) {
                        // A blocking get() is not a suspension point, so the timeout cannot
                        // interrupt it. The shared deadline keeps all waits together inside the
                        // budget.
                        val deadline = System.currentTimeMillis() + min
                        hasLiked.data.list.forEachIndexed { index, info ->
                            if (index < 6) {
                                //加入缓存
                                info.avatar?.let { avatar ->
                                    runCatching {
                                        // get() blocks until the bitmap loads or the budget ends,
                                        // and runCatching keeps one failed avatar from stopping
                                        // the rest.
                                        Glide.with(AppApplication.app).asBitmap().load(
                                            LikeStrHelper.replaceFormat(
                                                avatar, hasLiked.data.smallImageFormat?.triple
                                            )
                                        ).submit().get((deadline - System.currentTimeMillis()).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
                                    }
                                }
                            }
                        }
                    }
                }
                hasNextLD.postValue(hasLiked.data.hasNext)
                userLD.postValue(list)
                // Only the first page of the default scene is saved, so the cache holds one page.
                if (offset == 1 && type == "default") {
                    PreferenceUtils.putString(
                        AppApplication.app, PreferenceUtils.buildKey(KeyLikeFromMeApi), json
                    )
                }
            }
        ) {
            //todo 解析error的data
            if (it is ApiExcep.Client.BadRequest) {
                // The list is cleared only when a BadRequest carries an error message. Otherwise
                // the loaded items stay and are posted again.
                it.errorMsg?.let { errorMsg ->
                    list.clear()
                    userLD.postValue(list)
                    errorLD.postValue(errorMsg)
                } ?: userLD.postValue(list)
            } else {
                userLD.postValue(list)
            }
            hasNextLD.postValue(false)
            // A failed first default page saves an empty string, so getUserCache posts the current
            // list instead of stale data.
            if (offset == 1 && type == "default") {
                PreferenceUtils.putString(
                    AppApplication.app, PreferenceUtils.buildKey(KeyLikeFromMeApi), ""
                )
            }
        }
    }

    /** The page, its users' cards typed (UserCardItem.serialize). */
    private fun parse(json: String): HasLiked =
        GsonUtils.fromJson2(json, HasLiked::class.java).also { h -> h.data.list.forEach { it.serializeUserCardItem() } }

    private fun matchesUserId(userId: String, userInfo: UserInfo): Boolean {
        return userInfo.userId == userId
    }

    /**
     * The offset goes through unchanged, so the caller must track which page comes next.
     */
    fun loadMore(offset: Int, type: String) {
        getUser(offset, 20, type)
    }

    fun refresh(type: String) {
        // Clearing first makes page 1 replace the list rather than append to it.
        list.clear()
        getUser(1, 20, type)
    }

    fun removeUser(id: String) {
        // Every entry with that userId is removed, including duplicates.
        list.removeIf {
            matchesUserId(id, it)
        }
        userLD.postValue(list)
    }


    fun getUserCache(type: String) {
        if (type != "default") {
            return
        }
        val string = PreferenceUtils.getString(AppApplication.app, PreferenceUtils.buildKey(KeyLikeFromMeApi))
        if (!string.isNullOrEmpty()) {
            try {
                val hasLiked = parse(string)
                // The cached page is used only while the list is empty, so it never overwrites
                // data already loaded. A parse failure falls through and posts the current list.
                if (CollectionUtils.isEmpty(list)) {
                    list.addAll(hasLiked.data.list)
                    cacheData.postValue(list)
                    return
                }
            } catch (e: Exception) {
            }
        }
        cacheData.postValue(list)
    }
}
