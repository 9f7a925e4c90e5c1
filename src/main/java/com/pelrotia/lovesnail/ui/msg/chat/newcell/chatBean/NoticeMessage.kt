/*
 * Converts a grey notice line both ways: reading takes the text body's content, or "" when the
 * body isn't text; writing marks the message as a notice.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean

import androidx.annotation.Keep
import chat.message.convert.MessageConverter
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

/** A grey notice line in the chat (system text; extra "notice" = "true"). */
@Keep
class NoticeMessage : BaseMessage() {
    var content = ""

    override fun getMessageType(): Int = 1

    companion object {
        fun fromPhotonIMMessage(m: PhotonIMMessage): NoticeMessage =
            MessageConverter.fillBaseMessage(NoticeMessage(), m).apply {
                content = (m.body as? PhotonIMTextBody)?.content ?: ""
            }

        fun toPhotonIMMessage(msg: NoticeMessage): PhotonIMMessage =
            MessageConverter.fillPhotonIMMessage(msg).apply {
                // Type 2 is among the types MsgViewModel.requestCanSendPic queries; the "notice"
                // extra set next is what makes it leave notices out of its round count.
                messageType = 2
                setExtraValue("notice", "true")
                body = PhotonIMTextBody().apply { content = msg.content }
            }
    }
}
