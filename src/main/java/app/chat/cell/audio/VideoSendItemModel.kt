/*
 * Shows a sent video message and lets a caller stop and resume its player through
 * IVideoLiftcycler. The model keeps the holder it is bound to in mHolder from bindData until
 * unbind. stopPlay and resumePlay act on that holder's player, and do nothing while the model is
 * unbound. The ViewHolder gives no avatar and supplies the warning icon.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import app.ui.binding.ChatVideoSendBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.VideoMessage

class VideoSendItemModel(private val videoMessage: VideoMessage) :
    BaseMessageItemModel<VideoSendItemModel.ViewHolder>(videoMessage),
    IVideoLiftcycler {
    /**
     * Null before the first bind and after unbind, so player calls only reach a view that is still
     * showing this model.
     */
    private var mHolder: ViewHolder? = null

    override fun stopPlay() {
        mHolder?.binding?.videoPlayer?.releaseVideo()
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        mHolder = holder
        loadVideo(videoMessage, holder.binding.videoPlayer)
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        // Dropping the holder here stops a later resumePlay from driving a view that was recycled
        // for another message.
        mHolder = null
    }

    override fun resumePlay() {
        mHolder?.binding?.videoPlayer?.resumeVideo()
    }

    override fun getLayoutRes() = R.layout.item_chat_video_send

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding: ChatVideoSendBinding = ChatVideoSendBinding.bind(itemView)

        override fun getContentView(): View = binding.normalPicLayout
        override fun getAvatarView(): ImageView? = null
        override fun getTimeView(): MessagesDateHeaderBinding = binding.timestampHeader
        override fun getWarnView(): ImageView = binding.warnIcon
    }
}
