/*
 * Prefetches first-page data for the like screens and stores each raw JSON response in preferences
 * under a per-user key, so it can be read back later without a new request. cacheApi starts four
 * independent requests: who likes me, has liked, skip list and VIP info. The three list callbacks
 * store the response string first, then parse it and preload the first six avatars through Glide.
 * On failure they overwrite their key with an empty string. getHasLikedData parses both the
 * has-liked and the skip responses, since both are read as HasLiked.
 */
package com.pelrotia.lovesnail.ui.commerce

import network.gson.GsonUtils
import app.net.request.CustomHttpRequesterImpl
import com.bumptech.glide.Glide
import app.like.LikeStrHelper
import app.utils.PrefsUtil
import app.util2.CollectionUtils
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.like.bean.UserLikeInfos
import com.pelrotia.lovesnail.ui.commerce.bean.HasLiked
import com.pelrotia.lovesnail.ui.commerce.bean.HasLikedRequestBody
import com.pelrotia.lovesnail.ui.commerce.vm.LikeFromMeViewModel

object LikeMeCacheHelper {
     const val CACHE_VIP_INTRODUCE = "cache_vip_introduce"
    /** The first page of the people I skipped (the feed's skip list). */
    const val KEY_ME_SKIP = "KeyMeSkipApi"


    /**
     * No failure callback is passed, whereas the three list prefetches clear their key on failure.
     */
    private fun cacheVipIntroduce() {
        HttpUtil.postWithCallback(CustomHttpRequesterImpl.okHttpClient, "${CustomHttpRequesterImpl.HOST}/v1/privilege/vipInfo", mapOf<String, Any>(), null,
            { updateVipIntroduceCache(it) }
        )
    }

    /**
     * Returns null only when fromJson2 throws. If serializeUserCardItem throws partway through the
     * list, hasLiked is already assigned and is returned with only some items processed.
     */
    private fun getHasLikedData(str: String): HasLiked? {
        var hasLiked: HasLiked? = null
        try {
            hasLiked = GsonUtils.fromJson2(str, HasLiked::class.java)
            hasLiked?.data?.list?.forEach {
                it.serializeUserCardItem()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hasLiked
    }

    /**
     * None of these calls depends on another's result.
     */
    fun cacheApi() {
        cacheLikeMe()
        cacheMeLike()
        cacheMeSkip()
        cacheVipIntroduce()
    }

    fun cacheLikeMe() {
        // The offset=1 and limit=20 query selects the first page, and the body marks the request
        // as a prefetch.
        HttpUtil.postWithCallbackNoToast(CustomHttpRequesterImpl.okHttpClient, "${CustomHttpRequesterImpl.HOST}/v1/like/whoLikeMe?offset=1&limit=20&subScene=default", mapOf("prefetch" to true), null,
            {
                // The raw string is saved before parsing, so a response that fails to parse is
                // still cached.
                PrefsUtil.putStringPref(AppApplication.app, PrefsUtil.userPrefKey("KeyWhoLikeMeApi"), it)
                val hasLiked = try {
                    GsonUtils.fromJson2(it, UserLikeInfos::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                hasLiked?.apply {
                    // Each card gets serializeUserBean and, when otherUserInfo exists,
                    // serializeUserCardItem before its avatar is preloaded.
                    if (!CollectionUtils.isEmpty(data.list)) {
                        data.list?.forEachIndexed { index, baseUserCard ->
                            baseUserCard.serializeUserBean()
                            baseUserCard.otherUserInfo?.serializeUserCardItem()
                            // Preload the first avatars into the image cache
                            if (index < 6) {
                                // submit().get() blocks until the bitmap is loaded, so the six
                                // avatars load one after another on the callback's thread. The
                                // bitmap itself is discarded. runCatching swallows any load error,
                                // so one bad avatar doesn't stop the rest.
                                baseUserCard.otherUserInfo?.avatar?.runCatching {
                                    Glide.with(AppApplication.app)
                                        .asBitmap()
                                        .load(LikeStrHelper.replaceFormat(this, data.smallImageFormat?.triple))
                                        .submit().get()
                                }
                            }
                        }
                    }
                }
            },
            {
                // Clearing the key on failure means readers find an empty string rather than an
                // older page.
                PrefsUtil.putStringPref(AppApplication.app, PrefsUtil.userPrefKey("KeyWhoLikeMeApi"), "")
            })
    }

    fun cacheMeLike() {
        HttpUtil.postWithCallbackNoToast(CustomHttpRequesterImpl.okHttpClient, "${CustomHttpRequesterImpl.HOST}/v1/like/hasLiked?offset=1&limit=20&subScene=default", mapOf("prefetch" to true), null,
            {
                // The key constant comes from LikeFromMeViewModel, the same constant that class
                // exposes for this cache.
                PrefsUtil.putStringPref(AppApplication.app, PrefsUtil.userPrefKey(LikeFromMeViewModel.KeyLikeFromMeApi), it)
                getHasLikedData(it)?.apply {
                    data?.list?.forEachIndexed { index, baseUserCard ->
                        // Preload the first avatars into the image cache
                        if (index < 6) {
                            baseUserCard.avatar?.runCatching {
                                Glide.with(AppApplication.app)
                                    .asBitmap()
                                    .load(LikeStrHelper.replaceFormat(this, data.smallImageFormat?.triple))
                                    .submit().get()
                            }
                        }
                    }
                }
            },
            {
                PrefsUtil.putStringPref(AppApplication.app, PrefsUtil.userPrefKey(LikeFromMeViewModel.KeyLikeFromMeApi), "")
            })
    }

    fun cacheMeSkip() {
        // This endpoint takes its paging values in a HasLikedRequestBody object rather than in the
        // query string: 1, 20, true and "default".
        HttpUtil.postWithCallbackNoToast(CustomHttpRequesterImpl.okHttpClient, "${CustomHttpRequesterImpl.HOST}/v1/users/skip/list", HasLikedRequestBody(1, 20, true, "default"), null,
            {
                PrefsUtil.putStringPref(AppApplication.app, PrefsUtil.userPrefKey(KEY_ME_SKIP), it)
                getHasLikedData(it)?.apply {
                    data?.list?.forEachIndexed { index, baseUserCard ->
                        // Preload the first avatars into the image cache
                        if (index < 6) {
                            baseUserCard.avatar?.runCatching {
                                Glide.with(AppApplication.app)
                                    .asBitmap()
                                    .load(LikeStrHelper.replaceFormat(this, data.smallImageFormat?.triple))
                                    .submit().get()
                            }
                        }
                    }
                }
            },
            {
                PrefsUtil.putStringPref(AppApplication.app, PrefsUtil.userPrefKey(KEY_ME_SKIP), "")
            })
    }

    /**
     * Public, so other code can replace the cached VIP info with a newer response string.
     */
    fun updateVipIntroduceCache(cache: String) {
        PrefsUtil.putStringPref(
            AppApplication.app,
            PrefsUtil.userPrefKey(CACHE_VIP_INTRODUCE),
            cache
        )
    }

    
}
