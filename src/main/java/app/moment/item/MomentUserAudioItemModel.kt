/*
 * Binds one voice post from the moment feed to its row: the poster header, the title, the voice
 * question and an audio player. bindData keeps the holder in mHolder so that stop() can reach the
 * player later. detachedFromWindow and unbind both call stop(), so audio halts when the row leaves
 * the window or is unbound.
 */
package app.moment.item

import android.view.View
import com.pelrotia.lovesnail.ui.post.bean.TopMomentInfo
import app.moment.util.MomentUtil
import app.ui.binding.ItemPostUserAudioBinding
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import com.pelrotia.lovesnail.ui.post.ui.DelPostDialog
import com.lxj.xpopup.XPopup

class MomentUserAudioItemModel(info: MomentInfosResponse.Item, hasSplit: Boolean) :
    MomentBaseModel<MomentUserAudioItemModel.ViewHolder>(info, hasSplit) {

    // 当前绑定的 ViewHolder，用于停止播放
    private var mHolder: ViewHolder? = null

    override fun getLayoutRes(): Int = R.layout.item_post_user_audio

    override fun bindData(holder: ViewHolder) {
        // Saved before stop() below, because stop() acts only on mHolder and would otherwise reach
        // the previous holder or nothing.
        mHolder = holder
        holder.binding.topCommonView.setData(
            TopMomentInfo(
                info.name,
                info.feedActive,
                info.active,
                info.avatar,
                MomentUtil.isMatched(info)
            )
        )

        holder.binding.tvTitle.text = info.detail.title
        holder.binding.itemTitle.text = info.detail.voice.question

        holder.binding.avVoice.setTotalTime(info.detail.voice.voiceTime);
        holder.binding.avVoice.setUp(info.detail.voice.url)

        // Resets the player right after setUp, so a recycled row never keeps the play state left
        // from the item it showed before.
        stop();

        // The click listener is replaced on each bind, so a recycled row's more button uses this
        // item's info.userId.
        initListener(holder)
        holder.binding.splitLine.visibility = if (this.hasSplitLine) View.VISIBLE else View.GONE;

        reportMomentStats(info);
    }

    override fun detachedFromWindow(holder: ViewHolder) {
        super.detachedFromWindow(holder)
        stop()

    }

    /**
     * 停止播放，并把播放按钮和总时长恢复为初始显示
     */
    fun stop() {
        // With no holder bound, for example after unbind, the safe calls make stop() do nothing.
        mHolder?.binding?.avVoice?.apply {
            pauseVideo()
            reset()
            ivStart.setImageResource(R.drawable.icon_audioview_play)
            // After reset, the item's own voice length is shown again as the total time.
            setTotalTime(info.detail.voice.voiceTime)
        }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        stop()
        // Cleared only after stop(), which needs the holder to reach the player.
        mHolder = null
    }

    //    ------------------- INNER CLASS ----------------------------

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemPostUserAudioBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { itemView -> ViewHolder(itemView) }
    }

    //    ------------------- PRIVATE ----------------------------
    private fun initListener(holder: ViewHolder) {
        // Each tap builds a new popup with no shadow background. The popup is destroyed on dismiss
        // and shows DelPostDialog for the poster's userId.
        holder.binding.topCommonView.moreBtn.setOnClickListener { view ->
            XPopup.Builder(view.context)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    view.context?.let { context ->
                        DelPostDialog(context, info.userId)
                    }
                ).show()
        }

    }

}
