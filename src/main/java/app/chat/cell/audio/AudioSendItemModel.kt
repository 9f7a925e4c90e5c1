/*
 * Shows a sent voice message as a chat list row. Its view holder gives the base model a warning
 * view, a content view and a timestamp header, with no avatar. Binding runs the base model's step
 * first. Then it hands the voice view the duration and a source chosen between the remote url and
 * the local file path.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import app.ui.binding.ItemChatAudioSendBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage

class AudioSendItemModel(private val audioMessage: AudioMessage) :
    BaseMessageItemModel<AudioSendItemModel.AudioSendViewHolder>(audioMessage) {
    class AudioSendViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        private val binding = ItemChatAudioSendBinding.bind(itemView)

        override fun getAvatarView(): ImageView? {
            return null
        }

        override fun getWarnView(): ImageView {
            return binding.ivWarn
        }

        override fun getContentView(): View {
            return binding.itemVoiceNormal
        }

        override fun getTimeView(): MessagesDateHeaderBinding {
            return binding.timestampHeader
        }

        fun getBinding(): ItemChatAudioSendBinding {
            return binding
        }
    }

    /**
     * A null url and an empty url both count as absent, so a message whose url is empty still
     * plays from localFileUrl.
     */
    private fun bindAudio(holder: AudioSendViewHolder) {
        // Use the remote url when present, otherwise the local file
        holder.getBinding().itemVoiceNormal.setAudioSource(audioMessage.audioTime,if (!audioMessage.url.isNullOrEmpty())  audioMessage.url else audioMessage.localFileUrl )
    }

    override fun bindData(holder: AudioSendViewHolder) {
        super.bindData(holder)
        bindAudio(holder)
    }

    override fun getLayoutRes(): Int = R.layout.item_chat_audio_send

    /**
     * Each view inflated from item_chat_audio_send is wrapped in a new AudioSendViewHolder through
     * createViewHolder.
     */
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<AudioSendViewHolder> = CementAdapter.IViewHolderCreator<AudioSendViewHolder> { itemView -> createViewHolder(itemView) }

    private fun createViewHolder(view: View): AudioSendViewHolder {
        return AudioSendViewHolder(view)
    }
}
