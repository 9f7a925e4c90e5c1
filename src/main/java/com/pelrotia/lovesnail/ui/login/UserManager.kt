/*
 * Keeps the signed-in user's session in one lazily created singleton. The user id and token are
 * cached in fields, backed by shared preferences, and loaded from there when a field is null.
 * Login happens in two steps: afterVerifyCode saves the id but keeps the token only in memory,
 * while fullLogin saves both and then signs the IM client, spam checker and account manager in
 * with them. Profile flags live only in memory, and logout resets them while it clears
 * preferences, IM state and other caches.
 */
package com.pelrotia.lovesnail.ui.login

import android.text.TextUtils
import account.store.AccountManagerHolder
import analytics.point.ServiceRouter
import app.feed.ProfileEventApi
import app.im.constants.ImMessageManager
import app.push.PushManager
import app.session.SessionCleaner
import app.teen.TeenHelper
import app.update.ForceUpdateChecker
import app.utils.PrefsUtil
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.common.ab.ABManager
import com.pelrotia.lovesnail.im.ImBusiUserSlicence
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.feed.FeedFragment
import com.pelrotia.lovesnail.ui.me.bean.UserInfo
import com.pelrotia.lovesnail.ui.me.viewmodel.MyFragmentViewmodel
import com.pelrotia.lovesnail.ui.msg.msglist.MsgListFragment
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.user.UserLoginInfo
import com.pelrotia.lovesnail.utils.SpamChecker
import com.talvetra.moarch.account.AccountUser
import com.talvetra.moarch.account.def.SimpleAccountUser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * 用户信息管理类   用户状态
 */
class UserManager private constructor() {
    //头像审核状态
    private var userInfoAuditStatus = 1
    //照片审核通过状态
    private var pictureComplete = true

    // 是否已经完善其它信息
    private var otherProfileComplete = true

    private var isHide = false

    /**
     * Set by callers. Nickname, avatar, guide flag and auth labels are read from it, and give ""
     * or false while it is null.
     */
    var userInfo: UserInfo? = null
    /* 认证方式 */
    var verification = -1
    /* 头像认证状态 */
    var verifyAvatar = -1
    /**
     * Null means not loaded yet, so getUserId reads preferences. After logout it holds "", which
     * stops that reload.
     */
    private var cachedUserId: String? = null

    /** Kotlin callers read the session's values as properties. */
    @get:JvmName("userIdValue")
    val userId: String get() = getUserId()
    /**
     * The JvmName on each getter keeps it from clashing on the JVM with the getUserName, getUserId
     * and getToken functions. nickname returns the same value as userName.
     */
    @get:JvmName("userNameValue")
    val userName: String get() = getUserName()
    @get:JvmName("nicknameValue")
    val nickname: String get() = getUserName()
    @get:JvmName("tokenValue")
    val token: String get() = getToken()
    /** 用户token */
    private var userToken: String? = null

    companion object {
        /**
         * The first access builds the instance under a lock. Every accessor below returns this
         * same object.
         */
        @get:JvmName("instanceValue")
        val instance: UserManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserManager() }

        /** The same one instance, under the other names that callers use. */
        @JvmStatic fun getInstance(): UserManager = instance
        @JvmStatic fun getInstanceDelegate(): UserManager = instance
        @get:JvmName("instanceDelegateValue")
        val instanceDelegate: UserManager get() = instance


        const val KEY_SP_USERID = "user_id"

        /**
         * Preference key for the token. Only this class reads or writes it.
         */
        private const val KEY_SP_ACTN = "actn"

        /**
         * Holds the display string written by setLikeGender, not the numeric gender.
         */
        const val KEY_SP_OTHER_GENDER = "key_sp_other_gender"

        const val KEY_USER_PROFILE_COMPLETE = "user_profile_complete"

    }

    /**
     * Reads a user-scoped count with a default of 0. A stored value of 0 or less falls back to 50
     * for super-normal users and 80 for others; for example, a stored -1 for an ordinary user
     * returns 80.
     */
    fun getDailyRecommendLimitCount(): Int {
        val preference = PrefsUtil.userPrefKey("user_daily_recommend_limit_count")
        var count = PrefsUtil.getIntPrefOrDefault(
            AppApplication.getApp(),
            preference,
            0
        )

        if (count <= 0) {
            //未返回值的话默认普通用户80次/天, 无限看：50次
            count = if (SuperUserManager.isSuperNormal()) 50 else 80
        }
        return count
    }

    /**
     * Reloads both fields from preferences. fullLogin calls it right after writing them, so the
     * fields match what was saved.
     */
    private fun refreshUserInfo() {
        val context = AppApplication.getApp()
        cachedUserId = PrefsUtil.getStringPref(context, KEY_SP_USERID)
        userToken = PrefsUtil.getStringPref(context, KEY_SP_ACTN)
    }


    /**
     * 保存到缓存
     */
    private fun saveUserTokenInCache(userToken: String?) {
        // Sets the field and also saves the token, so it is still there after the process
        // restarts.
        this.userToken = userToken
        // put SP userToken.
        PrefsUtil.putStringPref(AppApplication.getApp(),
            KEY_SP_ACTN,
            userToken)
    }

    /**
     * 保存到内存
     */
    private fun saveUserTokenInMemory(userToken: String?) {
        // Not saved, so after a restart getToken reads whatever token was last stored in
        // preferences.
        this.userToken = userToken
    }

    /**
     * 0 and 1 map to the two stored strings. Any other value leaves the preference as it was.
     */
    fun setLikeGender(otherGender: Int) {
        when (otherGender) {
            0 -> {
                PrefsUtil.putStringPref(AppApplication.getApp(),
                    KEY_SP_OTHER_GENDER,
                    "男生")
            }
            1 -> {
                PrefsUtil.putStringPref(AppApplication.getApp(),
                    KEY_SP_OTHER_GENDER,
                    "女生")
            }
        }
    }

    fun setUserProfileComplete(userProfileComplete: Boolean) {
        PrefsUtil.putBoolPref(AppApplication.getApp(),
            KEY_USER_PROFILE_COMPLETE,
            userProfileComplete)
    }

    /**
     * Note the argument order: verifyAvatar comes first, then verification.
     */
    fun setVerifyFaceInfo(verifyAvatar: Int, verification: Int) {
        this.verification = verification
        this.verifyAvatar = verifyAvatar
    }

    fun getUserInfoAuditStatus(): Int = userInfoAuditStatus

    fun setUserInfoAuditStatus(status: Int) {
        userInfoAuditStatus = status
    }

    fun isPictureComplete(): Boolean = pictureComplete

    fun setPictureComplete(pictureComplete: Boolean) {
        this.pictureComplete = pictureComplete
    }

    fun isOtherProfileComplete(): Boolean = otherProfileComplete

    fun setOtherProfileComplete(otherProfileComplete: Boolean) {
        this.otherProfileComplete = otherProfileComplete
    }

    fun isHide(): Boolean = isHide

    fun setIsHide(isHide: Boolean) {
        this.isHide = isHide
    }

    /**
     * 更新IM消息的状态
     */
    fun updateImSending2Fail(function: (() -> Unit)? = null) {
        // Runs on GlobalScope after this method returns, not tied to any lifecycle. The catch
        // swallows every exception.
        GlobalScope.launch {
            try {
                // 将发送中(2)的消息标记为发送失败(3)
                val list = PhotonIMDatabase.getInstance()
                    .findMessageListByStatus(2)
                list?.let {
                    // With no messages in the sending state, the callback is not called.
                    if (it.isNullOrEmpty()) {
                        return@let
                    }
                    for (message in list) {
                        // Each message found in the sending state is set to status 3, keyed by its
                        // recipient and id.
                        PhotonIMDatabase.getInstance()
                            .updateMessageStatus(1,
                                message.to,
                                message.id,
                                3)
                    }
                    // Runs on the coroutine's thread, and only after the loop has finished.
                    function?.let { it() }
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * 登录（验证手机号）成功后调用该方法，记录基本登录信息，此时只能向服务器发 HTTP 请求，不能建立 IMSDK 链接。
     */
    fun afterVerifyCode(info: UserLoginInfo) {
        // The id is saved but the token is not, so a later restart cannot restore this half-login
        // from the token written here.
        cachedUserId = info.userId
        PrefsUtil.putStringPref(AppApplication.getApp(), KEY_SP_USERID, info.userId)
        saveUserTokenInMemory(info.userToken)
    }

    /**
     * 完善个人信息后调用该方法完全登录，此后可以对 HTTP 和 TCP 的链接进行操作
     */
    fun fullLogin(info: UserLoginInfo) {
        // Order matters: save, reload, then pass the reloaded id and token to the IM login and the
        // account manager.
        cachedUserId = info.userId
        PrefsUtil.putStringPref(AppApplication.getApp(), KEY_SP_USERID, info.userId)
        saveUserTokenInCache(info.userToken)
        refreshUserInfo()
        ImMessageManager.getInstance().login(cachedUserId, userToken)
        SpamChecker.onLogin()
        // Skipped when there is no account manager. The account user carries the id, the token as
        // session, and a SimpleAccountUser for the same id.
        AccountManagerHolder.getAccountManager()?.login(AccountUser().apply { id = cachedUserId; session = userToken; user = SimpleAccountUser(cachedUserId) })
    }


    fun getLikeGender(): String {
        val pref = PrefsUtil.getStringPref(AppApplication.getApp(), KEY_SP_OTHER_GENDER)
        // A missing or empty preference gives "TA".
        return if (TextUtils.isEmpty(pref)) {
            "TA"
        } else {
            pref
        }
    }

    fun getLikeGenderTa(): String {
        val pref = PrefsUtil.getStringPref(AppApplication.getApp(), KEY_SP_OTHER_GENDER)
        // Empty gives "TA", "男生" gives "他", and any other stored string gives "她".
        return when {
            TextUtils.isEmpty(pref) -> {
                "TA"
            }
            TextUtils.equals(pref, "男生") -> {
                "他"
            }
            else -> {
                "她"
            }
        }
    }

    /**
     * 获取个人信息中的实名认证状态
     */
    fun getRealNameAuth(): Boolean {
        var status = false
        // Scans every label, so the last label of type "realNameAuth" wins. A null status counts
        // as false, and no userInfo or labels gives false.
        userInfo?.label?.forEach {
            if (TextUtils.equals(it.type, "realNameAuth")) {
                status = it.status == true
            }
        }
        return status
    }

    /**
     * 获取个人信息中的学历
     */
    fun getSchoolAuth(): Boolean {
        var status = false
        // Same scan as getRealNameAuth, for the last "schoolAuth" label.
        userInfo?.label?.forEach {
            if (TextUtils.equals(it.type, "schoolAuth")) {
                status = it.status == true
            }
        }
        return status
    }

    fun getToken(): String {
        // Loads from preferences only while the field is null. After logout the field is "", so it
        // is not reloaded.
        if (userToken == null) {
            userToken = PrefsUtil.getStringPref(AppApplication.getApp(), KEY_SP_ACTN)
        }

        return userToken!!
    }

    fun getUserIcon(): String {
        return userInfo?.avatar ?: ""
    }

    fun getUserId(): String {
        if (cachedUserId == null) {
            // Loaded from preferences once. Returns "" when nothing is stored.
            cachedUserId = PrefsUtil.getStringPref(AppApplication.getApp(), KEY_SP_USERID)
        }
        return cachedUserId ?: ""
    }

    fun getUserName(): String {
        return userInfo?.nickname ?: ""
    }

    fun isGuideRegister(): Boolean {
        return userInfo?.isGuideRegister ?: false
    }

    /**
     * 红娘账号
     */
    fun isHongNiang(userId: String?): Boolean {
        // Exact string match, so a null id is never this account.
        return userId == "2"
    }

    /**
     * 官方助手
     */
    fun isOfficialAssistant(userId: String): Boolean {
        return userId == "1"
    }

    fun isLackProfile(): Boolean {
        // Defaults to complete, so a user for whom the flag was never written is not reported as
        // lacking a profile.
        return !PrefsUtil.getBoolPrefOrDefault(AppApplication.getApp(), KEY_USER_PROFILE_COMPLETE, true)
    }


    fun isLogin(): Boolean {
        // Runs on the singleton, which is this same object. Both the id and the token must be
        // non-empty.
        instance.run {
            return getUserId().isNotEmpty() && getToken().isNotEmpty()
        }
    }

    /**
     * 官方账号：官方助手或红娘
     */
    fun isOfficialAccount(userId: String): Boolean {
        return isOfficialAssistant(userId) || isHongNiang(userId)
    }


    /**
     * 退出登录
     */
    fun logout() {
        // The profile event is sent before any session state below is cleared.
        ServiceRouter.getService(ProfileEventApi::class.java)
            .onLogout()

        val app = AppApplication.getApp()
        PrefsUtil.putIntPref(app, MsgListFragment.getUnreadCountKey(), 0)
        PushManager.onLogout()
        // Preferences are overwritten with "", not removed. The fields are set to "" as well, so
        // isLogin returns false without reading preferences again.
        PrefsUtil.putStringPref(app, KEY_SP_USERID, "")
        PrefsUtil.putStringPref(app, KEY_SP_ACTN, "")
        TeenHelper.saveTeenState(false)
        cachedUserId = ""
        userToken = ""
        FeedFragment.setLoaded(false)
        // Puts the in-memory profile flags back to the same defaults as their initializers.
        userInfoAuditStatus = 1
        pictureComplete = true
        otherProfileComplete = true
        isHide = false
        //登出时清空掉AB标签
        ABManager.instance.resetState()
        AccountManagerHolder.getAccountManager()?.logout()

        // 清除 IM 相关信息
        PhotonIMClient.getInstance().logout()
        PhotonIMClient.getInstance().detachUserId()
        SessionCleaner.clear(app)
        ImBusiUserSlicence.clear()
        SuperUserManager.reset()
        ForceUpdateChecker.resetCounters()
        MyFragmentViewmodel.clearCache()
        OtherUserInfoManager.clear()
    }

}
