/*
 * Fetches a remote configuration for this device, copies its fields into preferences and in-memory
 * helpers, and exposes the upgrade info and the activity list through LiveData. getData posts
 * device identifiers, and its success callback passes the response to convertResult. convertResult
 * parses the JSON, stores each setting, updates the force-upgrade checker and the account silence
 * state, then calls timerNextUpdate. That method schedules a task which calls getData again, so
 * fetching repeats on its own while each response arms a new timer. updateSeniorSetting separately
 * reports the system notification state to the server, but only when it differs from the cached
 * value.
 */
package com.pelrotia.lovesnail.update

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.im.ImBusiUserSlicence
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.utils.NotificationCheckerCommon
import app.feed.FraudHelper
import app.like.LikeStrHelper
import app.user.request.RefreshUserInfoEvent
import app.update.ForceUpdateChecker
import app.utils.DeviceHelper
import app.utils.OaidHelper
import app.utils.PrefsUtil
import app.net.request.CustomHttpRequesterImpl
import network.gson.GsonUtils
import app.device5.task.TaskScheduler
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class UpdateAppViewModel : ViewModel() {
    private val upgradeModel: MutableLiveData<UpgradeBean?> = MutableLiveData()
    private val activitiesModel = MutableLiveData<String>()//活动列表
    /**
     * Epoch millis when the refresh timer was last armed; starting at zero makes the first hour
     * check pass.
     */
    private var lastAutoRefreshTime = 0L

    fun getUpgradeModel(): MutableLiveData<UpgradeBean?> = upgradeModel
    fun getActivitiesModel() = activitiesModel
    /**
     * The failure callback is empty, so a failed request leaves all stored values unchanged and
     * arms no timer, which also ends the self-repeating refresh chain.
     */
    fun getData() {
        HttpUtil.postWithCallback(
            CustomHttpRequesterImpl.okHttpClient,
            CustomHttpRequesterImpl.host + "/v1/users/getConfig",
            mapOf(
                "device" to mapOf(
                    "uuid" to DeviceHelper.getDeviceId(),
                    "oaid" to OaidHelper.oaid,
                    "androidId" to DeviceHelper.getAndroidId()
                )
            ),
            null, {
                convertResult(it)
            }, {
            })
    }

    companion object {
        /**
         * Shared by every instance; holds the data from the last parse that did not throw, and may
         * become null if the parse returns null.
         */
        var updateDataStatic: UpdateData? = null
    }

    private fun convertResult(s: String?) {
        // A null or empty response is ignored without touching any stored value.
        if (TextUtils.isEmpty(s)) return
        var updateConfig: UpdateConfig? = null
        try {
            // If parsing throws, the exception is only printed, updateConfig stays null and the
            // whole let block below is skipped.
            updateConfig = GsonUtils.fromJson2(s, UpdateConfig::class.java)
            updateDataStatic = updateConfig?.data
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateConfig?.let { config ->
            val upgradeModel = config.data.appUpgrade
            val autoRefresh = config.data.recommendReSecond
            // The server value is in seconds and is stored in millis, so 30 becomes 30000; when it
            // is absent the default is 5 * 60 * 1000 = 300000.
            val autoTime = autoRefresh?.toInt()?.times(1000) ?: 5 * 60 * 1000
            PrefsUtil.putIntPref(
                AppApplication.application,
                "home_auto_refresh",
                autoTime
            )
            // Written only when present, so values stored by an earlier response stay in place
            // otherwise.
            config.data.userImgComplete?.let { userComplete ->
                PrefsUtil.putIntPref(
                    AppApplication.application,
                    "profile_user_complete_count",
                    userComplete.count
                )
                PrefsUtil.putStringPref(
                    AppApplication.application,
                    "profile_user_complete_toast",
                    userComplete.toast
                )
            }

            PrefsUtil.putIntPref(
                AppApplication.application,
                "chatInactiveTerm",
                config.data.chatInactiveTerm
            )

            PrefsUtil.putStringPref(
                AppApplication.application,
                "chatInactiveText",
                config.data.chatInactiveText
            )

            //default false
            PrefsUtil.putBoolPref(
                AppApplication.application,
                "display_share_me_fragment",
                config.data.displayShare ?: false
            )

            PrefsUtil.putStringPref(
                AppApplication.application,
                "display_feedback",
                config.data.helpUrl
            )
            PrefsUtil.putIntPref(
                AppApplication.application,
                "recommend_beyond_pref",
                config.data.recommendBeyondUserPreferenceTimeLimit
            )
            // The entry URL is written only when userVerify is present; otherwise the earlier
            // value remains.
            config.data.userVerify?.let {
                PrefsUtil.putStringPref(
                    AppApplication.application,
                    "verify_center_entry",
                    it.entryUrl
                )
            }
            PrefsUtil.putLongPref(
                AppApplication.application,
                "key_show_end_dialog",
                config.data.serviceRemovalDate
            )
            // timerNextUpdate reads this key back, so it must be written before that call at the
            // end of this block.
            PrefsUtil.putLongPref(
                AppApplication.application,
                "max_liked_count_reset_time",
                config.data.maxLikedCountReTime
            )
            PrefsUtil.putLongPref(
                AppApplication.application,
                "like_refresh_interval",
                config.data.relationListRefreshInterval
            )
            PrefsUtil.putStringPref(
                AppApplication.application,
                "user_like_icon",
                config.data.likeIcon
            )
            // Posts the upgrade bean, which may be null; postValue lets the network callback
            // update observers from any thread.
            this.upgradeModel.postValue(upgradeModel)
            //更新强制升级配置
            ForceUpdateChecker.updateConfig(config.data.appUpgrade?.forceUpgrade)
            //封禁状态
            config.data.userSilence?.let {
                // Runs only when userSilence is present, passing the current user id along with
                // the server's type, remaining time and toast.
                ImBusiUserSlicence.dealAccountStatus(
                    it.type,
                    UserManager.getInstanceDelegate().getUserId(),
                    "0",
                    it.remainTime,
                    it.toast
                )
            }
            PrefsUtil.putStringPref(
                AppApplication.application,
                "me_activity_list",
                GsonUtils.toJson2(config.data.activities)
            )

            // The same JSON string is cached above and posted here, so observers and later
            // preference reads see identical data.
            activitiesModel.postValue(
                GsonUtils.toJson2(config.data.activities)
            )
            //弹窗配置
            PrefsUtil.putIntPref(
                AppApplication.application,
                "popup_type",
                config.data.popupType
            )
            FraudHelper.showLaunchFraudDialog(config.data.popupType, config.data.popupGoto)

            PrefsUtil.putBoolPref(
                AppApplication.application,
                "show_recommend_broken_top_tips",
                config.data.showRecommendBrokenTopTips
            )

            // Clearing before adding replaces the tips, so repeated fetches do not append
            // duplicates.
            LikeStrHelper.likeMsgTips.clear()
            LikeStrHelper.likeMsgTips.addAll(config.data.likeMsgTips)

            PrefsUtil.putIntPref(
                AppApplication.application,
                PrefsUtil.userPrefKey("dislike_tips_count"),
                config.data.dislikeTipsCount
            )
            PrefsUtil.putBoolPref(
                AppApplication.application,
                PrefsUtil.userPrefKey("key_svip_buy_first"),
                config.data.svipBuyFirst
            )

            PrefsUtil.putBoolPref(
                AppApplication.application,
                PrefsUtil.userPrefKey("super_like_home_ui"),
                config.data.superLikeHomeUI ?: false
            )
            // Runs after the preferences are written, so the timer uses the reset time from this
            // response.
            timerNextUpdate()
        }
    }

    private fun timerNextUpdate() {
        // Delay until the stored reset time plus a 3000 ms margin; for example, a reset time ten
        // minutes ahead gives 600000 + 3000 = 603000 ms.
        val refreshDuration = PrefsUtil.getLongPref(
            AppApplication.application,
            "max_liked_count_reset_time"
        ) - System.currentTimeMillis() + 3000L
        // Arms the timer only when the reset time has not yet passed (or is under 3 s past) and
        // the last arming was more than an hour ago; abs means a clock jump backwards of more than
        // an hour also passes.
        if (refreshDuration > 0 && abs(System.currentTimeMillis() - lastAutoRefreshTime) > 60 * 60 * 1000L) {
            lastAutoRefreshTime = System.currentTimeMillis()
            // Cancelling first keeps at most one pending task with this tag; a task already
            // pending stays when the hour check holds this call back.
            TaskScheduler.cancel("CONFIG_AUTO_REFRESH_TAG")
            // When the delay ends, the task refreshes the remaining like count, fetches the config
            // again and tells listeners to reload user info.
            TaskScheduler.schedule("CONFIG_AUTO_REFRESH_TAG", {
                // Falls back to 1 when no daily like total is stored.
                val likeCount = PrefsUtil.getIntPrefOrDefault(
                    AppApplication.application,
                    PrefsUtil.userPrefKey("user_today_like_count_total"),
                    1,
                )
                SuperUserManager.updateRemainLikeCount(likeCount)
                // A successful response calls timerNextUpdate again, which keeps the refresh cycle
                // going.
                getData()
                EventBus.getDefault().post(RefreshUserInfoEvent())
            }, refreshDuration)
        }
    }

    fun updateSeniorSetting() {
        // Any exception here is swallowed, so a failure in reading the state or sending the
        // request has no visible effect.
        try {
            val cacheOpenSystemPush = PrefsUtil.getStringPref(
                AppApplication.application,
                PrefsUtil.userPrefKey("openSystemPushKey")
            )
            val openSystemPush =
                NotificationCheckerCommon.currentState() == NotificationCheckerCommon.State.opened

            // Compares strings: the cache holds "true" or "false", so the request is sent only
            // when no matching value is cached.
            if (cacheOpenSystemPush != openSystemPush.toString()) {
                HttpUtil.postWithCallbackNoToast(
                    CustomHttpRequesterImpl.okHttpClient,
                    CustomHttpRequesterImpl.host + "/v1/setting/senior/update",
                    mapOf(
                        "push" to mapOf(
                            "openSystemPush" to openSystemPush
                        ),
                    ),
                    null, {
                        // Cached only on success, so a failed request is retried on the next call
                        // because the values still differ.
                        PrefsUtil.putStringPref(
                            AppApplication.application,
                            PrefsUtil.userPrefKey("openSystemPushKey"),
                            openSystemPush.toString()
                        )
                    }, {
                    }
                )

            }
        } catch (e: Exception) {
        }
    }
}
