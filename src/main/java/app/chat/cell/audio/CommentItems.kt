package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import app.ui.binding.ChatCommentSendBinding
import app.ui.binding.ItemChatCommentReceiveBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.CommentMessage
import com.talvetra.framework.cement.CementAdapter

/** This user's question-answer like card: the question's answer and the comment sent with it. */
class SelfCommentItem(private val commentMessage: CommentMessage) : BaseMessageItemModel<SelfCommentItem.ViewHolder>(commentMessage) {
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.quesCommentRoot.visibility = View.VISIBLE
        holder.binding.qaAnswerText.text = "${commentMessage.question ?: ""}\n${commentMessage.answer ?: ""}"
        holder.binding.qaCommentText.text = commentMessage.comment
    }

    override fun getLayoutRes(): Int = R.layout.item_chat_comment_send

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> = CementAdapter.IViewHolderCreator { ViewHolder(it) }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding: ChatCommentSendBinding = ChatCommentSendBinding.bind(itemView)
        override fun getAvatarView(): ImageView? = null
        override fun getTimeView(): MessagesDateHeaderBinding = binding.timestampHeader
        override fun getWarnView(): ImageView? = null
        override fun getContentView(): View = binding.messageRoot
    }
}

/** The other user's question-answer like card. */
class OtherCommentItem(private val commentMessage: CommentMessage) : BaseMessageItemModel<OtherCommentItem.ViewHolder>(commentMessage) {
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.questionCommentRoot.visibility = View.VISIBLE
        holder.binding.qaAnswerText.text = "${commentMessage.question ?: ""}\n${commentMessage.answer ?: ""}"
        holder.binding.qaCommentText.text = commentMessage.comment
    }

    override fun getLayoutRes(): Int = R.layout.item_chat_comment_receive

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> = CementAdapter.IViewHolderCreator { ViewHolder(it) }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding: ItemChatCommentReceiveBinding = ItemChatCommentReceiveBinding.bind(itemView)
        override fun getAvatarView(): ImageView = binding.userAvatar
        override fun getTimeView(): MessagesDateHeaderBinding = binding.timestampHeader
        override fun getWarnView(): ImageView? = null
        override fun getContentView(): View = binding.msgRoot
    }
}
