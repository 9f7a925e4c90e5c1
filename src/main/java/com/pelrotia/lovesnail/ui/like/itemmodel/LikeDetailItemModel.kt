/*
 * Binds one like entry into a list row: it shows the liker's nickname, picks image, text or audio
 * content from the entry's type string, and styles the reply bubble by whether the like is a super
 * like. bindData drives the whole row, and showContent hides two of the three content views and
 * fills the remaining one from the matching properties subtype. Each bind also stores the row root
 * and reply view in public fields. It keeps the audio view as well, so stopPlayAudio can pause it
 * later. The click listener is kept apart from binding and is read only when a click happens.
 */
package com.pelrotia.lovesnail.ui.like.itemmodel

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.utils.UiUtil
import app.utils.emoji.EmojiSpanner
import com.bumptech.glide.Glide
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.feed.bean.UserAudioBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBeanProperties
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.view.AudioView
import com.pelrotia.lovesnail.view.RoundedImageView
import rx.functions.Action0

class LikeDetailItemModel(
    var context: Context,
    private val likeUserInfo: LikeUserInfo
) : CementModel<LikeDetailItemModel.VH>() {

    /**
     * The id comes from commentId, and a null commentId falls back to 0, so every entry without
     * one gets the same id.
     */
    init {
        setIdFromNumbers(
            likeUserInfo.commentId ?: 0L
        )
    }

    /**
     * Both fields are assigned at the end of each bindData, and reading them before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var detailRoot: RelativeLayout
    lateinit var detailReply: TextView


    /**
     * Looked up at click time rather than at bind time, so setOnClickListener works whether it is
     * called before or after binding.
     */
    private var mClickListener: Action0? = null

    override fun getLayoutRes(): Int {
        return R.layout.item_like_detail
    }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        holder.itemView.findViewById<TextView>(R.id.tv_header_nickname).text = likeUserInfo.otherUserInfo?.nickname

        // avatar, flashPictures and flashVideo show the image, voice shows audio, and question or
        // questions show text. Any other type leaves the content views as the layout or an earlier
        // bind left them.
        if (likeUserInfo.type == "avatar") {
            showContent(ContentStyle.IMAGE, holder)
        } else if (likeUserInfo.type == "flashPictures") {
            showContent(ContentStyle.IMAGE, holder)
        } else if (likeUserInfo.type == "flashVideo") {
            showContent(ContentStyle.IMAGE, holder)
        } else if (likeUserInfo.type == "voice") {
            showContent(ContentStyle.AUDIO, holder)
        } else if (likeUserInfo.type == "question") {
            showContent(ContentStyle.TEXT, holder)
        } else if (likeUserInfo.type == "questions") {
            showContent(ContentStyle.TEXT, holder)
        }

        // isSuperLike equal to 1 picks the super-like shape, and any other value, including 0,
        // picks the plain shape.
        holder.like_detial_reply.setBackground(
            if (likeUserInfo.isSuperLike == 1) UiUtil.getDrawable(R.drawable.shape_super_like_detail_reply) else UiUtil.getDrawable(
                R.drawable.shape_like_detail_reply
            )
        )
        holder.like_detial_reply.visibility = View.VISIBLE
        // A null or empty comment falls back to commentDefault, and either text has its emoji
        // turned into spans.
        holder.like_detial_reply.text = if (TextUtils.isEmpty(likeUserInfo.comment)) EmojiSpanner.spanText(
            AppApplication.getAppContext(),
            likeUserInfo.commentDefault
        ) else EmojiSpanner.spanText(AppApplication.getAppContext(), likeUserInfo.comment)

        holder.like_detial_text_root.setOnClickListener {
            mClickListener?.call()
        }
        // These are overwritten on every bind, so they refer to the holder bound most recently.
        detailRoot = holder.like_detial_text_root
        detailReply = holder.like_detial_reply
    }

    fun setOnClickListener(listener: Action0) {
        mClickListener = listener
    }

    // Only the view matching the style (image, text or audio) is shown.
    private fun showContent(style: ContentStyle, holder: VH) {
        when (style) {

            ContentStyle.TEXT -> {
                holder.ivImage.visibility = View.GONE
                holder.like_detial_text.visibility = View.VISIBLE
                holder.llAudio.visibility = View.GONE
                // The answer is written only when properties really is a UserTextBeanProperties.
                if (likeUserInfo.properties is UserTextBeanProperties) {
                    holder.like_detial_text.text =
                        (likeUserInfo.properties as UserTextBeanProperties).answer
                }
            }

            ContentStyle.AUDIO -> {
                holder.ivImage.visibility = View.GONE
                holder.like_detial_text.visibility = View.GONE
                holder.llAudio.visibility = View.VISIBLE
                if (likeUserInfo.properties is UserAudioBeanProperties) {
                    // The audio view is remembered so that stopPlayAudio can pause it later.
                    val audioView = holder.llAudio.findViewById<AudioView>(R.id.av_voice)
                    this.mAudioView = audioView
                    audioView.setUp((likeUserInfo.properties as UserAudioBeanProperties).url)
                    audioView.setTotalTime((likeUserInfo.properties as UserAudioBeanProperties).voiceTime)
                }
            }

            ContentStyle.IMAGE -> {
                holder.ivImage.visibility = View.VISIBLE
                holder.like_detial_text.visibility = View.GONE
                holder.llAudio.visibility = View.GONE
                // An avatar or flash image loads its url, while a flash video loads its thumbnail,
                // so the row shows only a still picture.
                if (likeUserInfo.properties is UserAvatarBeanProperties) {
                    Glide.with(AppApplication.getAppContext())
                        .load((likeUserInfo.properties as UserAvatarBeanProperties).url)
                        .into(holder.ivImage)
                } else if (likeUserInfo.properties is UserFlashImageBeanProperties) {
                    Glide.with(AppApplication.getAppContext())
                        .load((likeUserInfo.properties as UserFlashImageBeanProperties).url)
                        .into(holder.ivImage)
                } else if (likeUserInfo.properties is UserFlashVideoBeanProperties) {
                    Glide.with(AppApplication.getAppContext())
                        .load((likeUserInfo.properties as UserFlashVideoBeanProperties).thumbnail)
                        .into(holder.ivImage)
                }
            }
        }
    }

    /**
     * Stays null until an audio entry with UserAudioBeanProperties is bound, and until then
     * stopPlayAudio does nothing.
     */
    private var mAudioView: AudioView? = null

    fun stopPlayAudio() {
        mAudioView?.pauseVideo()
    }

    /**
     * Each row view the adapter creates is wrapped in a VH.
     */
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> =
        CementAdapter.IViewHolderCreator { VH(it) }

    /**
     * Finds the reply, text, audio, image and root views once per row view, so rebinding only
     * updates their contents.
     */
    class VH(v: View) : CementViewHolder(v) {
        val like_detial_reply: TextView = v.findViewById(R.id.like_detial_reply)
        val like_detial_text: TextView = v.findViewById(R.id.like_detial_text)
        val llAudio = v.findViewById<LinearLayout>(R.id.like_detail_audio)
        val ivImage = v.findViewById<RoundedImageView>(R.id.iv_img)
        val like_detial_text_root: RelativeLayout = v.findViewById(R.id.like_detial_text_root)
    }

    enum class ContentStyle {
        IMAGE, TEXT, AUDIO
    }

}
