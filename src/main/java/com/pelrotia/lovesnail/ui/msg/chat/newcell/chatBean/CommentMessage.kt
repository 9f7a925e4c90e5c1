package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean

import androidx.annotation.Keep
import com.galravan.photon.im.PhotonIMMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

/** The card of a like that led to the match: the liked question and answer, or photo, voice or video (media), and the comment. */
@Keep
class CommentMessage : BaseMessage() {
    var question: String? = null
    var answer: String? = null
    var comment: String? = null
    var media: BaseMessage? = null

    override fun getMessageType(): Int = 1

    companion object {
        /** A text carrying a question ("ques" extra), or a photo, voice or video carrying a "comment", becomes a CommentMessage; any other stays as it is. */
        fun produceCommentMessage(m: PhotonIMMessage, message: BaseMessage): BaseMessage {
            val question = m.getExtraValue("ques")
            if ((if (message is TextMessage) question else m.getExtraValue("comment")).isNullOrEmpty()) return message
            return CommentMessage().also {
                it.id = message.id; it.chatWith = message.chatWith; it.time = message.time
                it.isRead = message.isRead; it.status = message.status; it.from = message.from
                it.to = message.to; it.isMeSend = message.isMeSend; it.extra = message.extra
                it.question = question
                it.answer = m.getExtraValue("ans")
                it.comment = m.getExtraValue("comment")
                if (message !is TextMessage) it.media = message
            }
        }
    }
}
