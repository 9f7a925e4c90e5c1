/*
 * A settings screen backed by a web page. The companion's startMk builds the launch intent with
 * the page URL and an animation pair, and onCreate reads those extras back into MKWebActivity's
 * shared enterAnim and exitAnim. Named events from the page arrive in onGlobalEventReceived; most
 * are answered by sendCallback on the web view or rebroadcast on EventBus. Identity checks start
 * from the "authentication" event, request a token from the view model, and finish in the
 * nameToken observer. A video pick starts from "chooseVideo" and returns through onActivityResult,
 * while a receiver registered in onCreate listens on EventBus until onDestroy unregisters it.
 */
package com.pelrotia.lovesnail.ui.me.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.config2.ClearEditEvent
import app.config2.SecondConfirmSendEvent
import network.gson.GsonUtils
import app.teen.TeenHelper
import app.feed.sendlike.SendLikeEvent
import app.notice.chat.bean.ChatWebEvent
import app.notice.chat.bean.ChatTextPayload
import i.s0.b.b0.c0.photo.PhotoPickerHelper
import app.profile.web.UserInfoHolder
import app.setting.bridge.SettingActReceiver
import app.profile.web.bean.FlashPointEmptyEvent
import app.profile.web.bean.UpdateUserInfoEvent
import app.utils.AppUpdateHelper
import app.device4.StatusBarUtils
import app.utils.PrefsUtil
import com.google.gson.internal.LinkedTreeMap
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import com.pelrotia.lovesnail.push.PushContent
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.like.detail.FeedLikeDetailView
import com.pelrotia.lovesnail.ui.login.SnailWebAct
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.setting.bean.NameVerifyIdentity
import com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm.WebEventType
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.ui.msg.msglist.confirm.ChatUtil
import com.pelrotia.lovesnail.ui.profile.utils.ProfileUpdateUtil
import com.pelrotia.lovesnail.utils.blurbg.startActivityWithBlur
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Web settings screen. It answers page events by calling JS callbacks through sendCallback and runs the
 * identity check through the view model.
 */
open class SettingAct : SnailWebAct() {
    /**
     * Cleared to an empty string in onDestroy.
     */
    companion object {
        private var from: String = ""

        /**
         * A true isNormalAnim slides the page in from the right; false fades it. BOTTOM_TOP is
         * reachable only by calling startMk directly.
         */
        fun start(context: Context?, url: String, isNormalAnim: Boolean = true) {
            startMk(context, url, if (isNormalAnim) AnimType.RIGHT_LEFT else AnimType.FADE)
        }

        /**
         * Works with a null context: the intent is built but nothing is started.
         */
        fun startMk(
            context: Context?,
            url: String,
            animType: AnimType = AnimType.RIGHT_LEFT
        ) {
            // onCreate reads the page URL and both animation extras back from this intent.
            val intent = Intent(context, SettingAct::class.java)
            intent.putExtra("param_start_url", url)
            val isActivityContext = context is Activity
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!isActivityContext) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val enterAnim: Int
            val exitAnim: Int
            // Each branch sets the transition used at launch and stores an animation pair in the
            // extras for onCreate to pass to MKWebActivity.
            if (animType == AnimType.BOTTOM_TOP) {
                enterAnim = R.anim.in_from_bottom
                exitAnim = R.anim.out_to_top
                intent.putExtra("params_enter_anim", R.anim.in_from_bottom)
                intent.putExtra("params_exit_anim", R.anim.out_to_top)
            } else if (animType == AnimType.FADE) {
                enterAnim = R.anim.anim_fade_in
                exitAnim = R.anim.anim_fade_out
                intent.putExtra("params_enter_anim", R.anim.anim_fade_in)
                intent.putExtra("params_exit_anim", R.anim.anim_fade_out)
            } else {
                enterAnim = R.anim.in_from_right
                exitAnim = R.anim.out_to_left
                intent.putExtra("params_enter_anim", R.anim.in_from_left)
                intent.putExtra("params_exit_anim", R.anim.out_to_right)
            }
            // Reads the blurBg query parameter. For example, "…?blurBg=1" starts through
            // startActivityWithBlur, and any other value or no parameter starts normally.
            val useBlurBackground = Uri.parse(url).getQueryParameter("blurBg") == "1"
            if (useBlurBackground) {
                if (context != null) context.startActivityWithBlur(intent, false)
            } else {
                context?.startActivity(intent)
            }
            // overridePendingTransition exists only on Activity, so other contexts keep the
            // default transition.
            if (isActivityContext) {
                (context as Activity).overridePendingTransition(enterAnim, exitAnim)
            }
        }

        /** A web page of the settings kind (report pages, confirm boxes). */
        fun startWebPage(context: Context?, url: String, isNormalAnim: Boolean = true) = start(context, url, isNormalAnim)

        /**
         * Appends clearBackground=1 and uses the fade. For example, "page?id=7" becomes
         * "page?id=7&clearBackground=1".
         */
        fun startWithTransBg(context: Context?, url: String) {
            start(context, url + "&clearBackground=1", false)
        }

        enum class AnimType {
            RIGHT_LEFT, BOTTOM_TOP, FADE
        }
    }

    /**
     * Created with this activity in onCreate and kept so onDestroy can unregister the same
     * instance.
     */
    private lateinit var settingActReceiver: SettingActReceiver
    private lateinit var viewModel: VerificationSettingViewModel
    /**
     * identityName and identityNumber are filled by the "authentication" event and read again by
     * the nameToken observer.
     */
    private var identityName: String? = null
    private var identityNumber: String? = null
    /**
     * Name of the JS callback that receives the identity check result or its failure.
     */
    var nameCallback: String? = null
    /**
     * Set by "openUniversalWebView" and passed to EducationVerificationSettingActivity.
     */
    private var verificationNextUrl: String? = null

    override fun enableDoubleExit(): Boolean {
        return false
    }

    /**
     * The result arrives asynchronously through viewModel.nameToken, which initDataObserver
     * observes.
     */
    private fun startNameVerify(identityName: String, identityNumber: String, productId: String) {
        viewModel.getNameToken(identityName, identityNumber, productId)
    }

    /**
     * Callback name saved by the "chooseVideo" event and used by callVideoCallback.
     */
    private var callback: String? = null
    internal fun callVideoCallback(str: String) {
        // Stays silent if the page never sent "chooseVideo".
        if (callback == null) return
        getWebView()?.sendCallback(callback, str)
    }

    /**
     * Builds a JSON answer with status, an optional msg and result, then sends it to the named JS
     * callback. A null msg leaves the key out.
     */
    fun callbackWeb(callback: String?, status: Int?, msg: String?, result: Boolean) {
        val callbackJson = JSONObject()
        try {
            callbackJson.putOpt("status", status)
            if (msg != null) {
                callbackJson.putOpt("msg", msg)
            }
            callbackJson.putOpt("status", status)
            callbackJson.putOpt("result", result)
        } catch (e: java.lang.Exception) {
        }
        getWebView()?.sendCallback(callback, callbackJson.toString())
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // A null token means the token request failed, and the page gets status -1 with result
        // false.
        viewModel.nameToken.observe(this) { token ->
            if (token == null) {
                callbackWeb(nameCallback, -1, "网络异常，请稍后重试", false)
            } else {
                // isVolcEnginePro picks the detection flow. True starts startVolcDetect, and false
                // starts startFaceVerify. Both get the same token, user id and identity data.
                val isPaid = token.isVolcEnginePro
                // A missing Tencent token or user id falls back to an empty id.
                val id = token.tencentToken?.userId ?: ""
                val meta = NameVerifyIdentity(
                    mainTitle = "",
                    mainTitleEnable = true,
                    mainTitleDesc = "",
                    name = "$identityName",
                    identityNumber = "$identityNumber"
                )
                if (isPaid) {
                    viewModel.startVolcDetect(this, token, id, meta)
                } else {
                    viewModel.startFaceVerify(this, token, id, meta)
                }
            }
        }
    }

    override fun onGlobalEventReceived(event: GlobalEventManager.Event?) {
        if (event != null) {
            // Events of other web views are ignored, except teen mode changes
            if (!event.isFromWebView(getWebView()) && event.getName() != "teenModeDidChange") {
                return
            }
            // "closePreference" and "chooseVideo" return here and skip super.onGlobalEventReceived
            // (whose "chooseVideo" would open a second picker and answer the page twice). Every
            // other event, and a null one, reaches super.
            when (event.getName()) {
                "closePreference" -> {
                    finish()
                    return
                }

                "neverShowAgain" -> {
                    // The key is scoped per user by userPrefKey. Setting it to true stores the
                    // page's "never show again" choice for FeedLikeDetailView.
                    val key = PrefsUtil.userPrefKey(FeedLikeDetailView.key())
                    PrefsUtil.putBoolPref(this, key, true)
                }

                "forceUpgrade" -> {
                    AppUpdateHelper.showForceUpgrade(this)
                    // Closes this page after asking AppUpdateHelper to show the forced upgrade.
                    finish()
                }

                "getUserInfo" -> {
                    val callback = event.getParams()["callback"] as? String
                    val profileStatus = event.getParams()["profileStatus"] as? String

                    // Picks the profile source. "1" sends the login user from UserManager, and "2"
                    // sends UserInfoHolder's current user. Any other value or none sends the
                    // current user, or the login user if that is null.
                    when (profileStatus) {
                        "1" -> {
                            getWebView()?.sendCallback(
                                callback,
                                GsonUtils.toJson2(UserManager.getInstanceDelegate().userInfo)
                            )
                        }

                        "2" -> {
                            getWebView()?.sendCallback(
                                callback,
                                GsonUtils.toJson2(UserInfoHolder.getCurrentUser())
                            )
                        }

                        else -> {
                            getWebView()?.sendCallback(
                                callback,
                                GsonUtils.toJson2(
                                    UserInfoHolder.getCurrentUser()
                                        ?: UserManager.getInstanceDelegate().userInfo
                                )
                            )
                        }
                    }

                }

                "updateUserInfo" -> {
                    val callback = event.getParams()["callback"] as? String
                    // The raw data is rebroadcast as JSON before any checks, so listeners get it
                    // even when the branches below do nothing.
                    EventBus.getDefault().post(UpdateUserInfoEvent(GsonUtils.toJson2(event.getParams()["data"])))

                    /*
                        如果闪点为空则发送事件
                     */
                    val resultData = event.getParams()["data"] as LinkedTreeMap<*, *>
                    // FlashPointEmptyEvent is posted only when all three hold: data has a
                    // flashPoints key, its list is empty, and avatar is null.
                    val keys = resultData.keys
                    if (keys.contains("flashPoints")
                        && (resultData["flashPoints"] as List<*>).isEmpty()
                    ) {
                        if (resultData["avatar"] == null) {
                            EventBus.getDefault().post(FlashPointEmptyEvent())
                        }
                    }

                    // For "certificate" updates, the marker is removed before the map goes to
                    // ProfileUpdateUtil. On success the new avatar is copied into the login user
                    // and the page is answered. The failure lambda is empty, so the page gets no
                    // callback then.
                    if ("certificate" == resultData["from"]) {
                        resultData.remove("from")
                        ProfileUpdateUtil.updateUserInfo(resultData, {
                            //更新login userInfo
                            UserManager.getInstanceDelegate().userInfo?.let {
                                it.avatar = resultData["avatar"] as? String
                                getWebView()?.sendCallback(
                                    callback,
                                    ""
                                )
                            }
                        }, {})
                    } else {
                        // Other sources are answered with an empty string at once.
                        getWebView()?.sendCallback(
                            callback,
                            ""
                        )
                    }
                }

                "chooseVideo" -> {
                    // Stored in the field, not a local, so callVideoCallback can answer once the
                    // picked video returns through onActivityResult.
                    callback = event.getParams()["callback"] as? String
                    PhotoPickerHelper.requestStoragePermission(this)
                    return
                }

                "getNaviHeight" -> {
                    val callback = event.getParams()["callback"] as? String
                    // Answers with the navigation bar height, turned to a string, from the
                    // application context.
                    val dataJson = StatusBarUtils.getNavigationBarHeight(AppApplication.getContext())
                    getWebView()?.sendCallback(
                        callback,
                        dataJson.toString()
                    )
                }

                "authentication" -> {
                    nameCallback = event.getParams()["callback"] as? String
                    identityName = event.getParams()["identityName"] as? String
                    identityNumber = event.getParams()["identityNumber"] as? String
                    // Starts only when both values are non-empty. Otherwise nothing is requested
                    // and nameCallback gets no answer. productId defaults to "1".
                    if (!TextUtils.isEmpty(identityName) && !TextUtils.isEmpty(identityNumber)) {
                        startNameVerify(
                            "$identityName", "$identityNumber",
                            event.getParams()["productId"] as? String ?: "1"
                        )
                    }
                }

                "openUniversalWebView" -> {
                    verificationNextUrl = event.getParams()["url"] as? String
                    // An empty or missing url opens nothing.
                    if (!TextUtils.isEmpty(verificationNextUrl)) {
                        EducationVerificationSettingActivity.start(this, verificationNextUrl)
                    }

                }

                "vulgarGuide" -> {
                    val id = event.getParams()["id"] as? String ?: ""
                    // A "continue" type confirms the second send for the given id. Any other type,
                    // or none, posts ClearEditEvent to clear the edit for that id.
                    if (event.getParams()["type"] == "continue") {
                        EventBus.getDefault().post(SecondConfirmSendEvent(id))
                    } else {
                        EventBus.getDefault().post(ClearEditEvent(id))
                    }
                }

                "matchBox" -> {
                    when (event.getParams()["type"]) {
                        "continue" -> {
                            // Gson parses JSON numbers in a map as Double, so 1 arrives as 1.0.
                            // toInt gives 1 and takes the cancel branch, while 0.0 confirms. Other
                            // values, or a non-number, do nothing.
                            val type = event.getParams()["val"] as? Double
                            when (type?.toInt()) {
                                1 -> {//取消
                                    ChatUtil.cancel(event.getParams()["id"] as String)
                                    EventBus.getDefault().post(
                                        ChatWebEvent(WebEventType.Cancle)
                                    )
                                }

                                0 -> {//确认
                                    EventBus.getDefault().post(
                                        ChatWebEvent(WebEventType.Confirm)
                                    )
                                }
                            }

                        }

                        "expectation" -> {//期待度
                            // "expectation" and "renewal" both reload the other user's info for
                            // the given id.
                            OtherUserInfoManager.refreshUserInfo(listOf(event.getParams()["id"] as String))
                        }

                        "stash" -> {  //暂存
                            val id = event.getParams()["id"] as String
                            EventBus.getDefault().post(
                                ChatTextPayload(id)
                            )
                        }

                        "renewal" -> {  //续期
                            OtherUserInfoManager.refreshUserInfo(
                                listOf(event.getParams()["id"] as String)
                            )
                        }

                        "report" -> {// 举报
                            EventBus.getDefault().post(SendLikeEvent(3))
                        }

                        "reject" -> {  //取消
                            // "reject" does the same as "continue" with val 1: it cancels the chat
                            // by id and posts a Cancle event.
                            ChatUtil.cancel(
                                event.getParams()["id"] as String
                            )
                            EventBus.getDefault().post(
                                ChatWebEvent(WebEventType.Cancle)
                            )
                        }
                    }
                }
                "teenModeDidChange"->{
                    // A missing or non-boolean isOpen counts as false. The state is saved before
                    // HomeActivity restarts, so the new home screen sees it.
                    val isOpen = event.getParams()["isOpen"] as? Boolean ?: false
                    TeenHelper.saveTeenState(isOpen)

                    // HomeActivity's teenModeAction or defaultAction is the only field set in the
                    // PushContent. It chooses what the home screen opens.
                    val pushContent =  HomeActivity.run {
                        PushContent(
                            null, null, null,
                            if(isOpen) teenModeAction() else defaultAction(),
                            null
                        )
                    }
                    HomeActivity.start(this, pushContent)
                }

            }
        }
        // Every event not returned early also goes to the base class, including those handled
        // above.
        super.onGlobalEventReceived(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 102 with RESULT_OK goes to PhotoPickerHelper as a video result. A
        // cancelled 102 and all other codes go to the base class.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            PhotoPickerHelper.handleVideoResult(
                this,
                requestCode,
                resultCode,
                data
            )
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate. initDataObserver reads this lateinit field, and reading
        // it unset throws.
        viewModel = ViewModelProvider(this).get(VerificationSettingViewModel::class.java)
        super.onCreate(savedInstanceState)
        // Falls back to in_from_left and out_to_right when the intent has no animation extras.
        MKWebActivity.enterAnim =
            this.getIntent().getIntExtra(
                "params_enter_anim",
                R.anim.in_from_left
            )
        MKWebActivity.exitAnim =
            this.getIntent().getIntExtra(
                "params_exit_anim",
                R.anim.out_to_right
            )
        // canGoBack and isSetting are flags of the base web activity, set true for this screen.
        this.canGoBack = true
        this.isSetting=true
        settingActReceiver = SettingActReceiver(this)
        // Registered here and unregistered in onDestroy, so the receiver only gets EventBus posts
        // while this activity lives.
        EventBus.getDefault().register(settingActReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        from = ""
        EventBus.getDefault().unregister(settingActReceiver)
    }
}
