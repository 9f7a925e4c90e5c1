/*
 * Turns named global events into app actions: logging out and opening the login screen, clearing
 * local data, posting EventBus notifications, opening the home or notice-settings screens, and
 * starting an APK update download. processGlobalEvent picks its action by the event's name, and
 * for "clearUserLoginInfo" by the "type" entry of its data map; names and types it does not know
 * are ignored. Logout work runs in GlobalScope coroutines, so the call returns at once and the
 * work is not tied to the Activity's lifecycle. sendGlobalEvent sends events the other way,
 * wrapping a name and message into an event addressed from "native" to "mk".
 */
package com.pelrotia.lovesnail.mk.event

import android.app.Activity
import android.content.Intent
import app.config2.HideAccountEvent
import app.recommend.ActiveStateEvent
import app.user.request.LoginHelper
import app.utils.LocalDataCleaner
import com.galravan.mdlog.MDLog
import com.pelrotia.lovesnail.push.PushContent
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.setting.NoticeSettingAct
import com.pelrotia.lovesnail.update.UpdateChecker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class GlobalEventProcessor {
    companion object {
        fun processGlobalEvent(context: Activity?, event: GlobalEventManager.Event?) {
            MDLog.i("processGlobalEvent", event?.getName())
            // The event name is logged first, even when the Activity or event is null and nothing
            // else happens.
            if (context == null || event == null) {
                return
            }
            when (event.getName()) {
                "logout" -> {
                    // Inside one coroutine the steps run in order: logout, then the login screen
                    // opens, then this Activity finishes.
                    GlobalScope.launch {
                        UserManager.getInstanceDelegate().logout()
                        LoginHelper.jumpLoginAct(context, true)
                        context.finish()
                    }
                }
                "clearUserLoginInfo" -> {
                    val data = event.getData()
                    when (data["type"]) {
                        "logout" -> {
                            GlobalScope.launch {
                                // Local data is cleared before logout; then login opens and this
                                // Activity finishes last.
                                LocalDataCleaner.clear()
                                UserManager.getInstanceDelegate().logout()
                                LoginHelper.jumpLoginAct(context, true)
                                context.finish()
                            }
                        }
                        "cancelled" -> {
                            // Here local data is cleared only after the login screen is opened,
                            // and this Activity is not finished.
                            GlobalScope.launch {
                                UserManager.getInstanceDelegate().logout()
                                LoginHelper.jumpLoginAct(context, true)
                                LocalDataCleaner.clear()
                            }
                        }
                        "hideAccount" -> {
                            // A missing or non-Boolean "isHide" value counts as false.
                            val isHide = data["isHide"] as? Boolean ?: false
                            EventBus.getDefault().post(HideAccountEvent(isHide))
                        }
                    }
                }
                "gotoNativeIndex" -> {
                 // Only the current home tab index is passed in PushContent; its other four fields
                 // are null.
                 HomeActivity.start(context, PushContent( null,null,null,HomeActivity.getHomeTabIndex(),null))
                }
                "openNoticeSetting" -> {
                    val intent = Intent(context, NoticeSettingAct::class.java)
                    context.startActivity(intent)
                }
                "refreshUserInfo" -> {
                    // Recognized, but nothing is done for it here
                }
                "showActiveState" -> {
                    EventBus.getDefault().post(ActiveStateEvent())
                }
                "checkAppUpdate" -> {
                   UpdateChecker.downloadApkAction(context)
                }
            }
        }

        fun sendGlobalEvent(name: String, msg: String) {
            // Each event sent from here has source "native" and destination "mk"; only the name
            // and message vary.
            val event = GlobalEventManager.Event(name)
                .setSrc("native").setMessage(msg).setDst("mk")
            GlobalEventManager.getInstance().sendEvent(event)
        }
    }
}
