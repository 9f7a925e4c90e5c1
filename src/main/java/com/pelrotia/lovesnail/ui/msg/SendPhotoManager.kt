/*
 * Queues outgoing image messages on an unbounded channel and handles them one at a time in a
 * single coroutine. Each image is uploaded, its returned URL and a picture check result are stored
 * on the message, and the message is then sent through the IM client. sendMessage holds the
 * consumer until the send callback sets isFinsh or 2000 ms pass, so images go out in queue order.
 * Results are broadcast as SendMessageEvent and RefreshMsgListEvent. Failures set status 3, and
 * server error codes are mapped in processSendError to toasts, local notices, dialogs or events.
 */
package com.pelrotia.lovesnail.ui.msg

import analytics.point.ServiceRouter
import app.net.dns.MainThreadUtil
import app.util.callback.ActivityStack
import app.config2.ForceUpgradeEvent
import app.im.constants.SendMessageEvent
import app.message.convert.safeOffer
import app.im.constants.QuoteMessageParser
import app.feed.FraudHelper
import app.message.convert.NoticeTracker
import com.pelrotia.lovesnail.ui.msg.chat.bean.RefreshMsgListEvent
import app.notice.chat.bean.ChatCountBean
import app.net.config.ApiConfig
import network.gson.GsonUtils
import app.common.util.ToastUtils
import app.utils.JusticeManager
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.cdn.CDNResponse
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.NoticeMessage
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.view.openUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.greenrobot.eventbus.EventBus
import lib.net.http.api.request.RequestApiHolder
import java.io.File
import java.util.UUID

/**
 * 图片消息发送管理
 */
object SendPhotoManager {

    /**
     * Shared between the send callback and loopingWait. It is set false before each send and true
     * when the matching callback arrives or the wait times out; it is volatile so the polling
     * coroutine sees writes from the callback thread.
     */
    @Volatile
    var isFinsh = false

    /**
     * Identity of the most recent send. A callback compares its own token with this one, so a late
     * callback from an earlier timed-out send cannot mark the current send finished.
     */
    @Volatile
    private var currentSendToken: Any? = null

    /**
     * Unlimited capacity, so offering never waits for space.
     */
    private val picChannel = Channel<ImageMessage>(Channel.UNLIMITED)
    // 全局协程作用域
    private val picScope = CoroutineScope(SupervisorJob())

    /**
     * Starts the only consumer the first time the object is accessed. Each message is fully
     * handled before the next receive, so uploads and sends never overlap.
     */
    init {
        picScope.launch {
            try {
                while (isActive) {
                    picChannel.receive().apply {
                        handleSendPicAction(this)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 处理图片的发送
     * @param chatData ImageMessage
     */
    private suspend fun handleSendPicAction(chatData: ImageMessage) {
        // Only messages sent by the current user are uploaded; any other message is dropped
        // without a status change.
        if (chatData.from != UserManager.instance.getUserId()) return

        val url = ApiConfig.baseUrl + "/v1/upload/image"
        try {
            // A null localFileUrl becomes File(""), and the resulting upload error is handled by
            // the catch below.
            val response = RequestApiHolder.getInstance().getRequest().upload(
                url,
                null,
                arrayOf(File(chatData.localFileUrl ?: "")),
                arrayOf("image/jpeg"),
                LinkedHashMap<String, String>().apply {
                    put("X-Putong-Cloud-Module", "love-snail")
                }
            )
            // Takes the first media entry's URL; bad JSON or an empty media list throws and is
            // treated as a failed send.
            val cdnBean = GsonUtils.fromJson2(response, CDNResponse::class.java)
            chatData.url = cdnBean.data.media[0].url

            // The check result is put into extra after the upload, so it travels with the message
            // built in sendMessage.
            chatData.apply {
                extra.put(
                    "image_check_info",
                    JusticeManager.predictPicture(localFileUrl ?: "")
                )
            }

            sendMessage(chatData)
        } catch (e: Exception) {
            // Any exception from upload, parsing, the picture check or sending marks the message
            // failed instead of ending the consumer loop.
            updateFailMessage(chatData)
            delay(1)
        }

    }

    /**
     * 在循环下等待消息发送的结果，成功或则失败
     */
    private suspend fun loopingWait(): Boolean {
        // Polls every 1 ms. It ends only when a callback sets the flag or when the surrounding
        // withTimeout in sendMessage cancels it.
        while (!isFinsh) {
            delay(1L)
        }
        return true
    }

    /**
     * Chooses the UI reaction for a failed send code. The message's time places any notice just
     * after it. Example: code 100017 with a null msg shows the default deregistered text as a
     * notice and marks chatWithId as blocked.
     */
    fun processSendError(
        code: Int,
        msg: String?,
        chatWithId: String,
        message: PhotonIMMessage
    ) {
        // Null server text is treated as empty in every branch except 100017, which has its own
        // default.
        val errorMsg = msg ?: ""
        when (code) {
            -1 -> {
                ToastUtils.showShort("网络异常，请稍后重试")
            }
            100001, 100003 -> {
                showNotice(errorMsg, chatWithId, message)
            }
            100006 -> {
                EventBus.getDefault().post(ChatCountBean(2))
            }
            100007 -> {
                EventBus.getDefault().post(ChatCountBean(3))
            }
            100008, 100009 -> {
                // 需强制更新
                EventBus.getDefault().post(ForceUpgradeEvent())
            }
            100010 -> {
                val string = errorMsg

                showNotice(string, chatWithId, message)

                ServiceRouter
                    .getService(NoticeTracker::class.java)
                    .sendFailToastTrack(mapOf("source" to "chat_detail", "receiver_user_id" to chatWithId))
            }
            100011 -> {
                showNotice(errorMsg, chatWithId, message)

                ServiceRouter
                    .getService(NoticeTracker::class.java)
                    .sendFailToastTrack(
                        mapOf(
                            "source" to "chat_detail",
                            "receiver_user_id" to chatWithId
                        )
                    )

                // 打开聊天引导页
                val chatGuide =
                    "https://m.guide.example/h5/bullet-box/v-/2.x/chatGuide.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&id=$chatWithId&from=chat_detail"
                // The guide page opens only when isSameMkBusi returns false for it. It uses the
                // current activity, or the application context if there is none.
                if (!FraudHelper.isSameMkBusi(chatGuide)) {
                    openUrl(ActivityStack.currentActivity() ?: AppApplication.appContext, chatGuide)
                }
            }
            100012 -> {
                FraudHelper.showFraudDialog(40051)
            }
            100013 -> {
                FraudHelper.showFraudDialog(40052)
            }
            100014 -> {
                FraudHelper.showFraudDialog(40053)
            }
            100015 -> {
                FraudHelper.showFraudDialog(40055)
            }
            100016 -> {
                FraudHelper.showFraudDialog(40054)
            }
            100017 -> {
                // 注销
                val s = msg ?: "对方已注销，可删除对话"
                showNotice(s, chatWithId, message)

                OtherUserInfoManager.updateBlockState(chatWithId, true, false)
            }
            else -> {
                ToastUtils.showShort(errorMsg)
            }
        }
    }

    /**
     * Only an ImageMessage with status 2 is queued; all other messages are ignored.
     */
    fun putSendPhotoQueue(chatData: BaseMessage) {
        if (chatData is ImageMessage && chatData.status == 2) {
            picChannel.safeOffer(chatData)
        }
    }

    /**
     * 刷新聊天对象信息
     * @param userId String
     */
    fun refreshChatTag(userId: String) {
        // Removing and reposting under the same tag debounces the reload. Several calls within
        // 1000 ms cause one reload, for the last userId.
        MainThreadUtil.removeCallbacks("freeze")
        MainThreadUtil.postDelayed(
            "freeze",
            {
                // 刷新用户信息
                OtherUserInfoManager.loadUsers(listOf(userId))
            },
            1000L
        )
    }

    private suspend fun sendMessage(chatData: BaseMessage) {
        val message: PhotonIMMessage = QuoteMessageParser.toPhotonIMMessage(chatData)
        val sendToken = Any()
        currentSendToken = sendToken
        // Reset before sending, so loopingWait waits for this send's own callback.
        isFinsh = false

        PhotonIMClient.getInstance().sendMessage(message, 2000) { code, msg, time ->
            chatData.failCode = code.toString()
            // The server time replaces the local time only when it is positive.
            if (time > 0) {
                chatData.time = time
                message.time = time
            }
            if (code == 0) {
                chatData.status = 4
            } else {

                processSendError(
                    code,
                    msg,
                    chatData.to ?: "",
                    message
                )

                chatData.status = 3
            }

            EventBus.getDefault().post(SendMessageEvent(chatData, msg))

            message.setExtraValue("fail_code", code.toString())
            EventBus.getDefault()
                .post(RefreshMsgListEvent("", false))

            // 刷新聊天标识
            refreshChatTag(chatData.to ?: "")

            if (currentSendToken === sendToken) {
                isFinsh = true
            }
        }
        // Posted right after the send call, whatever its result. The callback posts a second event
        // carrying the server text.
        EventBus.getDefault().post(SendMessageEvent(chatData, "msg"))

        try {
            // After 2000 ms the timeout exception is swallowed and isFinsh is forced true. The
            // message status is then set only if a callback arrives later.
            withTimeout(2000) {
                loopingWait()
            }

            return
        } catch (e: Exception) {
        }
        isFinsh = true
    }

    /**
     * 显示通知消息
     */
    private fun showNotice(text: String, chatWithId: String, message: PhotonIMMessage) {
        val chatData = NoticeMessage()
        chatData.content = text
        chatData.id = UUID.randomUUID().toString()
        // Example: a message time of 1000 gives a notice time of 1010. An unset time falls back to
        // now, so the notice sorts just after the failed message.
        val time: Long = if (message.time <= 0L) {
            System.currentTimeMillis()
        } else {
            message.time
        }
        chatData.time = time + 10
        chatData.status = 2
        chatData.from = UserManager.instance.getUserId()
        chatData.to = chatWithId

        chatData.apply {
            extra.put("notice", "true")
        }

        EventBus.getDefault().post(SendMessageEvent(chatData, "notice"))

        // The notice is saved locally only; it is never sent through the client.
        PhotonIMDatabase.getInstance().saveMessage(QuoteMessageParser.toPhotonIMMessage(chatData))
    }

    private suspend fun updateFailMessage(chatData: BaseMessage) {

        // Status 3 is set before conversion so the stored record carries the failed state.
        chatData.status = 3
        val message: PhotonIMMessage = QuoteMessageParser.toPhotonIMMessage(chatData)
        PhotonIMDatabase.getInstance().saveOrUpdateMessage(message)

        withContext(Dispatchers.IO) {
            EventBus.getDefault()
                .post(SendMessageEvent(chatData, ""))
        }
    }
}
