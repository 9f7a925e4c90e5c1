/*
 * Shows one received like in a column built in code: the liker's avatar and name, their comment,
 * and the card of mine they liked, shown as a cover image or as question-and-answer text. Below
 * these is a row with skip and like-back buttons. show fills everything from a LikeUserInfo and
 * wires the buttons. Like-back starts MatchDealActivity. Skip sends a delete deal through
 * DealLikeUtils; on success it reports the liker's user id to the listener, and on failure it
 * shows a toast. The listener's back is reached only through dismiss, and resume and stop do
 * nothing.
 */
package com.pelrotia.lovesnail.ui.like.detail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ToastUtils
import app.utils.DensityUtils
import app.utils.TwoFingerZoomViewHelper
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBeanProperties
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo

/**
 * One received like in full: the liker (avatar, name), their comment, the card of mine they liked,
 * and the two answers: skip (the like is deleted) or like back (the match screen).
 */
class FeedLikeDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set with setOnDisLikeClickListener; onDisLickClick is called after a successful skip, and
     * back is called from dismiss.
     */
    interface OnDisLikeClickListener {
        /** The like of [commentId] was deleted (the argument is the liker's user id, the list's key). */
        fun onDisLickClick(commentId: String?)

        fun back()
    }

    private val avatar = ImageView(context)
    private val name = TextView(context)
    private val comment = TextView(context)
    private val liked = ImageView(context)
    private val likedText = TextView(context)
    /**
     * Each button gets 16dp of padding on every side, converted to pixels.
     */
    private val skipButton = TextView(context).apply { text = "跳过"; DensityUtils.dp2px(context, 16f).let { setPadding(it, it, it, it) } }
    private val matchButton = TextView(context).apply { text = "喜欢回去"; DensityUtils.dp2px(context, 16f).let { setPadding(it, it, it, it) } }
    private val buttons = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        addView(skipButton)
        addView(matchButton)
    }
    private var listener: OnDisLikeClickListener? = null
    private var info: LikeUserInfo? = null
    /**
     * The like's numeric comment id as a string; null when the like has none.
     */
    var commentId: String? = null
        private set
    /**
     * Each show creates a new helper for the given activity; outside code can only read it.
     */
    var helper: TwoFingerZoomViewHelper? = null
        private set

    init {
        // The avatar and the liked picture share this 96dp square.
        val size = DensityUtils.dp2px(context, 96f)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(avatar, LinearLayout.LayoutParams(size, size))
            addView(name)
            addView(comment)
            addView(liked, LinearLayout.LayoutParams(size, size))
            addView(likedText)
            addView(buttons)
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnDisLikeClickListener(l: OnDisLikeClickListener) {
        listener = l
    }

    fun show(activity: Activity, like: LikeUserInfo, checkShowDialog: Boolean) {
        info = like
        commentId = like.commentId?.toString()
        helper = TwoFingerZoomViewHelper(activity)
        val user = like.otherUserInfo
        name.text = user?.nickname ?: ""
        Glide.with(avatar).load(user?.avatar).into(avatar)
        // For a super like (isSuperLike 1) with a non-empty commentSuperLike, that text is shown.
        // Otherwise a non-empty comment is shown, and failing that commentDefault or an empty
        // string.
        comment.text = when {
            like.isSuperLike == 1 && !like.commentSuperLike.isNullOrEmpty() -> like.commentSuperLike
            !like.comment.isNullOrEmpty() -> like.comment
            else -> like.commentDefault ?: ""
        }
        // Only picture-type cards give a cover: an avatar's url, a flash picture's url, or a
        // video's thumbnail. Text and voice cards give null.
        val cover = when (val p = like.properties) {
            is UserAvatarBeanProperties -> p.url
            is UserFlashImageBeanProperties -> p.url
            is UserFlashVideoBeanProperties -> p.thumbnail
            else -> null
        }
        // A null or empty cover hides the image instead of loading nothing into it.
        liked.visibility = if (cover.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!cover.isNullOrEmpty()) Glide.with(liked).load(cover).into(liked)
        // A text card shows its question and answer on two lines; any other card sets empty text,
        // which clears text left by an earlier show.
        likedText.text = (like.properties as? UserTextBeanProperties)?.let { "${it.question ?: ""}\n${it.answer ?: ""}" } ?: ""
        matchButton.setOnClickListener {
            MatchDealActivity.startActivity(activity, MatchDealActivity.REQUEST_CODE, like, MatchDealActivity.KEY, 0)
        }
        skipButton.setOnClickListener {
            // The delete deal sends an empty reply and textCheckStatus "0". On success, post runs
            // the listener call on the UI thread through the view's handler.
            DealLikeUtils.dealLike(like.commentId, like.userId, DealLikeUtils.DEAL.DELETE.type, "", recType(like), "0",
                { post { listener?.onDisLickClick(like.userId) } },
                { ToastUtils.showShort("跳过失败，请重试") })
        }
        visibility = View.VISIBLE
    }

    /**
     * Tells the server which list the like was read from: an expired-list like gives
     * "like-expire-read", and any other like, including one with a null flag, gives
     * "like-valid-read".
     */
    private fun recType(like: LikeUserInfo) = if (like.isExpireList == true) "like-expire-read" else "like-valid-read"

    /** After a match the like-back button goes away. */
    fun hideMatchBtn(hide: Boolean) {
        matchButton.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun dismiss() {
        listener?.back()
    }

    fun resume() {}

    fun stop() {}

    companion object {
        /**
         * getShowGuideKey and key both return this same constant.
         */
        private const val GUIDE_KEY = "like_detail_guide_never_show"

        /** The per-user pref that the like-detail guide page is not to be shown again. */
        @JvmStatic
        fun getShowGuideKey(): String = GUIDE_KEY

        @JvmStatic
        fun key(): String = GUIDE_KEY
    }
}
