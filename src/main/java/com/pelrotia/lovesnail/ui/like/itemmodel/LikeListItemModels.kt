/*
 * Builds the cells of the received-likes list for a CementAdapter: a large card for one like, a
 * heading for expired likes and a hint line under the first like. Each model sets a string id in
 * its constructor and fills its view holder's binding in bindData from its constructor values. The
 * first card keeps the last holder it was bound to, so startAnim can only animate after bindData
 * has run.
 */
package com.pelrotia.lovesnail.ui.like.itemmodel

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import app.ui.binding.ItemLikeExpireBinding
import app.ui.binding.ItemLikeSubtitleBinding
import app.ui.binding.LikeListItemBinding
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBeanProperties
import com.pelrotia.lovesnail.ui.like.LikeDetailActivity
import com.pelrotia.lovesnail.ui.like.LikeFragment
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.talvetra.framework.cement.CementAdapter
import com.talvetra.mmstatistics.event.PVEvent

/**
 * The newest like, shown large at the top of the list: the liker, the comment, the card of mine
 * that was liked and the time left. [isBlur] (an unread like for a non-member) hides the liker
 * until the VIP is bought; a tap opens the like detail.
 */
class LikeFirstCardItemModel(
    val likeUserInfo: LikeUserInfo, val pageHelper: PVEvent.Helper, val fragment: LikeFragment,
    val hasCreated: Boolean, val isBlur: Boolean,
) : CementModel<LikeFirstCardItemModel.VH>() {
    /**
     * Set by bindData and read by startAnim; while it is null (never bound), startAnim returns
     * without animating.
     */
    private var holder: VH? = null

    init {
        // The id includes the liker's userId, so a first card for a different like gets a
        // different id.
        setIdFromString("like_first_" + likeUserInfo.userId)
    }

    override fun getLayoutRes(): Int = R.layout.item_like_list_new

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> = CementAdapter.IViewHolderCreator { VH(it) }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        this.holder = holder
        val user = likeUserInfo.otherUserInfo
        val b = holder.binding
        // When blurred, the name is blanked and Glide is given a null model, so the liker's avatar
        // is not loaded.
        b.userName.text = if (isBlur) "" else user?.nickname ?: ""
        Glide.with(b.avatar).load(if (isBlur) null else user?.avatar).into(b.avatar)
        b.message.text = comment()
        b.createTime.text = likeUserInfo.expireText ?: ""
        b.newImage.visibility = if (likeUserInfo.isRead == 0) View.VISIBLE else View.GONE
        // expireSchedule is scaled to a percent and truncated, e.g. 0.456 gives 45.
        b.progressView.progress = (likeUserInfo.expireSchedule * 100).toInt()
        // A photo gives its url and a video its thumbnail; any other properties type gives null,
        // which hides the photo view.
        val cover = when (val p = likeUserInfo.properties) {
            is UserAvatarBeanProperties -> p.url
            is UserFlashImageBeanProperties -> p.url
            is UserFlashVideoBeanProperties -> p.thumbnail
            else -> null
        }
        b.photo.visibility = if (cover.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!cover.isNullOrEmpty()) Glide.with(b.photo).load(cover).into(b.photo)
        // The listener is set on every bind, replacing the previous one when the view is reused
        // for another like.
        holder.itemView.setOnClickListener {
            fragment.currentPos = 0
            LikeDetailActivity.startActivityWithCode(fragment.requireActivity(), likeUserInfo)
        }
    }

    /**
     * Takes the first non-empty text in order: the super-like comment (only when isSuperLike is
     * 1), then the plain comment, then the default comment, or "" if that is null. For example, a
     * super like with an empty commentSuperLike and comment "hi" shows "hi".
     */
    private fun comment(): String = when {
        likeUserInfo.isSuperLike == 1 && !likeUserInfo.commentSuperLike.isNullOrEmpty() -> likeUserInfo.commentSuperLike!!
        !likeUserInfo.comment.isNullOrEmpty() -> likeUserInfo.comment!!
        else -> likeUserInfo.commentDefault ?: ""
    }

    /** Runs the time-left ring from empty to its value once. */
    fun startAnim() {
        val view = holder?.binding?.progressView ?: return
        val end = (likeUserInfo.expireSchedule * 100).toInt()
        // Counts up to the same percent that bindData sets, over 600 ms; for example, a schedule
        // of 0.8 runs from 0 to 80.
        ValueAnimator.ofInt(0, end).apply {
            duration = 600
            addUpdateListener { view.progress = it.animatedValue as Int }
            start()
        }
    }

    class VH(view: View) : CementViewHolder(view) {
        val binding: LikeListItemBinding = LikeListItemBinding.bind(view)
    }
}

/** The heading of the expired likes: how many, and the hint (members may still answer them). */
class ExpiredHeaderItemModel(val context: Context, val totalCount: Int, val hint: String) :
    CementModel<ExpiredHeaderItemModel.VH>() {

    init {
        // The id is fixed, so every instance of this heading shares one id.
        setIdFromString("like_expired_header")
    }

    override fun getLayoutRes(): Int = R.layout.item_like_expire

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> = CementAdapter.IViewHolderCreator { VH(it) }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        // totalCount is shown in brackets after the label, e.g. 12 shows "(12)".
        holder.binding.likeExpireText.text = "已过期的喜欢 ($totalCount)"
        holder.binding.likeExpireTextBot.text = hint
        // An empty hint hides the second line.
        holder.binding.likeExpireTextBot.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
    }

    class VH(view: View) : CementViewHolder(view) {
        val binding: ItemLikeExpireBinding = ItemLikeExpireBinding.bind(view)
    }
}

/** The line under the first like: how many more like me, and the hint to see them (VIP). */
class ValidLikeHintItemModel(val hint: String, val text: String) : CementModel<ValidLikeHintItemModel.VH>() {

    init {
        setIdFromString("like_valid_hint")
    }

    override fun getLayoutRes(): Int = R.layout.item_like_subtitle

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> = CementAdapter.IViewHolderCreator { VH(it) }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        holder.binding.tvTitle.text = text
        holder.binding.tvSubtitle.text = hint
        // The title is always shown; the hint line is hidden when it is empty or when
        // SuperUserManager.isSvip() is true.
        holder.binding.tvSubtitle.visibility = if (hint.isEmpty() || SuperUserManager.isSvip()) View.GONE else View.VISIBLE
    }

    class VH(view: View) : CementViewHolder(view) {
        val binding: ItemLikeSubtitleBinding = ItemLikeSubtitleBinding.bind(view)
    }
}
