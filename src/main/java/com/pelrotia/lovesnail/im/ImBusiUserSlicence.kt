/*
 * Reacts to account-status pushes from the IM channel. onReceiver pulls the fields out of a JSON
 * payload and hands them to dealAccountStatus, which compares the new type with the old one to
 * pick an action. For the logged-in user it toggles the shared freeze flags, schedules a delayed
 * event on a main-thread Handler, opens or finishes ban web pages, and posts
 * FreezeAccountStatusEvent. For another user it stores the type in that user's session extra and
 * asks the message list to refresh. clear resets the flags and drops any pending delayed message.
 */
package com.pelrotia.lovesnail.im

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.galravan.mdlog.MDLog
import com.galravan.photon.im.PhotonIMDatabase
import com.google.gson.JsonObject
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.ui.msg.chat.bean.RefreshMsgListEvent
import app.util.callback.ActivityStack
import app.config2.ForceUpgradeEvent
import app.config2.FreezeAccountStatusEvent
import app.offline.OfflineUrlUtil
import org.greenrobot.eventbus.EventBus

object ImBusiUserSlicence {
    const val KEY_USER_SILENCE = "userSilence"
    const val TYPE_NOR = "0"
    const val TYPE_FREEZE = "4"
    const val TYPE_BANNED = "5"
    const val TYPE_BANNED_UNBIND = "7"
    const val TYPE_BANNED_BLACK = "8"
    /**
     * Set true only by freezeSelf; closeFreezeSelf and clear reset it together with freezeTxt.
     */
    var accountIsFreeze = false
    var freezeTxt = ""
    private const val MSG_FREEZE = 1

    /**
     * Built lazily on the main looper. MSG_FREEZE is the only message it consumes, posting
     * ForceUpgradeEvent once the delay set by freezeSelf expires; any other message returns false.
     */
    private val freezeHandlerDelegate = lazy {
        Handler(
            Looper.getMainLooper(),
            Handler.Callback { msg ->
                if (msg.what == MSG_FREEZE) {
                    EventBus.getDefault().post(ForceUpgradeEvent())
                    return@Callback true
                }
                return@Callback false
            })
    }

    private val freezeHandler by freezeHandlerDelegate

    fun clear() {
        accountIsFreeze = false
        freezeTxt = ""
        // Cancelling here matters: without it, a timer scheduled earlier would still post
        // ForceUpgradeEvent after the reset.
        freezeHandler.removeMessages(MSG_FREEZE)
    }

    @JvmStatic
    fun dealAccountStatus(
        currentType: String,
        userId: String,
        oldType: String,
        remainTime: Long,
        freezeTxt: String
    ) {
        // Self and peer are told apart by comparing userId with the logged-in id. Some transitions
        // do nothing, for example a freeze reported for a peer.
        val isSelf = UserManager.getInstance().getUserId() == userId
        when {
            currentType == TYPE_FREEZE -> {
                if (isSelf) {
                    // Moving from a ban to a freeze finishes the ban pages first, so they don't
                    // stay on screen over the freeze state.
                    if (isBannedType(oldType)) {
                        closeBannedSelf()
                    }
                    freezeSelf(remainTime, freezeTxt)
                }
            }

            currentType == TYPE_BANNED || currentType == TYPE_BANNED_UNBIND || currentType == TYPE_BANNED_BLACK -> {
                if (isSelf) {
                    if (oldType == TYPE_FREEZE) closeFreezeSelf()
                    bannedSelf(currentType)
                } else {
                    writeSilenceSession(userId, currentType)
                }
            }

            // Example: type "0" with oldType "5". For a peer this stores "0" in the session extra;
            // for self it calls closeBannedSelf.
            currentType == TYPE_NOR -> {
                if (isSelf) {
                    if (oldType == TYPE_FREEZE) {
                        closeFreezeSelf()
                    } else if (isBannedType(oldType)) {
                        closeBannedSelf()
                    }
                } else {
                    if (isBannedType(oldType)) {
                        writeSilenceSessionForPeer(userId, currentType)
                    }
                }
            }
        }
    }

    private fun isBannedType(type: String): Boolean {
        return type == TYPE_BANNED || type == TYPE_BANNED_UNBIND || type == TYPE_BANNED_BLACK
    }

    private fun freezeSelf(remainTime: Long, text: String) {
        accountIsFreeze = true
        freezeTxt = text
        // Any earlier timer is cancelled, so only the latest remainTime counts. A remainTime of
        // zero or less schedules nothing; 60000 posts ForceUpgradeEvent a minute later unless
        // closeFreezeSelf or clear runs first.
        freezeHandler.removeMessages(MSG_FREEZE)
        if (remainTime > 0) {
            freezeHandler.sendEmptyMessageDelayed(MSG_FREEZE, remainTime)
        }

        EventBus.getDefault().post(FreezeAccountStatusEvent(true))
    }

    private fun closeFreezeSelf() {
        accountIsFreeze = false
        freezeTxt = ""
        freezeHandler.removeMessages(MSG_FREEZE)
        EventBus.getDefault().post(FreezeAccountStatusEvent(false))
    }

    private fun bannedSelf(type: String) {
        // The activity is started from the application context, which has no task, so
        // FLAG_ACTIVITY_NEW_TASK is set. The page URL depends on the ban type, and TYPE_BANNED
        // falls to the else branch.
        val application = AppApplication.getInstance()
        val intent = Intent(application, SettingAct::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val url = when (type) {
                TYPE_BANNED_UNBIND -> "https://m.app.example/app/bullet-box/v-/2.x/unbind.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&blurBg=1"
                TYPE_BANNED_BLACK -> "https://m.app.example/app/bullet-box/v-/2.x/userBan.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&black=1&blurBg=1"
                else -> "https://m.app.example/app/bullet-box/v-/2.x/userBan.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&blurBg=1"
            }
            putExtra("param_start_url", url)
        }
        application.startActivity(intent)
    }

    private fun closeBannedSelf() {
        // Every open activity is checked. Non-web activities pass a null URL to getAppId, and only
        // matches are finished.
        for (activity in ActivityStack.getInstance().getActivities()) {
            val web = activity as? MKWebActivity
            // 关闭业务 id 为 1003999 的网页
            if ("1003999" == OfflineUrlUtil.getAppId(web?.mkUrl)) {
                activity.finish()
            }
        }

        EventBus.getDefault().post(FreezeAccountStatusEvent(false))
    }


    @JvmStatic
    fun onReceiver(data: JsonObject) {
        // Each field is read without a presence check, so the payload must carry userId, type,
        // oldType, remainTime and text.
        val userId = data.get("userId").asString
        val type = data.get("type").asString
        val oldType = data.get("oldType").asString
        MDLog.i("ImBusiUserSlicence_receive", "${userId}__${type}__${oldType}")
        val remainTime = data.get("remainTime").asLong
        val text = data.get("text").asString

        dealAccountStatus(type, userId, oldType, remainTime, text)
    }


    // 修改对方会话 extra 中的禁言状态
    private fun writeSilenceSessionForPeer(userId: String, type: String) {
        // When findSession returns null nothing is stored, yet RefreshMsgListEvent is still
        // posted.
        val session = PhotonIMDatabase.getInstance().findSession(1, userId)

        if (session != null) {
            session.extra.put(KEY_USER_SILENCE, type)
            PhotonIMDatabase.getInstance()
                .updateSessionExtra(1, userId, session.extra)
        }

        EventBus.getDefault().post(RefreshMsgListEvent("", false))
    }

    // 修改对方会话 extra 中的禁言状态
    private fun writeSilenceSession(userId: String, type: String) {

        // Does the same write as writeSilenceSessionForPeer, here used when a peer becomes banned,
        // so its session extra holds the ban type.
        val session = PhotonIMDatabase.getInstance().findSession(1, userId)

        if (session != null) {
            session.extra.put(KEY_USER_SILENCE, type)
            PhotonIMDatabase.getInstance()
                .updateSessionExtra(1, userId, session.extra)
        }

        EventBus.getDefault().post(RefreshMsgListEvent("", false))
    }
}
