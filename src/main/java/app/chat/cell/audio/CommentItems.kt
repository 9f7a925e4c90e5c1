/*
 * Binds the like card in a chat list, sent or received, through one shared extension: bindCard
 * picks a slot from the kind of the liked media, shows only that slot's root, puts the comment in
 * the same slot's text, and fills the media view. SelfCommentItem and OtherCommentItem differ in
 * their layout and binding, which supply the avatar (none on the sent card), date header and
 * content root. Each passes its four roots and four comment texts in the same slot order, so an
 * index means the same kind in both.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ChatCommentSendBinding
import app.ui.binding.ItemChatCommentReceiveBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.CommentMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.VideoMessage
import com.pelrotia.lovesnail.ui.msg.chat.record.ChatVideoPlayer
import com.pelrotia.lovesnail.view.AudioView
import com.talvetra.framework.cement.CementAdapter

/**
 * Shows only the root of the card's kind (pic, question, video, voice: the order of [roots] and [comments]) with its
 * liked photo, question and answer, video or voice, and the comment in that root.
 */
private fun BaseMessageItemModel<*>.bindCard(m: CommentMessage, roots: List<View>, comments: List<TextView>, pic: ImageView,
                                             answer: TextView, player: ChatVideoPlayer, voice: AudioView) {
    val media = m.media
    // Slot index: image 0, video 2, audio 3; any other media, null included, is 1, the question
    // and answer slot. E.g. a VideoMessage gives 2, so roots[2] shows, the other three are GONE,
    // and comments[2] gets the comment.
    val kind = when (media) { is ImageMessage -> 0; is VideoMessage -> 2; is AudioMessage -> 3; else -> 1 }
    // Each root is set on every bind, so a holder reused from a card of another kind shows no
    // leftover slot.
    roots.forEachIndexed { i, root -> root.visibility = if (i == kind) View.VISIBLE else View.GONE }
    comments[kind].text = m.comment
    // The audio branch passes audioTime times 1000 to setTotalTime (5 gives 5000). In the else
    // branch a null question or answer prints as an empty part, never the word null: question "Q"
    // with no answer gives "Q\n".
    when (media) {
        is ImageMessage -> renderImage(media, pic)
        is VideoMessage -> loadVideo(media, player)
        is AudioMessage -> { voice.setTotalTime(media.audioTime * 1000); voice.setUp(media.url); bindVoice(voice, media) }
        else -> answer.text = "${m.question ?: ""}\n${m.answer ?: ""}"
    }
}

/** This user's like card: the liked question's answer, photo, voice or video, and the comment sent with it. */
class SelfCommentItem(private val commentMessage: CommentMessage) : BaseMessageItemModel<SelfCommentItem.ViewHolder>(commentMessage) {
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Lists are in slot order pic, question, video, voice, matching the indexes chosen in
        // bindCard.
        holder.binding.run { bindCard(commentMessage, listOf(picCommentRoot, quesCommentRoot, videoCommentRoot, voiceCommentRoot),
            listOf(picCommentText, qaCommentText, videoCommentText, voiceCommentText), picCommentImage, qaAnswerText, videoPlayer, voiceView) }
    }

    override fun getLayoutRes(): Int = R.layout.item_chat_comment_send

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> = CementAdapter.IViewHolderCreator { ViewHolder(it) }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        /**
         * Bound once per holder, so each bindData reuses the same view references instead of
         * looking them up again.
         */
        val binding: ChatCommentSendBinding = ChatCommentSendBinding.bind(itemView)
        override fun getAvatarView(): ImageView? = null
        override fun getTimeView(): MessagesDateHeaderBinding = binding.timestampHeader
        override fun getWarnView(): ImageView? = null
        override fun getContentView(): View = binding.messageRoot
    }
}

/** The other user's like card. */
class OtherCommentItem(private val commentMessage: CommentMessage) : BaseMessageItemModel<OtherCommentItem.ViewHolder>(commentMessage) {
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Same slot order as the sent card; here the question slot's root is questionCommentRoot.
        holder.binding.run { bindCard(commentMessage, listOf(picCommentRoot, questionCommentRoot, videoCommentRoot, voiceCommentRoot),
            listOf(picCommentText, qaCommentText, videoCommentText, voiceCommentText), picCommentImage, qaAnswerText, videoPlayer, voiceView) }
    }

    override fun getLayoutRes(): Int = R.layout.item_chat_comment_receive

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> = CementAdapter.IViewHolderCreator { ViewHolder(it) }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding: ItemChatCommentReceiveBinding = ItemChatCommentReceiveBinding.bind(itemView)
        override fun getAvatarView(): ImageView = binding.userAvatar
        override fun getTimeView(): MessagesDateHeaderBinding = binding.timestampHeader
        override fun getWarnView(): ImageView? = null
        override fun getContentView(): View = binding.msgRoot
    }
}
