/*
 * Builds the list item models for a user's profile cards: an avatar card, a flash-point photo card
 * and a voice-answer card, plus a large avatar header with no like button. Each card model takes
 * its id from its bean's hashCode when it is constructed. On bind, each loads its image with Glide
 * and fills its texts, using an empty string where a bean field is null, then passes its like
 * button, root view, shared-element target and SendLikeAct arguments to handleView from
 * UserBaseModel. The avatar and audio models keep the last bound holder, so callers can ask
 * whether the photo is on screen or the voice is playing, or stop playback. These calls give false
 * or do nothing before the first bind. UserAvatarModel reuses the avatar card's layout and view
 * holder but hides the like icon.
 */
package com.pelrotia.lovesnail.ui.feed.itemmodel

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feed.itemmodel.IUserBaseModelProvider
import app.feed.itemmodel.UserBaseModel
import app.ui.binding.ItemUserAudioBinding
import app.ui.binding.ItemUserAvatarBinding
import app.ui.binding.UserImageBinding
import app.ui.cement.CementViewHolder
import app.util.callback.ValueCallback2
import app.utils.TwoFingerZoomViewHelper
import app.utils.UiUtil
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.feed.SendLikeAct
import com.pelrotia.lovesnail.ui.feed.bean.UserAudioBean
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBean
import com.talvetra.framework.cement.CementAdapter

/** The avatar card of a user: the photo, the active state and the like button. */
class UserAvatarItemModel(
    val bean: UserAvatarBean, val context: FragmentActivity?, val helper: TwoFingerZoomViewHelper?, val type: Int,
    provider: IUserBaseModelProvider, val callBack: ValueCallback2<View>?,
) : UserBaseModel<UserAvatarItemModel.VH>(provider) {
    /**
     * Passed to handleView on every bind; nothing in this model adds to it, so callers fill it
     * before the card is bound.
     */
    var avatars: ArrayList<String> = ArrayList()
    /**
     * Set on each bind and read by isAvatarShown; while it is null, before any bind, isAvatarShown
     * returns false.
     */
    private var holder: VH? = null

    init {
        // The id comes from the bean's hashCode, so two beans with equal hash codes give models
        // with the same id.
        setIdFromNumbers(bean.hashCode())
    }

    /** True while the avatar photo is on screen. */
    fun isAvatarShown(): Boolean = holder?.binding?.avatar?.isShown == true

    override fun getLayoutRes(): Int = R.layout.item_user_avatar

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> = CementAdapter.IViewHolderCreator { VH(it) }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        this.holder = holder
        // Glide.with(view) ties the request to the view, so a load started for an earlier bind of
        // this holder is replaced by this one.
        Glide.with(holder.binding.avatar).load(bean.avatar).into(holder.binding.avatar)
        holder.binding.notVerifyText.text = bean.active ?: ""
        // Liking and opening the card are handed to handleView in the base class. It receives the
        // like icon with its isShowLike flag, the root view, and the shared-element name with the
        // avatar as its view. It also receives the SendLikeAct arguments, rebuilt on every bind
        // from the bean and mProvider.fetchUserInfo(); the false there is the slot the audio card
        // fills with haveTips.
        handleView(
            context, bean, bean.type, avatars, type, holder.binding.likeIcon, bean.isShowLike, holder.binding.contentRoot,
            "transition_user_image", holder.binding.avatar,
            SendLikeAct.args(context, bean.nickname, bean.userId, bean, mProvider.fetchUserInfo(), false, R.color.white), callBack, null,
        )
    }

    class VH(view: View) : CementViewHolder(view) {
        val binding: ItemUserAvatarBinding = ItemUserAvatarBinding.bind(view)
    }
}

/** A flash point's photos: the first shown, its text and the like button (liking the shown photo). */
class UserFlashImageItemModel(
    val bean: UserFlashImageBean, val context: FragmentActivity?, val helper: TwoFingerZoomViewHelper?,
    val isOpenZoomViewSwitch: Boolean, val type: Int, provider: IUserBaseModelProvider, val callBack: ValueCallback2<View>?,
) : UserBaseModel<UserFlashImageItemModel.VH>(provider) {
    var avatars: ArrayList<String> = ArrayList()

    init {
        setIdFromNumbers(bean.hashCode())
    }

    private var bgColor: Int = R.color.white

    /** The card's background colour resource (used on the next bind). */
    fun setBgColor(color: Int) {
        bgColor = color
    }

    override fun getLayoutRes(): Int = R.layout.item_user_image

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> = CementAdapter.IViewHolderCreator { VH(it) }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        // bgColor is a colour resource id, and UiUtil.getColor resolves it to a colour value at
        // each bind.
        holder.binding.layoutBg.setBgColor(UiUtil.getColor(bgColor))
        // Only the first URL of the series is shown; a null or empty urls list passes null to
        // Glide.
        Glide.with(holder.binding.image).load(bean.urls?.firstOrNull()).into(holder.binding.image)
        holder.binding.tagText.text = bean.flashPointText ?: ""
        holder.binding.descText.text = bean.desc ?: ""
        // Here the liked user is bean.userInfo rather than the bean itself, and the image and
        // background layout take the roles of the avatar card's photo and root.
        handleView(
            context, bean.userInfo, bean.type, avatars, type, holder.binding.userLike, bean.isShowLike, holder.binding.layoutBg,
            "transition_user_image", holder.binding.image,
            SendLikeAct.args(context, bean.userInfo.nickname, bean.userInfo.userId, bean, mProvider.fetchUserInfo(), false, R.color.white), callBack, null,
        )
    }

    class VH(view: View) : CementViewHolder(view) {
        val binding: UserImageBinding = UserImageBinding.bind(view)
    }
}

/** A voice answer: the question, the player and the like button. */
class UserAudioItemModel(
    val bean: UserAudioBean, val context: FragmentActivity?, val isPreview: Boolean, val isSelf: Boolean,
    val isOpenZoomViewSwitch: Boolean, val haveTips: Boolean, val type: Int, provider: IUserBaseModelProvider,
    val callBack: ValueCallback2<View>?,
) : UserBaseModel<UserAudioItemModel.VH>(provider) {
    var avatars: ArrayList<String> = ArrayList()
    /**
     * Set by setOnPlayClick and called before the player handles a tap on its start icon; while it
     * is null, only the player reacts.
     */
    private var playClick: (() -> Unit)? = null
    private var holder: VH? = null

    init {
        setIdFromNumbers(bean.hashCode())
    }

    fun setOnPlayClick(click: () -> Unit) {
        playClick = click
    }

    /**
     * Both this and stopPlay act on the last bound holder: before any bind, isPlaying is false and
     * stopPlay does nothing.
     */
    fun isPlaying(): Boolean = holder?.binding?.avVoice?.isPlaying == true

    fun stopPlay() {
        holder?.binding?.avVoice?.pauseVideo()
    }

    override fun getLayoutRes(): Int = R.layout.item_user_audio

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> = CementAdapter.IViewHolderCreator { VH(it) }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        this.holder = holder
        holder.binding.itemTitle.text = bean.question ?: ""
        holder.binding.avVoice.setUp(bean.url)
        holder.binding.avVoice.setTotalTime(bean.voiceTime)
        // If getIvStart returns null, no listener is set and playClick never runs. The new
        // listener replaces the start icon's earlier one, so it calls onStartClick itself after
        // playClick.
        holder.binding.avVoice.getIvStart()?.setOnClickListener {
            playClick?.invoke()
            holder.binding.avVoice.onStartClick(it)
        }
        // Unlike the other cards, haveTips goes into SendLikeAct.args, and the shared-element view
        // is the audio layout under its own transition name.
        handleView(
            context, bean.userInfo, bean.type, avatars, type, holder.binding.itemUserLike, bean.isShowLike, holder.binding.root,
            "transition_user_audio", holder.binding.audioLayout,
            SendLikeAct.args(context, bean.userInfo.nickname, bean.userInfo.userId, bean, mProvider.fetchUserInfo(), haveTips, R.color.white), callBack, null,
        )
    }

    class VH(view: View) : CementViewHolder(view) {
        val binding: ItemUserAudioBinding = ItemUserAudioBinding.bind(view)
    }
}

/**
 * The large avatar at the top of a profile detail (the shared-element target when it opens from
 * a card): the photo and the active state, no like button.
 */
class UserAvatarModel(
    val bean: UserAvatarBean, val context: FragmentActivity?, val helper: TwoFingerZoomViewHelper?, val source: String,
    val pageType: com.pelrotia.lovesnail.ui.commerce.detail.PageType,
) : app.ui.cement.CementModel<UserAvatarItemModel.VH>() {
    /**
     * Off by default; while it is false, bindData sets no transition name on the avatar.
     */
    private var userInfoStyle = false

    init {
        // The id is built from the user id rather than the hash, so every header for one user gets
        // the same id, and a null userId gives "avatar_head_null".
        setIdFromString("avatar_head_" + bean.userId)
    }

    /** In the user-info style the photo keeps its shared-element name for the detail's transition. */
    fun setUserInfoStyle(style: Boolean) {
        userInfoStyle = style
    }

    override fun getLayoutRes(): Int = R.layout.item_user_avatar

    /**
     * Shares the avatar card's layout and view holder, so its binding also carries the like icon
     * and content root.
     */
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<UserAvatarItemModel.VH> = CementAdapter.IViewHolderCreator { UserAvatarItemModel.VH(it) }

    override fun bindData(holder: UserAvatarItemModel.VH) {
        super.bindData(holder)
        // The name is only ever set, never cleared, so a holder that got it in an earlier bind
        // keeps it when the style is off.
        if (userInfoStyle) holder.binding.avatar.transitionName = "transition_user_image"
        Glide.with(holder.binding.avatar).load(bean.avatar).into(holder.binding.avatar)
        holder.binding.notVerifyText.text = bean.active ?: ""
        // Hidden on every bind because the shared layout contains the like icon.
        holder.binding.likeIcon.visibility = View.GONE
    }
}
