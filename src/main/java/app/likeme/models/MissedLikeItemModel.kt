/*
 * Binds one liked-me entry to a card in a cement list. It picks a preview URL and a type code from
 * the entry's kind, chooses the comment text, builds a MissedLikeCardInfo and wires the click
 * handlers. For users without SVIP the card is blurred, and taps on it lead to the SVIP purchase
 * flow instead of the detail screen.
 */
package app.likeme.models

import android.graphics.Color
import android.view.View
import app.likeme.MissedLikeCardInfo
import app.like.LikeStrHelper
import com.pelrotia.lovesnail.statistics.ExposureItemModel
import app.ui.binding.ItemLikeMeBinding
import app.ui.cement.CementViewHolder
import app.utils.DensityUtils
import app.utils.emoji.EmojiSpanner
import i.s0.b.b0.commerce.helper.CommerceHelper
import app.tracking.event.TrackEventApi
import analytics.point.ServiceRouter
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import com.pelrotia.lovesnail.ui.commerce.likeme.MissedLikeAct
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBeanProperties
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.utils.VibrationUtils
import com.view.shadow.ShadowUtils

class MissedLikeItemModel(
    val mInfo: LikeUserInfo,
    val mContext: MissedLikeAct
) : ExposureItemModel<MissedLikeItemModel.ViewHolder>() {

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemLikeMeBinding = ItemLikeMeBinding.bind(itemView)

        /**
         * Runs once per holder, so the shadow stays on the reused view and is not applied again on
         * each bind.
         */
        init {
            val context = AppApplication.getContext()
            ShadowUtils.applyShadow(
                binding.llContent,
                DensityUtils.dp2px(context, 20f),
                Color.parseColor("#0A000000"),
                DensityUtils.dp2px(context, 6f),
                0,
                DensityUtils.dp2px(context, 6f)
            )
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // If the type matches no branch, these defaults stay as they are: an empty uri and code 0.
        var uri: String? = ""
        var urls = 0
        // Image kinds pass a URL with code 0, voice uses code 2 and questions code 1 with no URL;
        // properties must be the bean class that matches the type, or the cast throws.
        when (mInfo.type) {
            "avatar" -> {
                uri = (mInfo.properties as UserAvatarBeanProperties).url
                urls = 0
            }
            "voice" -> {
                uri = ""
                urls = 2
            }
            "question", "questions" -> {
                uri = ""
                urls = 1
            }
            "flashVideo" -> {
                uri = (mInfo.properties as UserFlashVideoBeanProperties).thumbnail
                urls = 0
            }
            "flashPictures" -> {
                uri = (mInfo.properties as UserFlashImageBeanProperties).url
                urls = 0
            }
        }
        val context = AppApplication.getContext()

        // Super likes prefer commentSuperLike and other likes prefer comment; either falls back to
        // commentDefault when null or empty, and the text is emoji-spanned and then passed on
        // through toString.
        val comment = if (mInfo.isSuperLike == 1) {
            if (mInfo.commentSuperLike.isNullOrEmpty()) EmojiSpanner.spanEmoji(
                context,
                mInfo.commentDefault
            ) else EmojiSpanner.spanEmoji(context, mInfo.commentSuperLike)
        } else {
            if (mInfo.comment.isNullOrEmpty())
                EmojiSpanner.spanEmoji(context, mInfo.commentDefault) else
                EmojiSpanner.spanEmoji(context, mInfo.comment)
        }

        // When the user or avatar is missing, an empty string goes to replaceFormat with the
        // activity's smallImageFormat.
        val avatar = LikeStrHelper.replaceFormat(mInfo.otherUserInfo?.avatar ?: "", mContext.smallImageFormat)
        // isNew counts only an exact true, so null means not new; the last argument is true
        // whenever the current user lacks SVIP.
        val missedLikeCardInfo = MissedLikeCardInfo(
            avatar,
            mInfo.otherUserInfo?.nickname,
            comment.toString(),
            mInfo.otherUserInfo?.active,
            urls,
            uri,
            mInfo.isNew == true,
            !SuperUserManager.isSvip()
        )
        holder.binding.card.setLikeUserInfo(missedLikeCardInfo)
        // Any non-zero isSuperLike gives the super-like style, but the comment choice requires
        // exactly 1, so a value of 2 is styled as super with the ordinary comment.
        holder.binding.card.setSuperLikeStyle(mInfo.isSuperLike != 0,1)
        holder.binding.card.setAvatarClickListener { view ->
            VibrationUtils.getInstance().vibrate(view)
            // Logs the tap with is_picture_vague as "1" or "0" before deciding where to go.
            ServiceRouter.getService(TrackEventApi::class.java).logUserPictureLikedMe(mapOf(Pair("is_picture_vague", if (missedLikeCardInfo.isPictureVague) "1" else "0")))
            // The detail screen opens only for unblurred cards and only when
            // CommerceHelper.showDialog returns false.
            if (missedLikeCardInfo.isPictureVague) {
                CommerceHelper.goBuySvip(mContext,"9","likedme_blur")
            } else if (!CommerceHelper.showDialog(mContext)) {
                CommerceLikeDetailAct.start(mContext, mInfo,1)
            }
        }
        // On unblurred cards, flower taps do nothing.
        holder.binding.card.setFlowerListener {
            if (missedLikeCardInfo.isPictureVague) {
                CommerceHelper.goBuySvip(mContext,"9","likedme_blur")
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_like_me
    }

    /**
     * The adapter uses this to wrap each inflated item_like_me view in a ViewHolder.
     */
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { ViewHolder(it) }
    }
}
