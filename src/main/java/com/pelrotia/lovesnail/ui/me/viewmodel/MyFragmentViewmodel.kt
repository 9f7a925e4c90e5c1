/*
 * Loads the current user's "me" page data and profile info, both from preference caches and from
 * the server. Results go to myFragmentData, UserManager, UserStatusHelper and EventBus.
 * getLocalMeInfo reads back the JSON that getMeInfo and getUserDatas cache, so it can restore
 * state before the network answers. pagePopupData lives in the companion object, so it is shared
 * by all instances until reset or clearCache clears it.
 */
package com.pelrotia.lovesnail.ui.me.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.pelrotia.lovesnail.AppApplication
import network.gson.GsonUtils.fromJson2
import network.gson.GsonUtils.toJson2
import app.im.constants.AvatarEvent
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.network.HttpUtil
import app.base.BaseViewModel
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.GetUserInfo
import com.pelrotia.lovesnail.ui.me.bean.MyFragmentData
import com.pelrotia.lovesnail.ui.me.bean.MyFragmentInfoBean
import com.pelrotia.lovesnail.ui.me.bean.PagePopupData
import com.pelrotia.lovesnail.ui.me.bean.UserInfo
import app.ui.me.UserStatusHelper
import app.user.request.UserShowPopupEvent
import app.utils.PurchaseChancesHelper
import app.utils.PrefsUtil.getStringPref
import app.utils.PrefsUtil.putBoolPref
import app.utils.PrefsUtil.putStringPref
import app.utils.PrefsUtil.userPrefKey
import org.greenrobot.eventbus.EventBus
import kotlin.math.max

class MyFragmentViewmodel : BaseViewModel() {
    val myFragmentData = MutableLiveData<MyFragmentData?>()
    /**
     * The me_info_cache entry holds the MyFragmentData JSON written by getMeInfo. The
     * user_info_cache entry holds the profile JSON written by getUserDatas, which is read back as
     * UserInfo. Both keys pass through userPrefKey on every read and write.
     */
    private val KEY_ME_INFO_CACHE = "me_info_cache"
    private val KEY_USER_INFO_CACHE = "user_info_cache"

    /**
     * A missing or empty cache entry skips its part of the restore. Any exception ends the rest of
     * the restore silently, so a bad user cache can leave the me data restored but not the profile
     * state.
     */
    fun getLocalMeInfo() {
        try {
            val meInfo = getStringPref(AppApplication.appContext, userPrefKey(KEY_ME_INFO_CACHE))?.takeIf {it.isNotEmpty()}
            if (meInfo != null) {
                val myFragmentData = fromJson2(meInfo, MyFragmentData::class.java)
                this.myFragmentData.postValue(myFragmentData)
                PurchaseChancesHelper.setPurchaseChances(myFragmentData?.purchaseChances)
            }
            val userInfo = getStringPref(AppApplication.appContext, userPrefKey(KEY_USER_INFO_CACHE))?.takeIf {it.isNotEmpty()}
            if (userInfo != null) {
                val info = fromJson2(userInfo, UserInfo::class.java)
                if (info != null) {
                    info.vip?.run {
                        // A positive expireTime is required. expireSec is the seconds left until
                        // expireTime (the VIP expiry timer's delay), clamped at zero.
                        this.takeIf { it.expireTime > 0 }?.also {
                            // For example, expireTime 1000 with the current time at 900 s gives
                            // expireSec 100, and a current time of 1200 s gives 0.
                            it.expireSec = max(it.expireTime - System.currentTimeMillis() / 1000, 0)
                        }
                    }
                    // Face-verification info is passed to UserManager only when neither avatar nor
                    // verification status is -1, and a null status is sent as 0. For example,
                    // avatar 1 with verification null sends (1, 0), while avatar -1 sends nothing.
                    var shouldFetchVerifyFaceInfo = true
                    val complete = info.complete
                    val avatarCompleteStatus = complete.avatar
                    if (avatarCompleteStatus != null) {
                        if (avatarCompleteStatus == -1) {
                            shouldFetchVerifyFaceInfo = false
                        }
                    }
                    val verifyCompleteStatus = complete.verification
                    if (verifyCompleteStatus != null) {
                        if (verifyCompleteStatus == -1) {
                            shouldFetchVerifyFaceInfo = false;
                        }
                    }
                    if (shouldFetchVerifyFaceInfo) {
                        UserManager.getInstance().setVerifyFaceInfo(complete.avatar ?: 0, complete.verification ?: 0);
                    }
                    UserManager.getInstance().setUserProfileComplete(info.userProfileComplete);
                    UserStatusHelper.updateUserCompleteStatus(info)
                }
            }
        } catch (e: Exception) {}
    }

    /**
     * A response with no data ends the callback with no changes, and the error callback is empty,
     * so the currently shown value stays in place.
     */
    fun getMeInfo() {
        HttpUtil.postWithCallbackNoToast(CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.HOST + "/v1/users/me",
            emptyMap<String, Any>(), null, {
                val bean = fromJson2(it, MyFragmentInfoBean::class.java)
                if (bean?.data == null) return@postWithCallbackNoToast
                val meInfo = toJson2(bean.data)
                // The popup event is posted on every response that carries a target, even when the
                // rest of the data is unchanged.
                if (!TextUtils.isEmpty(bean.data?.popupGoto)) {
                    EventBus.getDefault().post(UserShowPopupEvent(bean.data?.popupGoto ?: ""))
                }
                // This is set before the change check, so it refreshes even when myFragmentData is
                // not reposted.
                pagePopupData = bean.data?.pagePopup
                // Only publish and cache when the fresh data differs from what is shown
                if (myFragmentData.value == null || toJson2(myFragmentData.value) != meInfo) {
                    myFragmentData.postValue(bean.data)
                    PurchaseChancesHelper.setPurchaseChances(bean.data?.purchaseChances)
                    // The cache is written only on a change, so it always matches the last data
                    // published here.
                    putStringPref(AppApplication.appContext, userPrefKey(KEY_ME_INFO_CACHE), meInfo)
                }
            }, {}
        )
    }

    /**
     * Profile fetch with no parameters, using the same -1 rule as getLocalMeInfo for
     * face-verification info. Parse and handler exceptions are swallowed, and there is no error
     * callback.
     */
    fun getUserDatas() {
        HttpUtil.postWithCallbackNoToast(CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.HOST + "/v1/users/getUserInfo",
            null, null, {
                try {
                    val bean = fromJson2(it, GetUserInfo::class.java)
                    val data = bean?.data ;
                    if (data != null) {
                        var shouldFetchVerifyFaceInfo = true
                        val complete = data.complete
                        val avatarCompleteStatus = complete.avatar
                        if (avatarCompleteStatus != null) {
                            if (avatarCompleteStatus == -1) {
                                shouldFetchVerifyFaceInfo = false
                            }
                        }
                        val verifyCompleteStatus = complete.verification
                        if (verifyCompleteStatus != null) {
                            if (verifyCompleteStatus == -1) {
                                shouldFetchVerifyFaceInfo = false;
                            }
                        }
                        if (shouldFetchVerifyFaceInfo) {
                            UserManager.getInstance().setVerifyFaceInfo(complete.avatar ?: 0, complete.verification ?: 0);
                        }
                        UserManager.getInstance().setUserProfileComplete(data.userProfileComplete);
                        UserStatusHelper.updateUserCompleteStatus(data)

                        // Listeners get the avatar and the verification status, with a null status
                        // sent as 0.
                        EventBus.getDefault().post(AvatarEvent(data.avatar, data.complete.verification ?: 0))
                        putStringPref(AppApplication.appContext, userPrefKey(KEY_USER_INFO_CACHE), toJson2(data))
                        // The tab-closed flags are stored from choicenessClosed and feedClosed on
                        // each successful response.
                        putBoolPref(AppApplication.appContext, userPrefKey("key_close_great_tab"), data.choicenessClosed)
                        putBoolPref(AppApplication.appContext, userPrefKey("key_close_moment_tab"), data.feedClosed)
                    }
                } catch (e: Exception) {}
            }, null
        )
    }

    companion object {
        /**
         * getMeInfo overwrites this on every response that has data, setting it to null when
         * pagePopup is absent.
         */
        var pagePopupData : PagePopupData? = null
        fun reset() {
            pagePopupData = null
        }

        /** Called on logout: the shared popup data must not outlive the user. */
        @JvmStatic fun clearCache() = reset()
    }
}
