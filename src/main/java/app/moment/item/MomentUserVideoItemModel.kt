/*
 * Binds a video moment into FeedUserVideoBinding and drives playback from the list's lifecycle
 * callbacks. bindData stores the holder in mHolder, which play and stop read because they take no
 * holder. attachedToWindow starts playback, while detachedFromWindow and unbind release it. unbind
 * also clears mHolder, so any play or stop call after that does nothing until the next bindData.
 */
package app.moment.item

import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.lxj.xpopup.XPopup
import com.pelrotia.lovesnail.R
import app.ui.binding.FeedUserVideoBinding
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import com.pelrotia.lovesnail.ui.post.bean.TopMomentInfo
import com.pelrotia.lovesnail.ui.post.ui.DelPostDialog
import app.moment.util.MomentUtil

class MomentUserVideoItemModel(info: MomentInfosResponse.Item, hasSplit: Boolean) :
    MomentBaseModel<MomentUserVideoItemModel.ViewHolder>(info, hasSplit) {

    /**
     * Null before the first bind and after unbind. The safe calls in play and stop then skip any
     * work.
     */
    private var mHolder: MomentUserVideoItemModel.ViewHolder? = null

    override fun attachedToWindow(holder: ViewHolder) {
        super.attachedToWindow(holder)
        // Acts only if an earlier bindData stored a holder; otherwise the safe call skips
        // playback.
        play()
    }

    override fun bindData(holder: ViewHolder) {
        // Must be set before play can reach this row's video view.
        this.mHolder = holder
        //1.头部view
        val topUserData = TopMomentInfo(
            info.name,
            info.feedActive,
            info.active,
            info.avatar,
            MomentUtil.needBlur(info)
        )
        holder.binding.topCommonView.setData(topUserData)


        //2.内容设置
        holder.binding.tvTitle.text = info.detail.title
        //3.视频播放
        holder.binding.video.setSource(info.detail.flashVideo.url)
        // Playback starts muted and the volume icon is hidden next, so this row shows no control
        // to unmute it.
        holder.binding.video.setVolumeMute(true)
        holder.binding.video.setCoverUrl(info.detail.flashVideo.thumbnail)
        holder.binding.video.setHasAudio(info.detail.flashVideo.isHasAudio)
        holder.binding.video.ivVolume.visibility = View.GONE
        holder.binding.video.videoView.isClickable = false
        // Uses the same needBlur result as the header, so the overlay and the header's blur flag
        // always agree.
        if (MomentUtil.needBlur(info)) {
            holder.binding.bgBlurView.visibility = View.VISIBLE
        } else {
            holder.binding.bgBlurView.visibility = View.GONE
        }
        //4.初始化事件
        initListener(holder)
        //5.分割线
        holder.binding.splitLine.visibility = if (hasSplitLine) View.VISIBLE else View.GONE
        reportMomentStats(info)
    }

    override fun detachedFromWindow(holder: ViewHolder) {
        super.detachedFromWindow(holder)
        // The video is released, not paused; play runs again when the row is next attached.
        stop()
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        stop()
        // Cleared only after stop, because stop needs the holder to release the video.
        mHolder = null
    }

    fun play() {
        mHolder?.binding?.video?.playVideo()
    }

    fun stop() {
        mHolder?.binding?.video?.releaseVideo()
    }


    override fun getLayoutRes(): Int = R.layout.item_post_user_video

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> =
        CementAdapter.IViewHolderCreator {
            ViewHolder(it)
        }

    private fun initListener(holder: ViewHolder) {
        // Each click builds a new dialog for this model's userId, so a rebound holder targets the
        // current item.
        holder.binding.topCommonView.getMoreBtn().setOnClickListener { view ->
            XPopup.Builder(view.context).hasShadowBg(false).isDestroyOnDismiss(true).asCustom(
                view.context?.let {
                    DelPostDialog(
                        it,
                        info.userId
                    )
                }
            )
                .show()
        }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: FeedUserVideoBinding = FeedUserVideoBinding.bind(itemView)
    }
}
