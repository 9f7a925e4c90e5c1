/*
 * Binds one "liked me" entry to a list row. It turns the LikeUserInfo into a LikeCardUserInfo for
 * the card, sets the expiry ring and the top badges according to the viewer's tier and the read
 * state, and wires card clicks to the detail screen, purchase flows or web pages. bindData runs
 * these steps in a fixed order. The ring's highlight animation uses per-item ValueAnimators. Their
 * update listeners, built in initAnimListener, write into the current binding, and the sizes they
 * use come from a one-shot global layout measurement. mHolder records which holder is currently
 * bound, so that delayed callbacks can tell when the row has been rebound or detached.
 */
package app.like.bigstyle

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import analytics.point.ServiceRouter
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import app.net.dns.MainThreadUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.common.scheme.GotoCommon
import app.ui.binding.ItemLikeSmallStyleBinding
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.statistics.ExposureItemModel
import app.feed.FeedHelper
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBeanProperties
import com.pelrotia.lovesnail.ui.like.LikeDetailActivity
import com.pelrotia.lovesnail.ui.like.LikeFragment
import app.like.LikeMeTracker
import app.like.LikeStrHelper
import com.pelrotia.lovesnail.ui.like.bean.LikeCardUserInfo
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import app.likeme.list.LikeMeListTracker
import app.likeme.list.LikeStsUtils
import com.pelrotia.lovesnail.ui.like.view.DeleteExpiredLikeDlg
import com.pelrotia.lovesnail.ui.like.view.LikeUserCard
import app.utils.AnimationHelper
import app.utils.DensityUtils
import app.utils.Dimens
import app.utils.UiUtil
import app.utils.emoji.EmojiSpanner
import com.pelrotia.lovesnail.view.openLikeWebPage
import androidx.annotation.ColorInt
import com.lxj.xpopup.XPopup
import com.view.shadow.ShadowUtils

/**
 * position is written to likeFragment.currentPos before the detail screen opens. isExpired
 * switches the click tracking value, the locked-card routing, the long-click delete and the mask.
 */
class LikeSmallStyleItemModel constructor(val likeUserInfo: LikeUserInfo, val likeFragment: LikeFragment, val position: Int, val isExpired: Boolean = false) : ExposureItemModel<LikeSmallStyleItemModel.ViewHolder>() {
    /**
     * Set in bindData and cleared in unbind. The delayed recover callback and the layout listener
     * compare it by identity to ignore a binding that is no longer current.
     */
    private var mHolder: ViewHolder? = null

    /**
     * bgWidth, bgHeight and textWidth stay 0 until the layout listener sees a nonzero tip text
     * width. An animation played before that sizes the background and slides the text to or from
     * 0.
     */
    private var bgWidth: Int = 0
    private var bgHeight: Int = 0
    private var textWidth: Int = 0
    /**
     * True when the remaining fraction 1 - expireSchedule is at most 0.1. For example, 0.95 leaves
     * 0.05, so the ring uses the red colour instead of the tier colour.
     */
    private var isClose: Boolean = false
    /**
     * Gates startAnimation. It is cleared when the first phase starts and set again when the
     * second phase's colour animator ends, or when the delayed callback finds the row rebound.
     */
    private var isInitialize = true
    private var isEnd: Boolean = true
    private var normalColorAnimator: ValueAnimator? = null
    private var normalColorListener: ValueAnimator.AnimatorUpdateListener? = null
    private var reachColorAnimator: ValueAnimator? = null
    private var reachColorListener: ValueAnimator.AnimatorUpdateListener? = null
    private var progressAnimator: ValueAnimator? = null
    private var progressListener: ValueAnimator.AnimatorUpdateListener? = null
    private var radiusAnimator: ValueAnimator? = null
    private var radiusListener: ValueAnimator.AnimatorUpdateListener? = null
    private var bgWidthAnimator: ValueAnimator? = null
    private var bgWidthListener: ValueAnimator.AnimatorUpdateListener? = null
    private var bgHeightAnimator: ValueAnimator? = null
    private var bgHeightListener: ValueAnimator.AnimatorUpdateListener? = null
    private var bgAlphaAnimator: ValueAnimator? = null
    private var bgAlphaListener: ValueAnimator.AnimatorUpdateListener? = null
    private var textAlphaAnimator: ValueAnimator? = null
    private var textAlphaListener: ValueAnimator.AnimatorUpdateListener? = null
    private var borderAnimator: ValueAnimator? = null
    private var borderListener: ValueAnimator.AnimatorUpdateListener? = null
    /**
     * Holds the most recently registered layout listener. Older listeners notice they are no
     * longer this one and unregister themselves.
     */
    private var tipLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    init {
        // The model id comes from userId, so the adapter identifies rows by the liking user.
        setIdFromString(likeUserInfo.userId)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_like_small_style
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(v: View): ViewHolder {
                return ViewHolder(v)
            }
        }
    }

    private fun setListener(likeUserCard: LikeUserCard, cardInfo: LikeCardUserInfo) {
        likeUserCard.setAvatarClickListener { view ->
            val vipStatus: Int
            if (isExpired) {
                vipStatus = if (SuperUserManager.isSvip()) {
                    2
                } else {
                    0
                }
            } else {
                vipStatus = 1
            }
            val map = LikeStsUtils.generateParams(likeUserInfo, vipStatus, if (cardInfo.isLocked) 1 else 0)
            ServiceRouter.get(LikeMeListTracker::class.java).profileCardTrack(map)

            // A locked card on the active list leads to the VIP purchase. On the expired list the
            // route depends on the other user's registration and silence state.
            if (cardInfo.isLocked) {
                if (!isExpired) {
                    GotoCommon.goBuyVip(likeFragment.requireActivity(), "5", "likeme_valid")
                } else {
                    likeUserInfo.otherUserInfo?.let { otherUserInfo ->
                        if ("inactivated" != otherUserInfo.registerStatus && otherUserInfo.userJailSilence?.isSilenceType != true) {
                            if (otherUserInfo.userJailSilence?.type == 0) {
                                if (!SuperUserManager.isVip() && !SuperUserManager.isSvip()) {
                                    val activity = likeFragment.requireActivity()
                                    GotoCommon.goBuySvip(activity, "8", "likeme_expired")
                                    return@setAvatarClickListener
                                }
                            }
                            openLikeWebPage(otherUserInfo, view.context, "https://m.app.example/web/like-edit/v-/5.x/like.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&type=1&showLimit=0&blurBg=1")
                            return@setAvatarClickListener
                        }
                        // Deactivated or silenced users get the limited page
                        val silenceParam = if (likeUserInfo.otherUserInfo?.userJailSilence != null) "&userJailSilence=" + likeUserInfo.otherUserInfo?.userJailSilence?.type else ""
                        openLikeWebPage(otherUserInfo, view.context, "https://m.app.example/web/bullet-box/v-/2.x/clickLike.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&gender=" + likeUserInfo.otherUserInfo?.gender + "&userId=" + likeUserInfo.userId + "&registerStatus=" + likeUserInfo.otherUserInfo?.registerStatus + silenceParam + "&_offline=1&clearBackground=1&blurBg=1")
                    }
                }
            } else {
                // Stores this row's position on the fragment before launching the detail screen
                // for an unlocked card.
                likeFragment.currentPos = position
                LikeDetailActivity.startActivityWithCode((likeFragment.requireActivity()), likeUserInfo)
            }
        }
        // The long-click setup runs only when otherUserInfo is present. Expired entries get a
        // delete dialog; others have long click disabled.
        likeUserInfo.otherUserInfo?.let { otherUserInfo ->
            if (isExpired) {
                likeUserCard.setAvatarLongClickListener {
                    // The popup builder gets the application instance, while the dialog itself
                    // gets the fragment's activity. The Runnable handed to the dialog opens the
                    // delete page for this user.
                    XPopup.Builder(AppApplication.getInstance()).hasShadowBg(false).isDestroyOnDismiss(true)
                            .asCustom(DeleteExpiredLikeDlg(likeFragment.requireActivity(), Runnable {
                                openLikeWebPage(otherUserInfo, likeFragment.requireActivity(), "https://m.app.example/web/bullet-box/v-/2.x/deleteLike.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&gender=" + likeUserInfo.otherUserInfo?.gender + "&userId=" + likeUserInfo.userId + "&_offline=1&clearBackground=1&blurBg=1")
                            })).show()
                    true
                }
            } else {
                likeUserCard.disableLongClick()
            }
        }
    }

    /**
     * The mask is shown when the viewer has neither VIP nor SVIP, and always for expired entries.
     * Only non-expired entries seen by a VIP or SVIP viewer are unmasked.
     */
    private fun showMask(): Boolean {
        return if (!SuperUserManager.isVip() && !SuperUserManager.isSvip()) {
            true
        } else isExpired
    }

    // Plays the highlight animation once and reverts it after two seconds
    private fun startAnimation(binding: ItemLikeSmallStyleBinding) {
        // Blocks a second run while one is pending. SVIP viewers never get this animation.
        if (isInitialize && isEnd && !SuperUserManager.isSvip()) {
            isInitialize = false
            handleAnimation(binding, true)
            // If the row was rebound during the two seconds, the second phase is skipped.
            // isInitialize is then reset here, because the animator end callback that would reset
            // it never runs.
            MainThreadUtil.postDelayed("recover", Runnable { if (mHolder?.binding === binding) handleAnimation(binding, false) else isInitialize = true }, 2000)
        }
    }

    private fun clearAnim(binding: ItemLikeSmallStyleBinding) {
        // Listeners are removed before cancel so that cancelling does not fire end callbacks, such
        // as the one that resets isInitialize.
        normalColorAnimator?.removeAllListeners()
        normalColorAnimator?.cancel()
        reachColorAnimator?.removeAllListeners()
        reachColorAnimator?.cancel()
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        radiusAnimator?.removeAllListeners()
        radiusAnimator?.cancel()
        bgWidthAnimator?.removeAllListeners()
        bgWidthAnimator?.cancel()
        bgHeightAnimator?.removeAllListeners()
        bgHeightAnimator?.cancel()
        bgAlphaAnimator?.removeAllListeners()
        bgAlphaAnimator?.cancel()
        textAlphaAnimator?.removeAllListeners()
        textAlphaAnimator?.cancel()
        // clearAnimation stops view-level animations, like the rotation and text slide, on these
        // three views.
        binding.progressCircle.clearAnimation()
        binding.progressBg.clearAnimation()
        binding.tipText.clearAnimation()
    }

    private fun convertData(info: LikeUserInfo): LikeCardUserInfo {
        // When the fragment supplies a small-image format, the avatar URL is rewritten with it;
        // otherwise the raw avatar is used, which may be null.
        val avatar = if (!TextUtils.isEmpty(likeFragment.smallImageFormat)) LikeStrHelper.replaceFormat(info.otherUserInfo?.avatar ?: "", likeFragment.smallImageFormat) else info.otherUserInfo?.avatar
        val name = info.otherUserInfo?.nickname
        val comment: CharSequence?
        if (likeUserInfo.isSuperLike != 1) {
            comment = if (likeUserInfo.comment.isNullOrEmpty()) EmojiSpanner.span(AppApplication.getInstance(), likeUserInfo.commentDefault) else EmojiSpanner.span(AppApplication.getInstance(), likeUserInfo.comment)
        } else {
            comment = if (likeUserInfo.commentSuperLike.isNullOrEmpty()) EmojiSpanner.span(AppApplication.getInstance(), likeUserInfo.commentDefault) else EmojiSpanner.span(AppApplication.getInstance(), likeUserInfo.commentSuperLike)
        }
        var contentType = 0
        var cover: String? = ""
        val dataModel = info.type
        // flashPictures, flashVideo and avatar take a cover from their typed properties; the cast
        // throws if the properties are of another class. question or questions sets contentType 1
        // and voice sets 2. Any other type leaves contentType 0 and an empty cover.
        when (dataModel) {
            "flashPictures" -> {
                cover = (info.properties as UserFlashImageBeanProperties).url
            }
            "flashVideo" -> {
                cover = (info.properties as UserFlashVideoBeanProperties).thumbnail
            }
            "question", "questions" -> {
                contentType = 1
            }
            "voice" -> {
                contentType = 2
            }
            "avatar" -> {
                cover = (info.properties as UserAvatarBeanProperties).url
            }
        }

        // Null avatar, name, comment and cover all become empty strings. The mask flag comes from
        // showMask.
        return LikeCardUserInfo(avatar ?: "", name ?: "", comment?.toString() ?: "", contentType, cover ?: "", showMask(), false, "")
    }

    @ColorInt
    private fun getProcessColor(isSuperLike: Boolean): Int {
        return if (isSuperLike) UiUtil.getColor(R.color.color_progress_normal_superlike) else UiUtil.getColor(R.color.color_progress_normal)
    }

    /**
     * recover=true plays the first phase: the ring fades to white, the bars shrink from 3 to 2,
     * the background shrinks from bgSizeLarge to the measured size while fading in, and the tip
     * text slides in from -textWidth and fades in. recover=false plays the exact reverse. Each
     * phase lasts 1000 ms, except the text fade, which starts after 200 ms and lasts 1000 ms or
     * 400 ms.
     */
    private fun handleAnimation(binding: ItemLikeSmallStyleBinding, recover: Boolean) {
        clearAnim(binding)
        AnimationHelper.rotate(0, 1000, 0f, 360f, binding.progressCircle)
        // The target matches the static colour set in updateReadStatus: red when isClose,
        // otherwise the super-like or normal colour.
        val normalColor = if (isClose) UiUtil.getColor(R.color.color_progress_red) else getProcessColor(likeUserInfo.isSuperLike == 1)
        val start = if (recover) normalColor else UiUtil.getColor(R.color.white)
        val end = if (recover) UiUtil.getColor(R.color.white) else normalColor
        // Only this animator has an end callback, and it resets isInitialize only after the second
        // phase, which makes the row playable again.
        normalColorAnimator = AnimationHelper.animateColor(0, 1000, start, end, normalColorListener) { if (!recover) isInitialize = true }
        reachColorAnimator = AnimationHelper.animateColor(0, 1000, if (recover) UiUtil.getColor(R.color.white_80) else UiUtil.getColor(R.color.white_30), if (recover) UiUtil.getColor(R.color.white_30) else UiUtil.getColor(R.color.white_80), reachColorListener, null)
        progressAnimator = AnimationHelper.animateFloat(0, 1000, if (recover) 3f else 2f, if (recover) 2f else 3f, progressListener)
        radiusAnimator = AnimationHelper.animateInt(0, 1000, if (recover) Dimens.radiusLarge else Dimens.radiusSmall, if (recover) Dimens.radiusSmall else Dimens.radiusLarge, radiusListener)
        bgWidthAnimator = AnimationHelper.animateInt(0, 1000, if (recover) Dimens.bgSizeLarge else bgWidth, if (recover) bgWidth else Dimens.bgSizeLarge, bgWidthListener)
        bgHeightAnimator = AnimationHelper.animateInt(0, 1000, if (recover) Dimens.bgSizeLarge else bgHeight, if (recover) bgHeight else Dimens.bgSizeLarge, bgHeightListener)
        bgAlphaAnimator = AnimationHelper.animateFloat(0, 1000, if (recover) 0f else 1f, if (recover) 1f else 0f, bgAlphaListener)
        // The text slide is delayed by 100 ms in the first phase and 300 ms in the second.
        AnimationHelper.translate(if (recover) 100 else 300, 1000, if (recover) textWidth.toFloat() * -1 else 0f, if (recover) 0f else textWidth.toFloat() * -1, 0f, 0f, binding.tipText)
        textAlphaAnimator = AnimationHelper.animateFloat(200, if (recover) 1000 else 400, if (recover) 0f else 1f, if (recover) 1f else 0f, textAlphaListener)
    }

    /**
     * Each listener captures the binding passed in. Because it is rebuilt on every bind of a read
     * entry, the animators always drive the latest bound views.
     */
    private fun initAnimListener(binding: ItemLikeSmallStyleBinding) {
        normalColorListener = ValueAnimator.AnimatorUpdateListener { animation -> binding.progressCircle.setNormalBarColor(animation.animatedValue as Int) }
        reachColorListener = ValueAnimator.AnimatorUpdateListener { animation -> binding.progressCircle.setReachBarColor(animation.animatedValue as Int) }
        progressListener = ValueAnimator.AnimatorUpdateListener { animation ->
            binding.progressCircle.setNormalBarSize(animation.animatedValue as Float)
            binding.progressCircle.setReachBarSize(animation.animatedValue as Float)
        }
        radiusListener = ValueAnimator.AnimatorUpdateListener { animation -> binding.progressCircle.setRadius(animation.animatedValue as Int) }
        bgWidthListener = ValueAnimator.AnimatorUpdateListener { animation ->
            val params = binding.progressBg.layoutParams
            // The layout params are modified and then reassigned, so the view picks up the new
            // size.
            params.width = animation.animatedValue as Int
            binding.progressBg.layoutParams = params
        }
        bgHeightListener = ValueAnimator.AnimatorUpdateListener { animation ->
            val params = binding.progressBg.layoutParams
            params.height = animation.animatedValue as Int
            binding.progressBg.layoutParams = params
        }
        bgAlphaListener = ValueAnimator.AnimatorUpdateListener { animation -> binding.progressBg.setAlpha(animation.animatedValue as Float) }
        textAlphaListener = ValueAnimator.AnimatorUpdateListener { animation -> binding.tipText.setAlpha(animation.animatedValue as Float) }
        // Drives the ring's progress value. It is used only by startInitializeAnim.
        borderListener = ValueAnimator.AnimatorUpdateListener { animation -> binding.progressCircle.setProgress(animation.animatedValue as Int) }
    }

    private fun renderActiveTip(holder: ViewHolder) {
        val flUserStatus = holder.binding.statusContainer.root
        // With a nonempty active text, the status container shows a coloured oval dot and that
        // text; otherwise it is hidden.
        if (!TextUtils.isEmpty(likeUserInfo.otherUserInfo?.active)) {
            flUserStatus.visibility = View.VISIBLE
            val bgShapeDrawable = GradientDrawable()
            bgShapeDrawable.shape = GradientDrawable.OVAL
            bgShapeDrawable.setColor(Color.parseColor("#41FF98"))
            holder.binding.statusContainer.itemDot.background = bgShapeDrawable
            holder.binding.statusContainer.itemState.text = likeUserInfo.otherUserInfo?.active
        } else {
            flUserStatus.visibility = View.GONE
        }
    }


    /**
     * When masked, the new-tip icon and the expiry layout are hidden and the active status may
     * show. VIP takes priority over SVIP: a VIP sees the new-tip icon for unread entries and the
     * expiry layout for read ones. An SVIP never sees the expiry layout and gets the active status
     * instead for read entries.
     */
    private fun updateTopStatus(holder: ViewHolder) {
        val ivNewTip = holder.binding.newTipIcon
        val flUserStatus = holder.binding.statusContainer.root
        val layout = holder.binding.layout
        if (showMask()) {
            ivNewTip.visibility = View.GONE
            layout.visibility = View.GONE
            renderActiveTip(holder)
        } else {
            if (SuperUserManager.isVip()) {
                flUserStatus.visibility = View.GONE
                // A null isRead counts as read here, since only an explicit 0 shows the new-tip
                // icon.
                if (likeUserInfo.isRead != null && likeUserInfo.isRead == 0) {
                    ivNewTip.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    ivNewTip.visibility = View.GONE
                    layout.visibility = View.VISIBLE
                }
            } else if (SuperUserManager.isSvip()) {
                layout.visibility = View.GONE
                if (likeUserInfo.isRead != null && likeUserInfo.isRead == 0) {
                    ivNewTip.visibility = View.VISIBLE
                    flUserStatus.visibility = View.GONE
                } else {
                    ivNewTip.visibility = View.GONE
                    flUserStatus.visibility = View.VISIBLE
                    renderActiveTip(holder)
                }
            }
        }
    }

    private fun updateReadStatus(holder: ViewHolder) {
        // Unread entries hide the ring and skip all animation wiring, so no tap handler or
        // measurement is set up for them.
        if (likeUserInfo.isRead != null && likeUserInfo.isRead == 0) {
            holder.binding.progressCircle.visibility = View.GONE
        } else {
            isClose = 1 - (likeUserInfo.expireSchedule ?: 0f) <= 0.1f
            // Entries on the expire list hide the ring but still get listeners, the measurement
            // and the tap handler below.
            if (likeUserInfo.isExpireList != true) {
                holder.binding.tipText.text = likeUserInfo.expireText
                holder.binding.layout.visibility = View.VISIBLE
                holder.binding.progressCircle.visibility = View.VISIBLE
                // The schedule is scaled to a 0–100 integer: 0.95 gives 95, and null gives 0.
                holder.binding.progressCircle.setProgress((100 * (likeUserInfo.expireSchedule
                    ?: 0f)).toInt())
                if (isClose) {
                    holder.binding.progressCircle.setNormalBarColor(UiUtil.getColor(R.color.color_progress_red))
                    holder.binding.progressBg.setBgColor(UiUtil.getColor(R.color.color_progress_red))
                } else {
                    holder.binding.progressCircle.setNormalBarColor(getProcessColor(likeUserInfo.isSuperLike == 1))
                    holder.binding.progressBg.setBgColor(getProcessColor(likeUserInfo.isSuperLike == 1))
                }
            } else {
                holder.binding.progressCircle.visibility = View.GONE
            }
            initAnimListener(holder.binding)

            val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A listener that has been replaced, or whose holder is no longer bound,
                    // removes itself without measuring.
                    if (tipLayoutListener !== this || mHolder !== holder) {
                        holder.binding.tipText.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        return
                    }
                    // It keeps listening until the tip text has a real width, then measures once
                    // and unregisters.
                    if (holder.binding.tipText.measuredWidth != 0) {
                        textWidth = holder.binding.tipText.measuredWidth
                        // The background rests slightly wider than the progress layout (by
                        // radiusSmall) and shorter than it (by bgHeightInset). These are the end
                        // points for the background size animation.
                        bgWidth = holder.binding.progressLayout.measuredWidth + Dimens.radiusSmall
                        bgHeight = holder.binding.progressLayout.measuredHeight - Dimens.bgHeightInset
                        holder.binding.tipText.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                }
            }
            tipLayoutListener = layoutListener
            holder.binding.tipText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            holder.binding.layout.setOnClickListener {
                // A tap plays the animation only when there is expiry text to reveal.
                if (!TextUtils.isEmpty(likeUserInfo.expireText)) startAnimation(holder.binding)
            }
        }
        holder.binding.likeUserCard.setSuperLikeStyle(if (likeUserInfo.isSuperLike == 1 || false) true else false,1)
    }

    /**
     * External trigger. It matches when userId contains id as a substring, so "12" matches "123",
     * and it plays only while the ring is not GONE. Nothing happens without a bound holder.
     */
    fun startAnimation(id: String) {
        if (likeUserInfo.userId?.contains(id) == true && mHolder?.binding?.progressCircle?.visibility != View.GONE) {
            mHolder?.binding?.let { startAnimation(it) }
        }
    }

    fun startInitializeAnim() {
        try {
            // Runs only for entries without expiry text and only once borderListener exists. It
            // animates the ring progress from 0 to 8 over 1000 ms.
            if (TextUtils.isEmpty(likeUserInfo.expireText)) {
                borderListener?.let { borderAnimator = AnimationHelper.animateInt(0, 1000, 0, 8, it) }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Clearing mHolder makes pending recover and layout callbacks treat this row as detached.
     */
    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        this.mHolder = null

    }

    override fun bindData(holder: ViewHolder) {
        // mHolder is set first so later steps and callbacks see this holder as current.
        this.mHolder = holder
        super.bindData(holder)
        val cardInfo = convertData(likeUserInfo)
        likeUserInfo.otherUserInfo?.let {
            // Names of inactivated or silenced users are dimmed to 30% alpha. When otherUserInfo
            // is null, the alpha is left unchanged.
            if ("inactivated" == it.registerStatus) {
                holder.binding.likeUserCard.setUserNameAlpha(0.3f)
            } else if (it.userJailSilence?.isSilenceType == true) {
                holder.binding.likeUserCard.setUserNameAlpha(0.3f)
            } else {
                holder.binding.likeUserCard.setUserNameAlpha(1f)
            }
        }
        val superUser = SuperUserManager.isSvip()
        // SVIP viewers always get the normal style. Others get the expired style, with its
        // schedule, only for entries whose isRead is exactly 1.
        if (superUser) {
            holder.binding.likeUserCard.setNormalStyle(cardInfo)
        } else {
            if (likeUserInfo.isRead == null || likeUserInfo.isRead != 1) {
                holder.binding.likeUserCard.setNormalStyle(cardInfo)
            } else {
                holder.binding.likeUserCard.setExpiredStyle(cardInfo, likeUserInfo.expireSchedule
                        ?: 0f)
            }
        }
        // updateTopStatus must run after updateReadStatus, because it can hide the expiry layout
        // that updateReadStatus just made visible.
        updateReadStatus(holder)
        updateTopStatus(holder)
        setListener(holder.binding.likeUserCard, cardInfo)
    }

    override fun onExposure(context: Context, index: Int) {
        val map: MutableMap<String,String> = mutableMapOf()
        val comment = likeUserInfo.comment

        // is_comment looks only at the plain comment field, not at the super-like or default
        // comment.
        map["is_comment"] = if (comment.isNullOrEmpty()) "0" else "1"
        map["receiver_user_id"] = likeUserInfo.userId ?: ""
        map["profile_type"] = FeedHelper.getAnswerTypeName(likeUserInfo.type)
        ServiceRouter.get(LikeMeTracker::class.java).profileCardTrack(map)
    }

    /**
     * Binds the layout once per view and applies the contentFrame shadow at creation, so binds do
     * not repeat it. As an inner class it holds a reference to the model that created it.
     */
    inner class ViewHolder constructor(view: View) : CementViewHolder(view) {
        val binding = ItemLikeSmallStyleBinding.bind(view)

        init {
            ShadowUtils.setShadow(
                    binding.contentFrame,
                    DensityUtils.dp(AppApplication.getInstance(), 20f),
                    Color.parseColor("#0A000000"),
                    DensityUtils.dp(AppApplication.getInstance(), 6f),
                    0,
                    DensityUtils.dp(AppApplication.getInstance(), 6f)
            )
        }
    }
}
