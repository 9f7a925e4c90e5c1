/*
 * Binds a sent text chat message into its list row, built on BaseMessageItemModel and created
 * through the Cement adapter's view-holder creator. On each bind, setText first shows or hides the
 * quote panel for a quoted text, image or audio message, then chooses between a single emoji image
 * and the text view. A message whose whole content is a key in EmojiParser.emojiMap and which
 * quotes nothing is drawn as one image. Anything else goes to the text view, using an emoji
 * spannable built once and kept on the message.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.item

import android.view.View
import android.widget.ImageView
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemChatTextSendBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.ui.login.UserManager
import app.chat.emoji.getDrawableByResName
import app.chat.cell.audio.BaseMessageItemModel
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import com.pelrotia.lovesnail.utils.emoji.EmojiBean
import app.utils.emoji.EmojiParser
import app.utils.emoji.EmojiSpanner

class TextSendItemModel(textMessage: TextMessage) :
    BaseMessageItemModel<TextSendItemModel.ViewHolder>(textMessage) {

    private val textMessage = textMessage

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_text_send
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator<ViewHolder> { view ->
            ViewHolder(view)
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        setText(holder)
    }

    private fun setText(holder: ViewHolder) {
        val chatData = textMessage.quoteChatData
        if (chatData != null) {
            // The quoted author's name is the current user's when the quoted message was sent by
            // them, otherwise the chat partner's nickname from userInfo, falling back to an empty
            // string when that is null.
            val name = if (chatData.isMeSend) {
                UserManager.getInstanceDelegate().getUserName()
            } else {
                userInfo?.nickname ?: ""
            }
            if (chatData is TextMessage) {
                holder.binding.chatReferView.showText(
                    name,
                    chatData.content
                )
            } else if (chatData is ImageMessage) {
                holder.binding.chatReferView.showImage(
                    name,
                    chatData.url,
                    chatData.chatWith,
                    chatData.id
                )
            } else if (chatData is AudioMessage) {
                holder.binding.chatReferView.showAudio(
                    name,
                    chatData.audioTime,
                    chatData.url
                )
            }
            holder.binding.chatReferView.visibility = View.VISIBLE
        } else {
            // Hidden explicitly so a reused row does not keep the quote of a message it showed
            // earlier.
            holder.binding.chatReferView.visibility = View.GONE
        }
        // A lone emoji without a quote is shown as a single image instead of text
        var emojiBean: EmojiBean? = EmojiParser.emojiMap[textMessage.content]
        if (emojiBean != null && textMessage.quoteChatData == null) {
            holder.binding.llText.visibility = View.GONE
            holder.binding.ivSingleEmoji.visibility = View.VISIBLE
            holder.binding.ivSingleEmoji.setImageDrawable(
                holder.binding.ivSingleEmoji.context.getDrawableByResName(
                    emojiBean.resourceName
                )
            )
        } else {
            // Clearing the match sends a quoted message whose content is a single emoji down the
            // text path below, so it appears as text next to its quote instead of as a lone image.
            emojiBean = null
        }
        if (emojiBean == null) {
            holder.binding.llText.visibility = View.VISIBLE
            holder.binding.ivSingleEmoji.visibility = View.GONE
            // The spannable is built on the first bind and stored on the message, so later rebinds
            // of the same message reuse it; if building yields null, the raw content is shown
            // instead.
            if (textMessage.emojiSpannableString == null) {
                textMessage.emojiSpannableString =
                    EmojiSpanner.getEmojiSpannable(
                        holder.binding.tvNormalText.context,
                        textMessage.content
                    )
            }
            holder.binding.tvNormalText.text = if (textMessage.emojiSpannableString != null) {
                textMessage.emojiSpannableString
            } else {
                textMessage.content
            }
        }
    }

    /**
     * Maps the sent-text layout's binding to the views BaseMessageItemModel asks for; this layout
     * offers no avatar but does offer the warning icon.
     */
    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding: ItemChatTextSendBinding = ItemChatTextSendBinding.bind(itemView)

        override fun getContentView(): View {
            return binding.rootMsgNormal
        }

        override fun getTimeView(): MessagesDateHeaderBinding {
            return binding.timestampHeader
        }

        override fun getAvatarView(): ImageView? {
            return null
        }

        override fun getWarnView(): ImageView {
            return binding.ivWarn
        }
    }
}
