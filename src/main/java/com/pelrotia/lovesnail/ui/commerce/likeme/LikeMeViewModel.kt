/*
 * Loads the paged list of users who liked the current user and publishes it through LiveData.
 * Every page is appended to the one shared list, and that same list object is posted on each
 * update. refresh clears the list and requests offset 1, while loadMore appends the page at the
 * caller's offset. The raw response for the first "default" page is saved in preferences, and
 * getLikeUserInfoCache reads it back into cacheData while the list is still empty. Changes to the
 * list are made inside a synchronized block on the list.
 */
package com.pelrotia.lovesnail.ui.commerce.likeme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.network.exception.ErrorMsg
import com.pelrotia.lovesnail.ui.commerce.bean.Dislike
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull
import lib.app.base.network.config.ApiConfig
import lib.app.base.ui.commerce.adapter.DislikeTypeAdapter
import lib.app.base.ui.image.ImageUrlUtils
import lib.app.base.utils.PreferenceUtils
import app.util2.CollectionUtils
import kotlin.math.min

class LikeMeViewModel : ViewModel() {

    val userLD = MutableLiveData<MutableList<LikeUserInfo>>()

    val errorLD = MutableLiveData<ErrorMsg>()


    /**
     * Every post hands observers this same mutable instance, so changes made later show through
     * values posted earlier.
     */
    val list = mutableListOf<LikeUserInfo>()

    val hasNextLD = MutableLiveData<Boolean>()

    /**
     * Set from each successful response, or "" when the response has no smallImageFormat.
     */
    var triple: String = ""


    /**
     * On success, appends the page, preloads avatars for offset 1 and posts hasNext and the list.
     * On failure, posts the list and sets hasNext to false.
     */
    private fun getLikeUserInfo(offset: Int, limit: Int,type:String) {
        val start = System.currentTimeMillis()
        HttpUtil.get(
            ApiConfig.host(), "${ApiConfig.baseUrl()}/v1/like/whoLikeMe?offset=$offset&limit=$limit&subScene=$type",
            null, null,
            { resp ->
                val dislike = GsonBuilder()
                    .registerTypeAdapter(Dislike::class.java, DislikeTypeAdapter())
                    .create().fromJson(
                        resp, Dislike::class.java
                    )
                if (!CollectionUtils.isEmpty(dislike.data.list)) {
                    synchronized(list) { list.addAll(dislike.data.list) }
                }
                triple = dislike.data
                    .smallImageFormat?.triple ?: ""
                // Remaining part of a 1200 ms budget. For example, a response after 300 ms gives
                // min(900, 1200) = 900. After 1500 ms the value is -300, and withTimeoutOrNull
                // then returns null at once, so no avatar is preloaded.
                val time = min(
                    (1200 - (System.currentTimeMillis() - start)),
                    1200L
                )
                if (offset == 1) {
                    // preload the first avatars within the remaining time budget
                    runBlocking {
                        withTimeoutOrNull(time) {
                            // Iterates a copy taken under the lock, so changes to the list
                            // elsewhere do not disturb the loop.
                            synchronized(list) { list.toList() }.forEachIndexed loop@{ index, it ->
                                if (index >= 6) {
                                    // Returns from this element's lambda only, so just indices 0
                                    // to 5 are fetched.
                                    return@loop
                                }
                                // runInterruptible lets the timeout interrupt the blocking get()
                                // call.
                                runInterruptible(Dispatchers.IO) {
                                    // A failed avatar load is ignored and the loop goes on to the
                                    // next user.
                                    try {
                                        it.otherUserInfo?.avatar?.let {
                                            Glide.with(AppApplication.app).asBitmap()
                                                .load(ImageUrlUtils.format(it,
                                                    dislike.data.smallImageFormat?.triple
                                                )).submit().get()
                                        }
                                    } catch (ignored: Throwable) {
                                    }
                                }
                            }
                        }
                    }
                }
                hasNextLD.postValue(dislike.data.hasNext)
                userLD.postValue(list)
                // Only the first "default" page is cached, and it is stored as the raw JSON
                // response.
                if (offset == 1 && type == "default") {
                    PreferenceUtils.putString(
                        AppApplication.app,
                        PreferenceUtils.buildKey(KeyWhoLikeMeApi),
                        resp
                    )
                }
            },
            {
                // A BadRequest that carries an error message clears the list and reports the
                // error. Any other failure keeps the list as it is.
                if (it is ApiExcep.Client.BadRequest) {
                    if (it.errorMsg != null) {
                        synchronized(list) { list.clear() }
                        userLD.postValue(list)
                        errorLD.postValue(it.errorMsg)
                    } else {
                        userLD.postValue(list)
                    }
                } else {
                    userLD.postValue(list)
                }
                hasNextLD.postValue(false)
                // Storing "" means the cache reader skips this key, because it filters out empty
                // strings.
                if (offset == 1 && type == "default") {
                    PreferenceUtils.putString(
                        AppApplication.app,
                        PreferenceUtils.buildKey(KeyWhoLikeMeApi), ""
                    )
                }
            })
    }

    private fun isSameUser(id: String, it: LikeUserInfo): Boolean {
        return it.userId == id
    }

    val cacheData = MutableLiveData<MutableList<LikeUserInfo>>()

    /**
     * Does nothing unless type is "default". The cache fills the list only if the list is empty.
     * Otherwise, or when the cache is missing or fails to parse, the current list is posted as it
     * is.
     */
    fun getLikeUserInfoCache(type:String) {
        if(type == "default"){
            PreferenceUtils.getString(
                AppApplication.app,
                PreferenceUtils.buildKey(KeyWhoLikeMeApi)
            )?.takeIf { it.isNotEmpty() }?.let {
                try {
                    val dislike = GsonBuilder()
                        .registerTypeAdapter(Dislike::class.java, DislikeTypeAdapter())
                        .create().fromJson(
                            it, Dislike::class.java
                        )
                    if (CollectionUtils.isEmpty(list)) {
                        synchronized(list) { list.addAll(dislike.data.list) }
                        cacheData.postValue(list)
                        return
                    }
                } catch (ignored: Exception) {
                }
            }
            cacheData.postValue(list)
        }

    }

    /**
     * Page size is fixed at 20. Passing offset 1 also triggers the avatar preload and the caching
     * of the response.
     */
    fun loadMore(offset: Int,type: String)=getLikeUserInfo(offset, 20,type)

    fun refresh(type: String){
        // Clearing first means the page at offset 1 replaces the old contents instead of being
        // added to them.
        synchronized(list) { list.clear() }
        getLikeUserInfo(1, 20,type)
    }

    fun removeUser(id: String) {
        // Removes every entry whose userId matches, not just the first one.
        synchronized(list) { list.removeIf { isSameUser(id, it) } }
        userLD.postValue(list)
    }


    companion object {
        /**
         * Used only after being passed through PreferenceUtils.buildKey.
         */
        const val KeyWhoLikeMeApi = "KeyWhoLikeMeApi"
    }
}
