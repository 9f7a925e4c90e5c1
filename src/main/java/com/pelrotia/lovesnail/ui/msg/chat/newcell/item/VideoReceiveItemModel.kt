/*
 * Binds a received video chat message into its list row and lets outside callers resume or stop
 * its player through IVideoLiftcycler. bindData stores the current holder and hands the message
 * and player view to loadVideo; unbind clears it again. Because of that, resumePlay and stopPlay
 * only reach a player while the row is bound and do nothing otherwise.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.item

import android.view.View
import android.widget.ImageView
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemChatVideoReceiveBinding
import app.chat.cell.audio.BaseMessageItemModel
import app.chat.cell.audio.IVideoLiftcycler
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.VideoMessage

class VideoReceiveItemModel(videoMessage: VideoMessage) :
    BaseMessageItemModel<VideoReceiveItemModel.ViewHolder>(videoMessage), IVideoLiftcycler {

    private val videoMessage = videoMessage

    /**
     * Set only between bindData and unbind; null means no row is currently attached to this model.
     */
    private var holder: ViewHolder? = null
    override fun getLayoutRes(): Int {
        return R.layout.item_chat_video_receive
    }

    override fun resumePlay() {
        holder?.binding?.videoPlayer?.playVideo()
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        this.holder = holder
        loadVideo(videoMessage, holder.binding.videoPlayer)
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        this.holder = null
    }

    /**
     * Releases the player rather than pausing it; the null-safe chain makes this a no-op after
     * unbind.
     */
    override fun stopPlay() {
        holder?.binding?.videoPlayer?.releaseVideo()
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator<ViewHolder> { view ->
            ViewHolder(view)
        }
    }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding: ItemChatVideoReceiveBinding = ItemChatVideoReceiveBinding.bind(itemView)
        override fun getAvatarView(): ImageView {
            return binding.ivUserAvatar
        }

        override fun getContentView(): View {
            return binding.videoPlayer
        }

        override fun getTimeView(): MessagesDateHeaderBinding {
            return binding.timestampHeader
        }

        /**
         * The received video layout has no warning icon, though it does supply the sender's
         * avatar.
         */
        override fun getWarnView(): ImageView? {
            return null
        }


    }

}
