/*
 * A list row for a page of users who liked the viewer: the constructor pulls an age string from
 * the user's card entries, decides whether the avatar is masked, and stores both in likeInfo.
 * bindData pushes likeInfo into the row's LikeFromMeUserCard, wires its click handlers and tags
 * the card with this model. Later updates through setHasSendSuperLikeUi and setShowAvatarMask
 * change likeInfo and touch the card only while it is still tagged with this model. Clicks vibrate
 * and log an event, then either open the SVIP purchase flow or call a page-supplied listener with
 * this row's position.
 */
package app.scheme.person.model

import android.graphics.Color
import android.view.View
import analytics.point.ServiceRouter
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.view.shadow.ShadowUtils
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemLikeFromMeBinding
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.statistics.ExposureItemModel
import com.pelrotia.lovesnail.ui.commerce.bean.LikeFromMeUserInfo
import com.pelrotia.lovesnail.ui.commerce.component.LikeFromMeUserCard
import i.s0.b.b0.commerce.helper.CommerceHelper
import com.pelrotia.lovesnail.ui.commerce.LikeFromMeAct
import app.tracking.event.TrackEventApi
import com.pelrotia.lovesnail.ui.feed.bean.UserDetails
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import app.like.LikeStrHelper
import rx.functions.Action1
import app.utils.DensityUtils
import com.pelrotia.lovesnail.utils.VibrationUtils
import rx.functions.Action2

class LikedPersonItemModel(
    val info: UserInfo,
    val mContext: LikeFromMeAct,
    val position: Int,
    val isPaging: Boolean
) : ExposureItemModel<LikedPersonItemModel.ViewHolder>() {

    private var cardView: LikeFromMeUserCard? = null

    /**
     * Always assigned in init; the setters below keep it in step with the card so a later bindData
     * restores the same state.
     */
    var likeInfo: LikeFromMeUserInfo?

    init {
        // Stays empty when there is no baseInfo entry; entries whose data is not UserDetails are
        // skipped, and a later baseInfo entry overwrites an earlier one.
        var age = ""
        val cardData = info.userCardInfo
        if (cardData != null) {
            for (item in cardData) {
                if ("baseInfo" == item.type) {
                    val payload = item.data as? UserDetails ?: continue
                    age = "${payload.baseInfo?.age}岁"
                }
            }
        }
        // Masking starts at the fifth row or on any paged load, e.g. position 3 unpaged shows the
        // avatar and position 4 masks it, unless the viewer is SVIP or the user has
        // forbidSuperLike set to true.
        val isShowMask = (isPaging || position >= 4) && !SuperUserManager.isSvip() && info.forbidSuperLike != true
        // Gender 0 selects the pronoun for him, any other value the one for her; a null
        // forbidSuperLike counts as false.
        likeInfo = LikeFromMeUserInfo(
            LikeStrHelper.replaceFormat(info.avatar ?: "", mContext.smallImageFormat),
            info.nickname,
            age,
            if (info.gender == 0) "他" else "她",
            info.active,
            isShowMask,
            info.forbidSuperLike == true
        )
    }

    var avatarListener: Action1<Int> = Action1 { ignoreAvatarClick(it) }
    var flowListener: Action2<Int, View> = Action2 { i, card -> ignoreFlowClick(i, card) }

    fun setAvatarClickListener(l: Action1<Int>) {
        avatarListener = l
    }

    fun setFlowerListener(l: Action2<Int, View>) {
        flowListener = l
    }

    /**
     * likeInfo is updated even when the card is not bound, so the sent state appears on the next
     * bind.
     */
    fun setHasSendSuperLikeUi() {
        boundCard()?.setSendSuperLikeUi(true, if (info.gender == 0) "他" else "她")
        likeInfo?.hasSendSuperLike = true
    }

    fun setShowAvatarMask(show: Boolean) {
        boundCard()?.setAvatarMask(show, info.avatar ?: "")
        likeInfo?.showAvatarMask = show
    }

    private fun boundCard(): LikeFromMeUserCard? {
        // Recycled views can be rebound to another model, so the identity check on the tag returns
        // null once this card belongs to a different row.
        return cardView?.takeIf { it.getTag(R.id.card) === this }
    }

    // Default listeners do nothing until the page sets its own
    private fun ignoreAvatarClick(i: Int) {}
    private fun ignoreFlowClick(i: Int, card: View) {}

    override fun getLayoutRes(): Int {
        return R.layout.item_like_from_me
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { createViewHolder(it) }
    }

    override fun bindData(holder: ViewHolder) {
        val card = holder.itemView.findViewById<LikeFromMeUserCard>(R.id.card)
        likeInfo?.let { card.setUserInfo(it) }
        card.setAvatarClickListener { onAvatarClick(it) }
        card.setFlowerListener { onFlowerClick(card, it) }
        // The tag ties the card to this model for the boundCard check; it must be set on each bind
        // because the view may be reused.
        card.setTag(R.id.card, this)
        cardView = card
    }

    private fun onAvatarClick(avatar: View) {
        VibrationUtils.getInstance().vibrate(avatar)
        // The picture_vague flag is logged as 1 or 0 before the click is routed.
        ServiceRouter.getService(TrackEventApi::class.java)
            .logUserPictureLiked(mapOf("is_picture_vague" to if (likeInfo?.pictureVague == true) "1" else "0"))
        if (likeInfo?.pictureVague == true) {
            CommerceHelper.goBuySvip(mContext, "10", "liked_blur")
        } else {
            avatarListener.call(position)
        }
    }

    private fun onFlowerClick(card: LikeFromMeUserCard, flowerView: View) {
        VibrationUtils.getInstance().vibrate(flowerView)
        ServiceRouter.getService(TrackEventApi::class.java).logSuperlikeLiked()
        if (likeInfo?.pictureVague == true) {
            CommerceHelper.goBuySvip(mContext, "10", "liked_blur")
        } else {
            // The card's transition view is passed so the page can animate from it.
            flowListener.call(position, card.getTransitionView())
        }
    }

    private fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    /**
     * The binding and the shadow are set once per holder, not on every bind.
     */
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemLikeFromMeBinding = ItemLikeFromMeBinding.bind(itemView)

        init {
            // Soft shadow around the card content
            ShadowUtils.setShadow(binding.llContent, DensityUtils.dip2px(AppApplication.getContext(), 20f), Color.parseColor("#0A000000"), DensityUtils.dip2px(AppApplication.getContext(), 6f), 0, DensityUtils.dip2px(AppApplication.getContext(), 6f))
        }
    }
}
