package com.pelrotia.lovesnail.ui.like.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.ui.like.bean.LikeCardUserInfo

/**
 * One card of the "likes me" grid: what of mine was liked (picture cover, answer or voice), the
 * liker's avatar and name and the comment; for non-members a mask covers the picture and the liker's
 * avatar and name are left out, and an expired like is greyed by how far it ran out.
 */
class LikeUserCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val coverView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val avatarView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val nameView = TextView(context).apply { setTextColor(Color.BLACK); maxLines = 1 }
    val commentView = TextView(context).apply { setTextColor(Color.DKGRAY); maxLines = 2 }
    /** The blur-like cover over a locked liker's picture; the texts stay above it. */
    val maskView = View(context).apply { setBackgroundColor(0xCCFFFFFF.toInt()); visibility = GONE }
    /** Shown while a super like's frame is on. */
    var isSuperLikeStyle = false
        private set

    private val frame = GradientDrawable().apply { cornerRadius = 24f }

    init {
        background = frame
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(maskView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val bottom = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(avatarView, LinearLayout.LayoutParams(64, 64))
                addView(nameView)
            })
            addView(commentView)
        }
        addView(bottom, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setSuperLikeStyle(false, 0)
    }

    /** The liker's avatar area is the whole card. */
    fun setAvatarClickListener(listener: (View) -> Unit) {
        setOnClickListener { listener(it) }
    }

    fun setAvatarLongClickListener(listener: (View) -> Boolean) {
        setOnLongClickListener { listener(it) }
    }

    fun disableLongClick() {
        setOnLongClickListener(null)
        isLongClickable = false
    }

    /** [type] 1 = the grid card (a thicker frame). */
    fun setSuperLikeStyle(isSuperLike: Boolean, type: Int) {
        isSuperLikeStyle = isSuperLike
        frame.setStroke(if (isSuperLike) (if (type == 1) 6 else 4) else 0, SUPER_LIKE_COLOR)
        frame.setColor(if (isSuperLike) 0xFFFFF4E0.toInt() else Color.WHITE)
        invalidate()
    }

    fun setUserNameAlpha(alpha: Float) {
        nameView.alpha = alpha
        avatarView.alpha = alpha
    }

    fun setNormalStyle(info: LikeCardUserInfo) {
        bind(info)
        coverView.alpha = 1f
        commentView.alpha = 1f
    }

    /** A read like that is running out: the content fades with [schedule] (0 fresh .. 1 expired). */
    fun setExpiredStyle(info: LikeCardUserInfo, schedule: Float) {
        bind(info)
        val a = 1f - 0.6f * schedule.coerceIn(0f, 1f)
        coverView.alpha = a
        commentView.alpha = a
    }

    private fun bind(info: LikeCardUserInfo) {
        val masked = info.isShowMask || info.isLocked
        nameView.text = if (masked) "" else info.nickname
        commentView.text = if (info.contentType == 2) "[voice] ${info.comment}" else info.comment
        maskView.visibility = if (masked) VISIBLE else GONE
        if (info.contentType == 0 && info.cover.isNotEmpty()) {
            coverView.visibility = VISIBLE
            Glide.with(coverView).load(info.cover).into(coverView)
        } else {
            coverView.visibility = INVISIBLE
        }
        Glide.with(avatarView).load(if (masked || info.avatar.isEmpty()) null else info.avatar).into(avatarView)
    }

    companion object {
        const val SUPER_LIKE_COLOR = 0xFFFFA800.toInt()
    }
}
