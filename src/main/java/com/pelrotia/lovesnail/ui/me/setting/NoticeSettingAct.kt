/*
 * Runs a settings screen with three push switches (talk, like, app) that follow the system
 * notification permission and a view model. Switch states start from stored preferences. Each
 * value that pushData later delivers replaces the switch state and is written back to preferences.
 * A tapped switch goes through handleClick, which shows a loading dialog, sends only that switch's
 * flag through updateUserSetLike and then hides the dialog. When notifications are off, the
 * switches stop taking clicks and an all-false setting is sent; when they turn on while the screen
 * is away, an all-true setting is sent on return.
 */
package com.pelrotia.lovesnail.ui.me.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.net.dns.MainThreadUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.NoticeSettingBinding
import app.pay.dialog.LoadingDialogFragment
import app.utils.PrefsUtil
import app.base.BaseAct
import com.pelrotia.lovesnail.ui.me.bean.Push
import com.pelrotia.lovesnail.ui.me.bean.UpdatePushSettingRequestBody
import app.device4.StatusBarUtils
import com.pelrotia.lovesnail.ui.views.VSwitchButton
import com.pelrotia.lovesnail.utils.NotificationCheckerCommon
import com.pelrotia.lovesnail.view.showDialog

class NoticeSettingAct: BaseAct<NoticeSettingBinding>() {

    private lateinit var viewModel: NoticeSettingViewModel
    private lateinit var btn_talk_msg: VSwitchButton
    private lateinit var btn_like_msg: VSwitchButton
    private lateinit var btn_app_msg: VSwitchButton
    private lateinit var tv_test_notice: TextView
    private lateinit var tv_open_notice: TextView
    private lateinit var tv_notice_title: TextView
    private lateinit var image_arrow: ImageView
    private lateinit var turn_on_notification: LinearLayout
    /**
     * Assigned in initData during onCreate, before any click listener or onResume can read it.
     */
    private lateinit var noticeState: NotificationCheckerCommon.State
    private val openTalkPushKey = "openTalkMsgPush"
    private val openLikePushKey = "openLikeMsgPush"
    private val openAppPushKey = "openAppMsgPush"
    /**
     * Read once when the activity is built, so the switches show the stored values until pushData
     * delivers new ones.
     */
    private var talkPushEnabled = PrefsUtil.getBoolPref(AppApplication.getContext(), openTalkPushKey)
    private var likePushEnabled = PrefsUtil.getBoolPref(AppApplication.getContext(), openLikePushKey)
    private var appPushEnabled = PrefsUtil.getBoolPref(AppApplication.getContext(), openAppPushKey)
    /**
     * One dialog instance is reused for every show and hide, and its isLoading flag records which
     * of the two is current.
     */
    private var loadingDialog = LoadingDialogFragment()

    override fun viewBinding(inflater: LayoutInflater): NoticeSettingBinding =
        NoticeSettingBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarDefault(this)
        window.statusBarColor = resources.getColor(R.color.white)
        initViews()

        viewModel = ViewModelProvider(this).get(NoticeSettingViewModel::class.java)
        // Must come after initViews and after viewModel is assigned, because checkNotification
        // writes to the bound views and calls the view model.
        initData()
        viewModel.pushData.observe(this) {
            // Posts the update to the main-thread queue instead of applying it inside the observer
            // callback.
            MainThreadUtil.post {
                updatePush(it)
            }
        }
    }

    private fun initViews() {
        btn_talk_msg = binding.btnTalkMsg
        btn_like_msg = binding.btnLikeMsg
        btn_app_msg = binding.btnOfficialMsg
        tv_test_notice = binding.tvTestNotice
        tv_open_notice = binding.tvOpenNotice
        tv_notice_title = binding.tvNoticeTitle
        image_arrow = binding.imageArrow
        turn_on_notification = binding.turnOnNotification

        updateUserSetting(btn_talk_msg, talkPushEnabled)
        updateUserSetting(btn_like_msg, likePushEnabled)
        updateUserSetting(btn_app_msg, appPushEnabled)

        // Each listener fills in only its own flag and leaves the others null. For example,
        // turning the like switch on sends Push(null, true, null).
        btn_talk_msg.setOnClickListener {
            handleClick(btn_talk_msg.isChecked, null, null)
        }
        btn_like_msg.setOnClickListener {
            handleClick(null, btn_like_msg.isChecked, null)
        }
        btn_app_msg.setOnClickListener {
            handleClick(null, null, btn_app_msg.isChecked)
        }
        tv_test_notice.setOnClickListener {
            // A click sends a test notice only while notifications are allowed; otherwise it opens
            // the system settings.
            if (noticeState == NotificationCheckerCommon.State.opened) {
                viewModel.testNotice()
            } else {
                NotificationCheckerCommon.openSettings()
            }
        }
        binding.ivBack.setOnClickListener { finish() }
    }

    private fun initData() {
        noticeState = NotificationCheckerCommon.getState()
        checkNotification()
    }

    private fun checkNotification() {
        if (noticeState == NotificationCheckerCommon.State.opened) {
            btn_talk_msg.isClickable = true
            btn_like_msg.isClickable = true
            btn_app_msg.isClickable = true
            viewModel.getUserSetting()
            tv_notice_title.text = "接收通知提醒"
            tv_open_notice.text = "已开启"
            image_arrow.visibility = View.INVISIBLE
        } else {
            btn_talk_msg.isClickable = false
            btn_like_msg.isClickable = false
            btn_app_msg.isClickable = false
            tv_notice_title.text = "未开启通知提醒"
            tv_open_notice.text = "去开启"
            image_arrow.visibility = View.VISIBLE
            // With notifications off, all three flags are sent as false. The switches themselves
            // change only if pushData then emits.
            val push = Push(false, false, false)

            val updatePushSettingRequestBody = UpdatePushSettingRequestBody(push)
            viewModel.updateUserSetLike(updatePushSettingRequestBody)
        }
        // The listener is set again on each call, and it acts only while notifications are not
        // opened.
        turn_on_notification.setOnClickListener {
            if (noticeState != NotificationCheckerCommon.State.opened) {
                NotificationCheckerCommon.openSettings()
            }
        }
    }

    private fun updatePush(push: Push) {
        // A null field leaves that switch and its stored preference unchanged, so a partial Push
        // touches only the flags it carries.
        push.openTalkMsgPush?.let {
            talkPushEnabled = it
            updateUserSetting(btn_talk_msg, talkPushEnabled)
            PrefsUtil.putBoolPref(AppApplication.getContext(), openTalkPushKey, talkPushEnabled)
        }
        push.openLikeMsgPush?.let {
            likePushEnabled = it
            updateUserSetting(btn_like_msg, likePushEnabled)
            PrefsUtil.putBoolPref(AppApplication.getContext(), openLikePushKey, likePushEnabled)
        }
        push.openAppMsgPush?.let {
            appPushEnabled = it
            updateUserSetting(btn_app_msg, appPushEnabled)
            PrefsUtil.putBoolPref(AppApplication.getContext(), openAppPushKey, appPushEnabled)
        }
    }

    private fun updateUserSetting(vSwitchButton: VSwitchButton, isOn: Boolean) {
        vSwitchButton.isChecked = isOn
    }

    private fun updateLoading(loading: Boolean) {
        // Repeated calls with the same value return here, so the dialog is never shown twice or
        // dismissed twice in a row.
        if (loadingDialog.isLoading == loading) return
        loadingDialog.isLoading = loading
        loadingDialog.useBlur = true
        loadingDialog.paddingSet = false
        loadingDialog.duration = 300
        if (loading) {
            showDialog(loadingDialog, supportFragmentManager, "saveProfileLoadingDialog")
        } else {
            loadingDialog.dismiss()
        }
    }

    // Sends the changed setting after a short delay, then hides the loading dialog.
    private fun handleClick(talkPush: Boolean?, likePush: Boolean?, appPush: Boolean?) {
        // Timeline for a tap at t=0: the dialog appears at once, the request goes out at 500 ms
        // and the dialog hides at 1000 ms. Both posts share the tag "delayDismiss".
        updateLoading(true)
        MainThreadUtil.postDelayed("delayDismiss", {
            val push = Push(talkPush, likePush, appPush)

            val updatePushSettingRequestBody = UpdatePushSettingRequestBody(push)
            viewModel.updateUserSetLike(updatePushSettingRequestBody)
        }, 500)
        MainThreadUtil.postDelayed("delayDismiss", {
            updateLoading(false)
        }, 1000)

    }

    override fun onResume() {
        super.onResume()
        // Acts only when the permission state has changed since the last check, for example after
        // the user returns from the system settings.
        if (noticeState != NotificationCheckerCommon.getState()) {
            noticeState = NotificationCheckerCommon.getState()
            if (noticeState == NotificationCheckerCommon.State.opened) {
                // When notifications have just been turned on, all three flags are sent as true.
                // checkNotification then also asks the view model for the current user setting.
                val push = Push(true, true, true)
                val updatePushSettingRequestBody = UpdatePushSettingRequestBody(push)
                viewModel.updateUserSetLike(updatePushSettingRequestBody)
            }
            checkNotification()
        }
    }
}
