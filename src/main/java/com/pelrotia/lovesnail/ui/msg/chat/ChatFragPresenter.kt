package com.pelrotia.lovesnail.ui.msg.chat

import android.content.Context
import app.common.util.ToastUtils
import app.im.constants.QuoteMessageParser
import app.im.constants.SendMessageEvent
import com.galravan.photon.im.PhotonIMClient
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.SendPhotoManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import com.pelrotia.lovesnail.ui.msg.chat.record.RecordVoiceManager
import app.utils.emoji.EmojiSpanner
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.UUID

/**
 * Sends what the chat input makes: text (with an optional quote), photos (uploaded one by one by
 * SendPhotoManager) and voice recordings (uploaded, then sent). Each message is shown at once as
 * sending (status 2) and updated when the IM service answers: 4 sent, 3 failed, with the IM error
 * code handled by SendPhotoManager.processSendError.
 */
class ChatFragPresenter(val context: Context, private val fragment: ChatInputFragment) {

    private fun newMessage(message: BaseMessage, chatWithId: String): BaseMessage = message.apply {
        id = UUID.randomUUID().toString()
        time = System.currentTimeMillis()
        status = 2
        from = UserManager.getInstance().getUserId()
        to = chatWithId
        chatWith = chatWithId
        isMeSend = true
    }

    fun sendTextMsg(text: String, chatWithId: String, source: String, quote: BaseMessage?) {
        val message = newMessage(TextMessage(), chatWithId) as TextMessage
        message.content = text
        message.quoteChatData = quote
        message.emojiSpannableString = EmojiSpanner.buildEmojiSpannable(context, text)
        message.extra["source"] = source
        addMessage(message)
    }

    fun sendMessage(text: String, chatWithId: String, source: String) = sendTextMsg(text, chatWithId, source, null)

    fun sendImageMsg(paths: List<String>?, chatWithId: String) = sendPhotoMessages(paths, chatWithId)

    /** A recording made by RecordVoiceManager: shown at once, uploaded, then sent. */
    fun sendVoiceMsg(path: String?, durationMs: Long, chatWithId: String): AudioMessage {
        val message = newMessage(AudioMessage(), chatWithId) as AudioMessage
        message.localFileUrl = path
        message.audioTime = durationMs / 1000
        EventBus.getDefault().post(SendMessageEvent(message))
        return message
    }

    /** Shows a new message and starts sending it. */
    fun addMessage(message: BaseMessage) {
        message.status = 2
        EventBus.getDefault().post(SendMessageEvent(message))
        when (message) {
            is ImageMessage -> SendPhotoManager.putSendPhotoQueue(message)
            is AudioMessage -> if (message.url.isNullOrEmpty()) uploadVoice(message) else sendMessage(message)
            else -> sendMessage(message)
        }
    }

    private fun uploadVoice(message: AudioMessage) {
        RecordVoiceManager.getInstance().uploadAudioFile(
            message.localFileUrl?.let { File(it) },
            SendAudioMsgCallback(message, this)
        ) { _, errorMsg -> failed(message, errorMsg) }
    }

    private fun failed(message: BaseMessage, errorMsg: String?) {
        message.status = 3
        updateFailMessage(message)
        if (!errorMsg.isNullOrEmpty()) ToastUtils.showShort(errorMsg)
        EventBus.getDefault().post(SendMessageEvent(message, errorMsg))
    }

    /** Sends a message whose content is ready (text, or uploaded voice) over IM. */
    fun sendMessage(message: BaseMessage) {
        val im = QuoteMessageParser.toPhotonIMMessage(message)
        PhotonIMClient.getInstance().sendMessage(im, SEND_TIMEOUT_MS) { code, msg, time ->
            message.failCode = code.toString()
            if (time > 0) message.time = time
            message.status = if (code == 0) 4 else 3
            if (code != 0) SendPhotoManager.processSendError(code, msg, message.to ?: "", im)
            EventBus.getDefault().post(SendMessageEvent(message, msg))
        }
    }

    /** Resends a failed text, voice or image message (as a new message). */
    fun resendText(message: BaseMessage) = addMessage(message)
    fun resendAudio(message: BaseMessage) = addMessage(message)
    fun resendImage(message: BaseMessage) = addMessage(message)

    companion object {
        const val SEND_TIMEOUT_MS = 10_000
    }
}
