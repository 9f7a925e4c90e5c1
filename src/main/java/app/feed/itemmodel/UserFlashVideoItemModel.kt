/*
 * Shows one user's short video card in a feed list. bindData fills a reusable holder from a
 * UserFlashVideoBean and hands avatar, like-button and transition setup to the inherited
 * handleView, and tip rendering to handleTipLayout. The last bound holder is kept in mHolder, so
 * outside play, pause, mute and release calls reach the player on screen. Unbind and detach both
 * release the player; unbind also clears mHolder. The background color and the volume listener are
 * only stored, and take effect on the next bind.
 */
package app.feed.itemmodel

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.util.callback.ValueCallback2
import com.pelrotia.lovesnail.ui.feed.SendLikeAct
import com.pelrotia.lovesnail.ui.feed.bean.TopTips
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBean
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.ui.views.RadiusContainer
import app.utils.UiUtil
import com.pelrotia.lovesnail.view.RoundVolumePlayer
import rx.functions.Action0

class UserFlashVideoItemModel : UserBaseModel<UserFlashVideoItemModel.VH> {
    private var volumeViewClickListener: Action0? = null
    /**
     * Set in bindData and cleared in unbind. While it is null, before the first bind or after
     * unbind, the playback methods do nothing.
     */
    private var mHolder: VH? = null
    var avatars: ArrayList<String?> = ArrayList()

    /**
     * Defaults to 4. The second and third constructors overwrite it; the third uses likeType. It
     * is passed to handleView, and a value of 7 turns on the locked-user blur below.
     */
    var type: Int = 4

    /**
     * 背景色
     */
    private var bgColor: Int = R.color.white

    /**
     * Each constructor assigns its fields before calling init, because the item id is derived from
     * the bean.
     */
    constructor(
            userFlashVideoBean: UserFlashVideoBean?, context: FragmentActivity?, provider: IUserBaseModelProvider) : super(
            provider) {
        this.userFlashVideoBean = userFlashVideoBean
        this.context = context
        init()
    }

    constructor(
            userFlashVideoBean: UserFlashVideoBean?,
            context: FragmentActivity?,
            type: Int,
            provider: IUserBaseModelProvider,
            callBack: ValueCallback2<View>?) : super(
            provider) {
        this.userFlashVideoBean = userFlashVideoBean
        this.context = context
        this.type = type
        this.callBack = callBack
        init()
    }

    constructor(userFlashVideoBean: UserFlashVideoBean?,
            context: FragmentActivity?,
            avatars: ArrayList<String?>,
            provider: IUserBaseModelProvider,
            haveTips: Boolean = false,
            likeType: Int,
            callBack: ValueCallback2<View>?,
            likeTips: ValueCallback2<TopTips>) : super(
            provider) {
        this.userFlashVideoBean = userFlashVideoBean
        this.context = context
        this.avatars = avatars
        this.haveTips = haveTips
        this.type = likeType
        this.callBack = callBack
        this.likeTips = likeTips
        init()
    }

    /**
     * These are declared below the constructors, but Kotlin runs property initializers before a
     * secondary constructor body. So these defaults never overwrite the values the constructors
     * assign.
     */
    private var userFlashVideoBean: UserFlashVideoBean? = null
    var context: FragmentActivity? = null
    var callBack: ValueCallback2<View>? = null
    var haveTips = false
    var likeTips: ValueCallback2<TopTips>? = null


    override fun bindData(holder: VH) {
        super.bindData(holder)
        mHolder = holder
        holder.layoutBg.setBgColor(UiUtil.getColor(bgColor))
        // The userInfo!! arguments make binding throw when the bean or its userInfo is null. The
        // bgColor resource id is passed on unchanged to SendLikeAct.args.
        handleView(context,
                userFlashVideoBean?.userInfo,
                userFlashVideoBean?.type,
                avatars,
                type,
                holder.userLike,
                userFlashVideoBean?.isShowLike,
                holder.root,
                "transition_user_video",
                holder.videoPlayer,
                SendLikeAct.args(context,
                        userFlashVideoBean?.userInfo!!.nickname,
                        userFlashVideoBean?.userInfo!!.userId, userFlashVideoBean, mProvider.fetchUserInfo(),haveTips,bgColor),
                callBack,likeTips
        )
        // The tag row appears only when flashPointText is non-empty. The icon is loaded only when
        // its URL is also non-empty.
        if (!userFlashVideoBean?.flashPointText.isNullOrEmpty()) {
            if (!userFlashVideoBean?.flashPointIcon.isNullOrEmpty()) {
                Glide.with(context!!).load(userFlashVideoBean?.flashPointIcon).into(holder.ivTag)
            }
            holder.tvTag.text = userFlashVideoBean?.flashPointText
            holder.llContent.visibility = View.VISIBLE
        } else {
            holder.llContent.visibility = View.GONE
        }

        // The source is set only for a non-empty url, and every such bind starts the video muted.
        if (!TextUtils.isEmpty(userFlashVideoBean?.url)) {
            userFlashVideoBean?.url?.let {
                holder.videoPlayer.setSource(it)
                holder.videoPlayer.setVolumeMute(true)
            }
        }

        holder.videoPlayer.setCoverUrl(userFlashVideoBean?.thumbnail)
        holder.videoPlayer.setVideoDesc(userFlashVideoBean?.desc)
        holder.videoPlayer.setHasAudio(userFlashVideoBean?.hasAudio)
        // Passes whatever setVolumeClick stored before this bind, or null if it was never called.
        holder.videoPlayer.setVolumeClick(volumeViewClickListener)

        // type 为 7 时，被锁定的用户显示模糊遮罩
        if (type == 7) {
            // Comparing with true treats a missing userInfo or a null userLock as unlocked.
            val userLock = userFlashVideoBean?.userInfo?.userLock == true
            if (userLock) {
                holder.blurView.visibility = View.VISIBLE
            } else {
                holder.blurView.visibility = View.GONE
            }
        } else {
            // The mask is hidden explicitly here so a recycled holder does not keep a previous
            // item's blur.
            holder.blurView.visibility = View.GONE
        }
        handleTipLayout(context,
                userFlashVideoBean?.tips, holder.tipLayout, holder.tipText, holder.completeLayout, holder.completeText)
    }

    override fun detachedFromWindow(holder: VH) {
        super.detachedFromWindow(holder)
        stop()
    }

    /**
     * 设置id
     */
    fun init() {
        // In Kotlin a null bean hashes to 0, so every item built with a null bean gets the same
        // id.
        setIdFromNumbers(userFlashVideoBean.hashCode())
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_user_video
    }

    fun pause() {
        mHolder?.videoPlayer?.pauseVideo()
    }

    fun play() {
        mHolder?.videoPlayer?.playVideo()
    }

    fun release() {
        mHolder?.videoPlayer?.stopVideo()
    }

    /**
     * Expects a color resource id, not a color value: bindData resolves it through
     * UiUtil.getColor.
     */
    fun setBgColor(color: Int) {
        bgColor = color
    }

    fun setVolumeClick(func1: Action0) {
        volumeViewClickListener = func1
    }

    fun setVolumeMute(isMute: Boolean) {
        mHolder?.videoPlayer?.setVolumeMute(isMute)
    }

    /**
     * Calls releaseVideo. unbind and detachedFromWindow use this, whereas release calls stopVideo.
     */
    fun stop() {
        mHolder?.videoPlayer?.releaseVideo()
    }

    /**
     * The player is released before mHolder is dropped, so later play or pause calls become
     * no-ops.
     */
    override fun unbind(holder: VH) {
        super.unbind(holder)
        stop()
        mHolder = null
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> {
        return CementAdapter.IViewHolderCreator {
            VH(it)
        }
    }

    /**
     * All views are looked up once per holder. Each id must exist in item_user_video, or assigning
     * the missing view to its non-null property throws.
     */
    class VH(v: View) : CementViewHolder(v) {
        val root: ConstraintLayout = v.findViewById(R.id.root)
        val layoutBg: RadiusContainer = v.findViewById(R.id.layout_bg)
        val tvTag: TextView = v.findViewById(R.id.tv_tag)
        val ivTag: ImageView = v.findViewById(R.id.iv_tag)
        val llContent: LinearLayout = v.findViewById(R.id.ll_content)
        val userLike: ImageView = v.findViewById(R.id.item_user_like)

        val videoPlayer: RoundVolumePlayer = v.findViewById(R.id.video)
        val tipLayout: RadiusContainer = v.findViewById(R.id.tip_layout)
        val tipText: TextView = v.findViewById(R.id.tip_text)

        val completeLayout: RadiusContainer = v.findViewById(R.id.complete_layout)
        val completeText: LargerSizeTextView = v.findViewById(R.id.complete_text)
        val blurView: View = v.findViewById(R.id.bg_blur_view)
    }

}
