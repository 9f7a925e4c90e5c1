/*
 * Shows a received voice message as a chat list row. The view holder binds the layout once and
 * gives the base model its avatar, content and timestamp views, with no warning view. When a row
 * is bound, the base model's binding runs first. Then the voice view receives the message, and its
 * red dot is hidden or shown from the play status kept in the message's extra map.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import app.ui.binding.AudioReceiveBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage

class AudioReceiveItemModel(private val audioMessage: AudioMessage) :
    BaseMessageItemModel<AudioReceiveItemModel.AudioReceiveViewHolder>(audioMessage) {

    class AudioReceiveViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        /**
         * The binding is created once per holder, so rebinding a recycled row reuses the same view
         * references.
         */
        private val binding = AudioReceiveBinding.bind(itemView)

        override fun getAvatarView(): ImageView {
            return binding.ivUserAvatar
        }

        override fun getWarnView(): ImageView? {
            return null
        }

        override fun getContentView(): View {
            return binding.rootMsgVoiceNormal
        }

        override fun getTimeView(): MessagesDateHeaderBinding {
            return binding.timestampHeader
        }

        fun getBinding(): AudioReceiveBinding {
            return binding
        }
    }

    private fun bindAudioStatus(holder: AudioReceiveViewHolder) {
        holder.getBinding().rootMsgVoiceNormal.setView(audioMessage)
        // A status of "1" hides the red dot; anything else shows it
        val status=audioMessage.extra["voice_play_status"] as String?
        if (status!=null&&status=="1"){
            holder.getBinding().rootMsgVoiceNormal.setRedDotVisibility(View.GONE)
        }else{
            holder.getBinding().rootMsgVoiceNormal.setRedDotVisibility(View.VISIBLE)
        }
    }

    override fun bindData(holder: AudioReceiveViewHolder) {
        super.bindData(holder)
        // This runs after the base binding, so each rebind of a recycled row sets the voice view
        // and its dot for this message.
        bindAudioStatus(holder)
    }

    override fun getLayoutRes(): Int = R.layout.item_chat_audio_receive

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<AudioReceiveViewHolder> = CementAdapter.IViewHolderCreator<AudioReceiveViewHolder> { itemView -> createViewHolder(itemView) }

    private fun createViewHolder(view: View): AudioReceiveViewHolder {
        return AudioReceiveViewHolder(view)
    }
}
