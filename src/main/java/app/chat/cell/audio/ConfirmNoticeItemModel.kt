/*
 * Shows a confirmation notice message with two rows, each a circular avatar and a line of text,
 * taken from the first and second entries of the message's matchNoticeList. Each avatar comes from
 * looking up the entry's userId in OtherUserInfoManager and loading its faceAvatar through Glide.
 * The ViewHolder exposes only the content root and the timestamp header to the base model; it has
 * no avatar or warning view.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemChatConfirmNoticeBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ConfirmNoticeMessage
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * 匹配确认中提示消息
 */
class ConfirmNoticeItemModel(private val confirmNoticeMessage: ConfirmNoticeMessage) :
    BaseMessageItemModel<ConfirmNoticeItemModel.ViewHolder>(confirmNoticeMessage) {

    /**
     * The base binding runs first. Then the two rows are filled in the same order: index 0 drives
     * firstNoticeIcon and firstNoticeText, and index 1 drives the second pair.
     */
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The application context ties these loads to the application lifecycle rather than to
        // this view's host.
        Glide.with(AppApplication.getInstance())
            .load(
                OtherUserInfoManager.getOtherUserFromId(
                    confirmNoticeMessage.matchNoticeList?.get(0)?.userId ?: ""
                )?.faceAvatar
            )
            .placeholder(R.drawable.avatar_placeholder)
            .transform(CenterCrop(), CircleCrop())
            .into(holder.binding.firstNoticeIcon)

        // A null list or entry sets the text to null, which clears any text a recycled view still
        // shows.
        holder.binding.firstNoticeText.text = confirmNoticeMessage.matchNoticeList?.get(0)?.text

        Glide.with(AppApplication.getInstance())
            .load(
                OtherUserInfoManager.getOtherUserFromId(
                    confirmNoticeMessage.matchNoticeList?.get(1)?.userId ?: ""
                )?.faceAvatar
            )
            .placeholder(R.drawable.avatar_placeholder)
            .transform(CenterCrop(), CircleCrop())
            .into(holder.binding.secondNoticeIcon)

        holder.binding.secondNoticeText.text = confirmNoticeMessage.matchNoticeList?.get(1)?.text
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_confirm_notice
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        // Each view the adapter creates for this layout is wrapped in a ViewHolder here.
        return CementAdapter.IViewHolderCreator {
            ViewHolder(
                it
            )
        }
    }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {

        val binding: ItemChatConfirmNoticeBinding = ItemChatConfirmNoticeBinding.bind(itemView)

        override fun getContentView(): View {
            return binding.root
        }

        /**
         * Returns null because this layout has no sender avatar view.
         */
        override fun getAvatarView(): ImageView? {
            return null
        }

        override fun getTimeView(): MessagesDateHeaderBinding {
            return binding.timestampHeader
        }

        override fun getWarnView(): ImageView? {
            return null
        }

    }
}
