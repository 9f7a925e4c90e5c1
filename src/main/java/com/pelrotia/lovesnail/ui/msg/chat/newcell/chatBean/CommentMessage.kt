package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean

import androidx.annotation.Keep
import com.galravan.photon.im.PhotonIMMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

/** The card of a question-answer like that led to the match: question, answer and the comment. */
@Keep
class CommentMessage : BaseMessage() {
    var question: String? = null
    var answer: String? = null
    var comment: String? = null

    override fun getMessageType(): Int = 1

    companion object {
        /** A text carrying a question ("ques" extra) becomes a CommentMessage; any other text stays as it is. */
        fun produceCommentMessage(m: PhotonIMMessage, textMessage: TextMessage): BaseMessage {
            val question = m.getExtraValue("ques")
            if (question.isNullOrEmpty()) return textMessage
            return CommentMessage().also {
                it.id = textMessage.id; it.chatWith = textMessage.chatWith; it.time = textMessage.time
                it.isRead = textMessage.isRead; it.status = textMessage.status; it.from = textMessage.from
                it.to = textMessage.to; it.isMeSend = textMessage.isMeSend; it.extra = textMessage.extra
                it.question = question
                it.answer = m.getExtraValue("ans")
                it.comment = m.getExtraValue("comment")
            }
        }
    }
}
