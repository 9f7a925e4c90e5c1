/*
 * Renders an incoming text message, optionally with a preview of the message it quotes. bindData
 * lets the base class bind first, then setText fills the quote preview. setText also chooses
 * between a single enlarged emoji image and the normal text view. The nested ViewHolder gives the
 * base class the avatar, content root and timestamp header, and exposes no warning view.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemChatTextReceiveBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.ui.login.UserManager
import app.chat.emoji.getDrawableByResName
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import com.pelrotia.lovesnail.utils.emoji.EmojiBean
import app.utils.emoji.EmojiParser

class TextReceiveItemModel(private val textMessage: TextMessage) :
    BaseMessageItemModel<TextReceiveItemModel.ViewHolder>(textMessage){

    override fun getLayoutRes()= R.layout.item_chat_text_receive

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator {
            return@IViewHolderCreator ViewHolder(it)
        }
    }

    /**
     * Each toggled view is made visible on one path and gone on another, because a recycled holder
     * keeps the previous message's state.
     */
    private fun setText(holder: ViewHolder){
        var isNotEmoji = false
        var emojiBean: EmojiBean? = null

        val quoteMessage = textMessage.quoteChatData
        if (quoteMessage != null) {
            // The quoted author is the current user's name for the user's own messages. Otherwise
            // it is the userInfo nickname, or an empty string when that is null.
            val userName = if (quoteMessage.isMeSend) UserManager.getInstanceDelegate().getUserName()
            else userInfo?.nickname ?: ""
            holder.binding.chatReferView.apply {
                // Text, image and audio quotes fill the preview. Any other message type leaves it
                // unfilled but still visible.
                when (quoteMessage) {
                    is TextMessage -> showText(userName, quoteMessage.content)
                    is ImageMessage -> showImage(
                        userName,
                        quoteMessage.url,
                        quoteMessage.chatWith,
                        quoteMessage.id
                    )

                    is AudioMessage -> showAudio(
                        userName,
                        quoteMessage.audioTime,
                        quoteMessage.url
                    )
                }
                visibility = View.VISIBLE
            }
        }
        holder.binding.chatReferView.visibility = if (quoteMessage == null) View.GONE else View.VISIBLE
        //如果是单独的emoji，放大处理，文字也转成图片格式
        emojiBean = EmojiParser.emojiMap[textMessage.content]
        // A message with a quote always uses the text layout, even when its content is a single
        // emoji.
        if(emojiBean != null && quoteMessage == null) {
            isNotEmoji = true
            holder.binding.llText.visibility = View.GONE
            holder.binding.ivSingleEmoji.visibility = View.VISIBLE
            holder.binding.ivSingleEmoji.setImageDrawable(holder.binding.ivSingleEmoji.context.getDrawableByResName(emojiBean.resourceName))
        }
        if(!isNotEmoji){
            holder.binding.llText.visibility = View.VISIBLE
            holder.binding.ivSingleEmoji.visibility = View.GONE
            // Uses the prebuilt emojiSpannableString when present and falls back to the raw
            // content when it is null.
            holder.binding.tvNormalText.text = textMessage.emojiSpannableString ?: textMessage.content
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        setText(holder)
    }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding = ItemChatTextReceiveBinding.bind(itemView)

        override fun getAvatarView(): ImageView = binding.ivUserAvatar

        override fun getContentView(): View = binding.rootMsgNormal

        override fun getWarnView(): ImageView? = null

        override fun getTimeView(): MessagesDateHeaderBinding = binding.timestampHeader
    }
}
