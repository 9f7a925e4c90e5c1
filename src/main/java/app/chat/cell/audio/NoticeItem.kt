/*
 * Shows a notice message as one text line in the chat list. bindData first runs the base model's
 * binding, then sets the notice content. The holder has no avatar or warning view; the notice text
 * is itself the content view, and the date header comes from the same binding.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import app.ui.binding.ChatNoticeBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.NoticeMessage
import com.talvetra.framework.cement.CementAdapter

/** A grey notice line in the chat. */
class NoticeItem(private val noticeMessage: NoticeMessage) : BaseMessageItemModel<NoticeItem.ViewHolder>(noticeMessage) {
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.tvNotice.text = noticeMessage.content
    }

    override fun getLayoutRes(): Int = R.layout.item_chat_notice

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> = CementAdapter.IViewHolderCreator { ViewHolder(it) }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding: ChatNoticeBinding = ChatNoticeBinding.bind(itemView)
        override fun getAvatarView(): ImageView? = null
        override fun getTimeView(): MessagesDateHeaderBinding = binding.timestampHeader
        override fun getWarnView(): ImageView? = null
        override fun getContentView(): View = binding.tvNotice
    }
}
