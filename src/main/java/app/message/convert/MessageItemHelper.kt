/*
 * Chooses the view item model that displays each BaseMessage in the chat list. For text, audio,
 * image, comment and video messages, isMeSend selects between a send-side model and a receive-side
 * model. Notice, confirm-notice, assistant, text-link and hongniang messages each map to a single
 * model. Any unmatched subtype throws. The list overload applies the same mapping to each element.
 */
package app.message.convert

import app.chat.cell.audio.AudioReceiveItemModel
import app.chat.cell.audio.AudioSendItemModel
import app.chat.cell.audio.AssistantQuestionItemModel
import app.chat.cell.audio.BaseMessageItemModel
import app.chat.cell.audio.ConfirmNoticeItemModel
import app.chat.cell.audio.HongniangItemModel
import app.chat.cell.audio.ImageReceiveItemModel
import app.chat.cell.audio.ImageSendItemModel
import app.chat.cell.audio.NoticeItem
import app.chat.cell.audio.OtherCommentItem
import app.chat.cell.audio.SelfCommentItem
import app.chat.cell.audio.TextLinkItemModel
import app.chat.cell.audio.TextReceiveItemModel
import com.pelrotia.lovesnail.ui.msg.chat.newcell.item.TextSendItemModel
import com.pelrotia.lovesnail.ui.msg.chat.newcell.item.VideoReceiveItemModel
import app.chat.cell.audio.VideoSendItemModel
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

object MessageItemHelper {

    fun getMessageItem(message: BaseMessage): BaseMessageItemModel<*> {
        // The when branches are tested from top to bottom, so a message that is an instance of
        // more than one listed type gets the model of the first match. Any BaseMessage subtype
        // with no branch throws, so a new message class must be added here as well as in
        // MessageConvertManager.
        return when (message) {
            is TextMessage -> getTextItem(message)
            is AudioMessage -> getAudioItem(message)
            is ImageMessage -> getImageItem(message)
            is NoticeMessage -> NoticeItem(message)
            is ConfirmNoticeMessage -> ConfirmNoticeItemModel(message)
            is AssistantMessage -> AssistantQuestionItemModel(message)
            is TextLinkMessage -> TextLinkItemModel(message)
            is CommentMessage -> getCommentItem(message)
            is VideoMessage -> getVideoItem(message)
            is HongniangMessage -> HongniangItemModel(message)
            else -> throw Exception("忘记增加方法拉")
        }
    }

    /**
     * When isMeSend is true, the message is drawn by the sending-side model; otherwise it uses the
     * receiving-side model. The audio, image and video helpers below follow the same rule.
     */
    private fun getTextItem(message: TextMessage): BaseMessageItemModel<*> {
        return if (message.isMeSend) {
            TextSendItemModel(message)
        } else {
            TextReceiveItemModel(message)
        }
    }

    private fun getAudioItem(message: AudioMessage): BaseMessageItemModel<*> {
        return if (message.isMeSend) {
            AudioSendItemModel(message)
        } else {
            AudioReceiveItemModel(message)
        }
    }

    private fun getImageItem(message: ImageMessage): BaseMessageItemModel<*> {
        return if (message.isMeSend) {
            ImageSendItemModel(message)
        } else {
            ImageReceiveItemModel(message)
        }
    }

    /**
     * Comments split the same way, into SelfCommentItem for the current user's own messages and
     * OtherCommentItem for others.
     */
    private fun getCommentItem(message: CommentMessage): BaseMessageItemModel<*> {
        return if (message.isMeSend) SelfCommentItem(message) else OtherCommentItem(message)
    }

    private fun getVideoItem(message: VideoMessage): BaseMessageItemModel<*> {
        return if (message.isMeSend) {
            VideoSendItemModel(message)
        } else {
            VideoReceiveItemModel(message)
        }
    }

    /**
     * The result keeps the input's order and size, one model per message, and an empty list gives
     * an empty list. If any element has no matching type, the whole call throws and no partial
     * list is returned.
     */
    fun getMessageItem(list: List<BaseMessage>): List<BaseMessageItemModel<*>> {
        return list.map {
            getMessageItem(it)
        }
    }
}
