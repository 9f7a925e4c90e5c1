/*
 * Shows a sent image message as a chat list row. While the message isSending, a looping loading
 * overlay covers the picture; otherwise the overlay is hidden and its animation stopped. The
 * picture container is then sized, the image is rendered into the inner ivNormalPic, and a tap on
 * it opens ImagePreAct. The receive row has no warning view, while this holder gives a warning
 * view but no avatar. Its content view is the inner picture rather than the container, and with no
 * usable ratio it falls back to a square.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.imgpre.ImagePreAct
import app.ui.binding.ItemChatImageSendBinding
import app.ui.binding.MessagesDateHeaderBinding
import app.utils.Dimens

class ImageSendItemModel(private val imageMessage: ImageMessage) :
    BaseMessageItemModel<ImageSendItemModel.ViewHolder>(imageMessage) {

    private fun setImage(holder: ViewHolder) {
        if (imageMessage.isSending) {
            holder.binding.flPicLoading.isVisible = true
            holder.binding.svgPicLoading.isVisible = true
            // The animation is stopped before it starts, so each bind while sending starts it from
            // the beginning.
            holder.binding.svgPicLoading.stopAnimCompletely()
            // -1 repeats the loading animation
            holder.binding.svgPicLoading.startSVGAAnim("pull_refresh_loading.svga", -1)
        } else {
            // Both branches set visibility, because a reused row may still show the overlay from a
            // message that was sending.
            holder.binding.flPicLoading.isVisible = false
            holder.binding.svgPicLoading.isVisible = false
            holder.binding.svgPicLoading.stopAnimCompletely()
        }

        // Size the picture from its width/height ratio, or use a square of the default size
        if (imageMessage.whRatio > 0) {
            val lp = holder.binding.rootMsgPicNormal.layoutParams
            lp.width = Dimens.width
            // A ratio of 2.0 with a width of 400 gives a height of 200; toInt drops any fraction.
            lp.height = (Dimens.width / imageMessage.whRatio).toInt()
            holder.binding.rootMsgPicNormal.layoutParams = lp
        } else {
            val lp = holder.binding.rootMsgPicNormal.layoutParams
            // Both sides use Dimens.height, so the fallback is a square, unlike the receive row's
            // width by height.
            lp.width = Dimens.height
            lp.height = Dimens.height
            holder.binding.rootMsgPicNormal.layoutParams = lp
        }
        // ivNormalPic, which renders and takes clicks, fills the sized root container.
        val url = renderImage(imageMessage, holder.binding.ivNormalPic)
        // Setting the listener on each bind replaces the old one, so the preview always gets this
        // message's id and rendered value.
        holder.binding.ivNormalPic.setOnClickListener {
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
        // The base class binds first, then the overlay and picture are set up.
        super.bindData(holder)
        setImage(holder)
    }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding=ItemChatImageSendBinding.bind(itemView)

        /**
         * Sent rows show no avatar, so this returns null.
         */
        override fun getAvatarView(): ImageView? {
            return null
        }

        override fun getWarnView(): ImageView {
            return binding.ivWarn
        }

        override fun getContentView(): View {
            // The inner picture is returned here, not the sized root container as in the receive
            // row.
            return binding.ivNormalPic
        }

        override fun getTimeView(): MessagesDateHeaderBinding {
            return binding.timestampHeader
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_image_send
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator<ViewHolder> { ViewHolder(it) }
    }
}
