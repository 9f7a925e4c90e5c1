/*
 * Turns received PhotonIMMessage objects into BaseMessage subtypes for the chat screen and turns
 * some of those subtypes back into PhotonIMMessage. convertMessage picks a branch from the numeric
 * code that MessageType.getMessageType returns; code 1 goes on to convertCustomMessage, which
 * inspects the extra map. Codes 2 to 4 wrap an audio, image or video message in
 * CommentMessage.produceCommentMessage. Any other code yields a text message carrying a fixed
 * not-supported notice.
 */
package app.message.convert

import android.text.TextUtils
import chat.message.convert.MessageType
import com.galravan.photon.im.PhotonIMMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AssistantMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.CommentMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ConfirmNoticeMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.HongniangMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.NoticeMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextLinkMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.VideoMessage

object MessageConvertManager {

    /**
     * 转为具体消息
     * PhotonIMMessage -> BaseMessage
     */
    fun convertMessage(photonIMMessage: PhotonIMMessage): BaseMessage {
        // Code 1 goes to the custom branch; codes 2, 3 and 4 build the audio, image or video
        // message and pass it with the original to CommentMessage; every other code, including
        // negative ones, falls back to getUnknownMessage.
        return when (MessageType.getMessageType(photonIMMessage)) {
            1 -> convertCustomMessage(photonIMMessage)
            2 -> CommentMessage.produceCommentMessage(photonIMMessage, AudioMessage.fromPhotonIMMessage(photonIMMessage))
            3 -> CommentMessage.produceCommentMessage(photonIMMessage, ImageMessage.fromPhotonIMMessage(photonIMMessage))
            4 -> CommentMessage.produceCommentMessage(photonIMMessage, VideoMessage.fromPhotonIMMessage(photonIMMessage))
            else -> getUnknownMessage(photonIMMessage)
        }
    }

    /**
     * 转为自定义消息
     * PhotonIMMessage -> BaseMessage
     */
    private fun convertCustomMessage(message: PhotonIMMessage): BaseMessage {
        // The checks run in order and the first match wins, so a message whose extra has notice
        // set to "true" and also carries key_hongniang becomes a NoticeMessage. If extra is null,
        // every check fails through the safe calls and the result is a plain text message.
        if (message.extra?.get("notice") == "true") return NoticeMessage.fromPhotonIMMessage(message)
        if (message.extra?.get("confirm_notice") == "true") return ConfirmNoticeMessage.fromPhotonIMMessage(message)
        // This check needs only both keys to be present, so empty strings still match, while the
        // two checks below reject empty values through TextUtils.isEmpty.
        if (message.extra?.get("from_url") != null && message.extra?.get("from_txt") != null) return TextLinkMessage.fromPhotonIMMessage(
            message
        )
        if (!TextUtils.isEmpty(message.extra?.get("key_assistant_question"))) {
            return AssistantMessage.produceAssistantMessage(message)
        }
        if (!TextUtils.isEmpty(message.extra?.get("key_hongniang"))) {
            return HongniangMessage.produceHongniangMessage(message)
        }

        // This is the fallback when no extra key matches.
        return TextMessage.produceTextMessage(message)
    }


    /**
     * Builds a normal text message, then, if the result is a TextMessage, replaces its content
     * with a fixed notice so the chat shows that text instead of the raw payload.
     */
    private fun getUnknownMessage(message: PhotonIMMessage): BaseMessage {
        return TextMessage.produceTextMessage(message).apply {
            (this as? TextMessage)?.content = "当前版本不支持此类型消息"
        }
    }


    // 逆转换

    fun convertPhotonIMMessage(baseMessage: BaseMessage): PhotonIMMessage {
        // Only text, image, audio and notice messages are handled; any other subtype reaches the
        // else branch and throws, so a new sendable type needs its own branch here.
        return when (baseMessage) {
            is TextMessage -> TextMessage.produceTextPhotonIMMessage(baseMessage)
            is ImageMessage -> ImageMessage.toPhotonIMMessage(baseMessage)
            is AudioMessage -> AudioMessage.toPhotonIMMessage(baseMessage)
            // 此处增加其他消息转换
            is NoticeMessage -> NoticeMessage.toPhotonIMMessage(baseMessage)
            else -> throw Exception("你忘记在此处增加转换了!!!")
        }
    }
}
