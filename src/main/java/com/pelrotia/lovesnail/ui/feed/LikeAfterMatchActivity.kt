/*
 * Shows the match screen for the LikeUserInfo that start() passes in. onCreate reads that extra
 * once into `like` and fills the name, text and avatar from its otherUserInfo, and openChat reuses
 * the same object to pick the chat partner. The extra key is private, so start() is the way to
 * fill it.
 */
package com.pelrotia.lovesnail.ui.feed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseAct
import app.ui.binding.ActivityLikeAfterMatchBinding
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct

/**
 * The match screen after a mutual like: the other user's avatar and name; "confirm" opens the chat
 * with them, "cancel" goes back to the feed.
 */
class LikeAfterMatchActivity : BaseAct<ActivityLikeAfterMatchBinding>() {
    /**
     * Null when the extra is missing or of another type; the screen then shows an empty name and
     * the confirm button does nothing.
     */
    private var like: LikeUserInfo? = null

    override fun viewBinding(inflater: LayoutInflater): ActivityLikeAfterMatchBinding =
        ActivityLikeAfterMatchBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing or wrong-typed extra into null instead of throwing.
        like = intent.getSerializableExtra(KEY_LIKE) as? LikeUserInfo
        val user = like?.otherUserInfo
        binding.tvName.text = user?.nickname ?: ""
        binding.tvDes.text = "你们互相喜欢了，去打个招呼吧"
        Glide.with(binding.ivAvatar).load(user?.avatar).into(binding.ivAvatar)
        binding.tvConfirm.setOnClickListener { openChat() }
        binding.tvCancel.setOnClickListener { finish() }
    }

    private fun openChat() {
        val user = like?.otherUserInfo
        // Takes like.userId first and falls back to otherUserInfo.userId; when both are null the
        // tap is ignored and the screen stays open.
        val uid = like?.userId ?: user?.userId ?: return
        // Empty strings stand in for a missing name or avatar, and FROM_MATCH tells the chat that
        // it was opened from this screen.
        ChatSingleAct.launch(this, uid, user?.nickname ?: "", user?.avatar ?: "", false, null, FROM_MATCH)
        // Closing after the launch means that going back from the chat skips this screen.
        finish()
    }

    companion object {
        private const val KEY_LIKE = "other_user_like"
        const val FROM_MATCH = "from_like_match"

        @JvmStatic
        fun start(activity: Activity, otherUserLike: LikeUserInfo) {
            // The LikeUserInfo travels as a Serializable extra under KEY_LIKE, which onCreate
            // reads back.
            activity.startActivity(Intent(activity, LikeAfterMatchActivity::class.java).putExtra(KEY_LIKE, otherUserLike))
        }
    }
}
