/*
 * Shows a received image message as a chat list row. bindData lets the base class bind first, then
 * setImage sizes the picture container, renders the image into it and makes a tap open ImagePreAct
 * with the chat partner, the value renderImage returned and the message id. The ViewHolder wraps
 * ChatImageReceiveBinding and gives the base class its avatar, content and timestamp views, but no
 * warning view. getLayoutRes and getViewHolderCreator give the adapter the row layout and the
 * holder factory.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.imgpre.ImagePreAct
import app.ui.binding.ChatImageReceiveBinding
import app.ui.binding.MessagesDateHeaderBinding
import app.utils.Dimens

class ImageReceiveItemModel(private val imageMessage: ImageMessage) :
    BaseMessageItemModel<ImageReceiveItemModel.ViewHolder>(imageMessage) {

    private fun setImage(holder: ViewHolder) {
        // Size the picture from its width/height ratio, or use the default size
        if (imageMessage.whRatio > 0) {
            val lp = holder.binding.rootMsgPicNormal.layoutParams
            lp.width = Dimens.width
            // Width stays fixed and height follows the ratio: a ratio of 1.5 with a width of 300
            // gives a height of 200, and toInt drops any fraction.
            lp.height = (Dimens.width / imageMessage.whRatio).toInt()
            holder.binding.rootMsgPicNormal.layoutParams = lp
        } else {
            val lp = holder.binding.rootMsgPicNormal.layoutParams
            lp.width = Dimens.width
            lp.height = Dimens.height
            holder.binding.rootMsgPicNormal.layoutParams = lp
        }
        // The value renderImage returns is kept so the click listener below can pass it to the
        // preview screen.
        val url = renderImage(imageMessage, holder.binding.rootMsgPicNormal)
        // The listener is set again on every bind, so a reused row opens this message and not the
        // one it showed before.
        holder.binding.rootMsgPicNormal.setOnClickListener {
            it.context.startActivity(
                ImagePreAct.newIntent(
                    it.context,
                    imageMessage.chatWith,
                    url,imageMessage.id
                )
            )
        }
    }

    override fun bindData(holder: ViewHolder) {
        // super.bindData runs before setImage, so the image setup comes after the shared message
        // binding.
        super.bindData(holder)
        setImage(holder)
    }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding=ChatImageReceiveBinding.bind(itemView)

        override fun getAvatarView(): ImageView {
            return binding.ivUserAvatar
        }

        /**
         * Received rows have no warning icon, so this returns null.
         */
        override fun getWarnView(): ImageView? {
            return null
        }

        override fun getContentView(): View {
            return binding.rootMsgPicNormal
        }

        override fun getTimeView(): MessagesDateHeaderBinding {
            return binding.timestampHeader
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_image_receive
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator<ViewHolder> { ViewHolder(it) }
    }
}
