/*
 * Fetches one page of the "liked me" list, either valid or expired, and parses it in convert,
 * which posts the result to the matching LiveData. Failures post null, except a BadRequest with
 * meta code 40040, which posts nothing. convert first calls cacheUserInfo, which merges entries
 * flagged isRegisterDefaultUser into the JSON file "user_info_file". For expired lists,
 * replaceCacheInfo then reads that file back to rewrite nicknames and avatars. For the first page
 * of valid likes, convert blocks while Glide preloads up to six avatars, within about 1200 ms
 * counted from the request start.
 */
package com.pelrotia.lovesnail.ui.like

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.like.bean.CatchUserInfo
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.like.bean.SingleCatchUSerInfo
import com.pelrotia.lovesnail.ui.like.bean.UserLikeInfos
import network.gson.GsonUtils
import app.like.LikeStrHelper
import app.net.request.CustomHttpRequesterImpl
import app.utils.FileHelper
import app.utils.PrefsUtil
import app.util2.CollectionUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.util.concurrent.TimeUnit

class LikeViewModel : ViewModel() {
    /**
     * Receives parsed valid-list pages, or null when the request fails.
     */
    val likeLiveData = MutableLiveData<UserLikeInfos?>()
    /**
     * Receives parsed expired-list pages, or null when the request fails.
     */
    val likeExpiredLiveData = MutableLiveData<UserLikeInfos?>()
    /**
     * Last smallImageFormat.triple seen on a valid page, also stored in prefs under
     * "small_image_format"; it becomes empty when the response carries none.
     */
    var triple = ""

    companion object {
        const val KEY_NICKNAME = "nickname"
        const val KEY_AVATAR = "avatar"
    }

    fun getLikeDatas(
        tabSubScene: String,
        index: Int,
        pushLikedUserId: String = "",
        isExpired: Boolean = false
    ) {
        // index is sent as the offset; expired pages ask for 10 items, and valid pages ask for 20
        // and add the pushed user id and sub-scene.
        val url: String = if (isExpired) {
            //过期喜欢列表
            "${CustomHttpRequesterImpl.host}/v1/like/expire/likedme?offset=$index&limit=10"
        } else {
            "${CustomHttpRequesterImpl.host}/v1/like/valid/likedme?offset=$index&limit=20&userID=${pushLikedUserId}&subScene=${tabSubScene}"
        }
        // Taken before the request so that convert can subtract network time from the preload
        // budget.
        val startTime = System.currentTimeMillis()
        // On error, a BadRequest whose meta code is 40040 leaves both LiveData untouched; any
        // other error posts null to the list that was requested.
        HttpUtil.postWithCallback(
            CustomHttpRequesterImpl.okHttpClient,
            url,
            null,
            null,
            { it ->
                convert(it, isExpired, index, startTime)
            },
            { e ->
                if ((e as? ApiExcep.Client.BadRequest)?.errorMsg?.meta?.code != 40040) {
                    (if (isExpired) likeExpiredLiveData else likeLiveData).postValue(null)
                }
            }
        )
    }

    /**
     * 解析喜欢列表数据并分发到对应的 LiveData
     */
    private fun convert(str: String, isExpired: Boolean, index: Int, startTime: Long) {
        var data: UserLikeInfos? = null
        // If parsing throws, data stays null and nothing is posted, so observers get no update at
        // all.
        try {
            data = GsonUtils.fromJson2(str, UserLikeInfos::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (null != data) {
            if (!CollectionUtils.isNullOrEmpty(data.data.list)) {
                data.data.list?.forEach {
                    it.serializeUserBean()
                    it.otherUserInfo?.serializeUserCardItem()
                }
                // Runs before replaceCacheInfo, so the file already holds this page's default-user
                // entries when the expired list reads it.
                cacheUserInfo(data.data.list!!)
            }
            if (isExpired) {
                replaceCacheInfo(data)
                likeExpiredLiveData.postValue(data)
            } else {
                val endTime = System.currentTimeMillis()
                // Budget left after the request, e.g. 300 ms elapsed gives 900, while 1500 ms
                // elapsed gives -300 and the preload is skipped.
                val hasWaitTime: Long =
                    (1200 - (endTime - startTime)).coerceAtMost(1200L)
                triple = data.data.smallImageFormat?.triple ?: ""
                PrefsUtil.putStringPref(AppApplication.app, "small_image_format", triple)
                // Only page index 1 preloads; a null list also passes this check, but then the
                // loop below has nothing to load.
                if (1 == index && hasWaitTime > 0 && data.data.list?.isEmpty() != true) {
                    // One shared deadline bounds each blocking get to the time that remains, e.g.
                    // with 900 ms left and a first load of 500 ms, the second waits at most 400.
                    val deadline = System.currentTimeMillis() + hasWaitTime
                    // runBlocking holds the thread running convert until the preload ends, so the
                    // list is posted only afterwards.
                    runBlocking {
                        withTimeout(hasWaitTime) {
                            //请求回来的图片提前加载
                            data.data.list?.forEachIndexed { index, userLikeBean ->
                                if (index < 6) {
                                    userLikeBean.otherUserInfo?.avatar?.let { avatar ->
                                        try {
                                            Glide.with(AppApplication.app)
                                                .asBitmap()
                                                .load(LikeStrHelper.replaceFormat(avatar, data.data.smallImageFormat?.triple))
                                                .submit()
                                                .get((deadline - System.currentTimeMillis()).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
                                        } catch (e: Exception) {
                                            // A timeout or load failure for one avatar is only
                                            // printed, and the loop goes on to the next one.
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    likeLiveData.postValue(data)
                } else {
                    likeLiveData.postValue(data)
                }
            }
        }
    }

    /**
     * Keeps only entries whose otherUserInfo has isRegisterDefaultUser set, then merges them into
     * "user_info_file", with new entries replacing old ones that have the same userId.
     */
    private fun cacheUserInfo(likeUserList: List<LikeUserInfo>) {
        if (CollectionUtils.isNullOrEmpty(likeUserList)) return
        val singleCatchUserList = ArrayList<SingleCatchUSerInfo>()
        likeUserList.forEach {
            it.otherUserInfo?.let {
                if (it.isRegisterDefaultUser) {
                    singleCatchUserList.add(
                        SingleCatchUSerInfo(
                            userId = it.userId,
                            nickname = it.nickname,
                            avatar = it.avatar
                        )
                    )
                }
            }
        }

        // 获取缓存
        val catchUserInfo = CatchUserInfo(singleCatchUserList)
        val fileHelper = FileHelper(AppApplication.app)
        val fileValue = fileHelper.readFile("user_info_file")

        // With no cache yet, the new list is written as is, even when it is empty.
        if (TextUtils.isEmpty(fileValue)) {
            //缓存为空
            fileHelper.saveFile(
                JSON.toJSONString(catchUserInfo),
                "user_info_file"
            )
        } else {
            //有缓存，如果userid相同就删除老缓存
            try {
                val fileCatchUserInfo =
                    GsonUtils.fromJson2(fileValue, CatchUserInfo::class.java)
                val deleteList = ArrayList<SingleCatchUSerInfo>()

                // Only old entries matching a new userId are removed; duplicates inside the new
                // page itself are kept.
                catchUserInfo.catchUserInfo.forEach { item ->
                    val deleteItem =
                        fileCatchUserInfo.catchUserInfo.filter { it.userId == item.userId }
                    deleteList.addAll(deleteItem)
                }

                //删除userid 相同的老缓存
                fileCatchUserInfo.catchUserInfo.removeAll(deleteList)

                // 获取去除userid 重复的合集
                val userInfoList =
                    (catchUserInfo.catchUserInfo + fileCatchUserInfo.catchUserInfo).toMutableList()
                // New entries come first, e.g. file [A, B] and page [B', C] give [B', C, A].
                val jsonInfo = JSON.toJSONString(CatchUserInfo(userInfoList))
                fileHelper.saveFile(jsonInfo, "user_info_file")
            } catch (e: Exception) {
                // An unreadable cache is blanked, so the next call treats it as empty and starts
                // over.
                e.printStackTrace()
                //转换错误，删除缓存
                fileHelper.saveFile("", "user_info_file")
            }
        }
    }

    /**
     * 查询本地缓存获取对应userid的昵称和头像，用于替换过期喜欢列表中的信息
     */
    private fun replaceCacheInfo(likeInfo: UserLikeInfos) {
        //从本地获取userid,昵称，头像信息的缓存
        val fileHelper = FileHelper(AppApplication.app)
        val fileValue = fileHelper.readFile("user_info_file")

        if (TextUtils.isEmpty(fileValue)) {
            //缓存为空
            likeInfo.data.list?.forEach { item ->
                item.expireList = true
            }
        } else {
            //有缓存
            try {
                val fileCatchUserInfo =
                    GsonUtils.fromJson2(fileValue, CatchUserInfo::class.java)
                // Keyed by userId; a later entry with the same id overwrites an earlier one.
                val cacheHashMap = HashMap<String?, HashMap<String, String?>>()
                fileCatchUserInfo.catchUserInfo.forEach {
                    val map = HashMap<String, String?>()
                    map[KEY_NICKNAME] = it.nickname
                    map[KEY_AVATAR] = it.avatar
                    cacheHashMap[it.userId] = map
                }

                // Every item is marked expireList on all three paths, whatever the state of the
                // cache.
                likeInfo.data.list?.forEach { item ->
                    item.expireList = true
                    // A null otherUserInfo fails this check, so only entries explicitly not
                    // flagged as default users are rewritten.
                    if (item.otherUserInfo?.isRegisterDefaultUser == false) {
                        //替换为缓存中的昵称和头像
                        item.otherUserInfo?.nickname =
                            cacheHashMap[item.userId]?.get(KEY_NICKNAME) ?: item.otherUserInfo?.nickname
                        // The lookup uses the list item's own userId, and a missing id or null
                        // field keeps the current value.
                        item.otherUserInfo?.avatar =
                            cacheHashMap[item.userId]?.get(KEY_AVATAR) ?: item.otherUserInfo?.avatar
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A corrupt cache is cleared, and the items are still flagged as expired below.
                fileHelper.saveFile("", "user_info_file")
                likeInfo.data.list?.forEach { item ->
                    item.expireList = true
                }
            }
        }
    }
}
