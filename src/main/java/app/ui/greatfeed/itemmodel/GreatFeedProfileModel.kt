/*
 * Shows one feed card for a user, with avatar, name, description, an optional activity status, a
 * row of auth icons and a row of flash pictures. bindData fills the views from GreatFeedInfo and
 * keeps the holder in mHolder, which getRootView and setAvatarView read later. A tap opens the
 * like-detail screen with a shared-element transition from the avatar, then posts a UserLikedEvent
 * for this user. onExposure reports the card to the tracker.
 */
package app.ui.greatfeed.itemmodel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.config2.UserLikedEvent
import app.device2.setDebouncedClickListener
import i.s0.b.b0.commerce.helper.CommerceHelper
import app.tracking.standout.StandoutTracker
import app.ui.binding.ItemGreatFeedProfileBinding
import app.utils.DensityUtils
import app.utils.Dimens
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import com.pelrotia.lovesnail.ui.greatfeed.bean.GreatFeedInfo
import com.pelrotia.lovesnail.utils.VibrationUtils
import androidx.core.app.ActivityOptionsCompat
import analytics.point.ServiceRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.view.shadow.ShadowUtils
import org.greenrobot.eventbus.EventBus

/**
 * Des: 大白富美的个人信息，呼出个人页面
 */
class GreatFeedProfileModel(val context: FragmentActivity?, val greatFeedInfo: GreatFeedInfo) :
    GreatFeedBaseModel<GreatFeedProfileModel.ViewHolder>() {

    /**
     * Null until bindData runs, so getRootView and setAvatarView do nothing before the first bind.
     */
    private var mHolder : ViewHolder? = null

    override fun getRootView(): View? {
        return mHolder?.itemView
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

        mHolder = holder
        // Must match the name passed to makeSceneTransitionAnimation in the click handler, or the
        // avatar will not animate into the detail screen.
        holder.binding.itemAvatar.transitionName = "transition_user_image"
        Glide.with(holder.binding.itemAvatar)
            .load(greatFeedInfo.avatar)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(Dimens.avatarRadius)))
            .into(holder.binding.itemAvatar)

        val userInfo = greatFeedInfo.userInfo

        // A null userInfo, a null active, and an empty active all hide the status row. The hide
        // branches are needed because a recycled holder may still show the row from an earlier
        // bind.
        userInfo?.active?.let { active ->
            if (active.isNotEmpty()) {
                val gradientDrawable = GradientDrawable()
                gradientDrawable.shape = GradientDrawable.OVAL
                gradientDrawable.setColor(Color.parseColor("#41FF98"))
                holder.binding.statusContainer.itemDot.background = gradientDrawable
                holder.binding.statusContainer.itemState.text = active
                holder.binding.statusContainer.root.visibility = View.VISIBLE
            } else {
                holder.binding.statusContainer.root.visibility = View.GONE
            }
        } ?: run {
            holder.binding.statusContainer.root.visibility = View.GONE
        }

        holder.binding.root.setDebouncedClickListener {
            // The vibration runs on every tap, even when the checks below stop the navigation.
            VibrationUtils.getInstance().vibrate(it)
            // Navigation also needs CommerceHelper.showDialog to return false. When it returns
            // true, nothing is launched and no event is posted.
            if (context != null && greatFeedInfo.userInfo != null && !CommerceHelper.showDialog(context)) {
                val firstLoc = IntArray(2)
                holder.binding.itemAvatar.getLocationOnScreen(firstLoc)
                // measuredWidth is zero until the view has been measured. It is read on a tap,
                // after layout.
                val avatarWidth: Int = holder.binding.itemAvatar.measuredWidth
                // screen x, screen y and width of the avatar for the shared-element transition
                val userLocation = intArrayOf(firstLoc[0], firstLoc[1], avatarWidth)
                val intent = Intent(context, CommerceLikeDetailAct::class.java)
                intent.putExtra("key_detail_type", 3)
                intent.putExtra("user_liked_detail_key", greatFeedInfo.userInfo)
                intent.putExtra("key_avatar_size", userLocation)
                CommerceLikeDetailAct.startWithBundle(
                    context,
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(context, holder.binding.itemAvatar, "transition_user_image").toBundle()
                )
                // This is posted after the start call, with the userId and true. It is skipped
                // whenever the guard above fails.
                EventBus.getDefault().post(UserLikedEvent(greatFeedInfo.userId, true))
            }
        }

        holder.binding.itemName.text = greatFeedInfo.nickname

        holder.binding.itemProfile.text = greatFeedInfo.desc

        // The container is cleared on every bind because holders are reused. Without this, icons
        // from earlier items would pile up, for example two auth entries bound twice would give
        // four icons.
        holder.binding.itemAuthLayout.removeAllViews()
        if (!greatFeedInfo.authList.isNullOrEmpty()) {
            // Each entry gets a new ImageView of authIconSize square with iconMargin on its right,
            // loaded from auth.action.
            greatFeedInfo.authList?.forEach { auth ->
                val imageView = ImageView(holder.itemView.context)
                Glide.with(imageView)
                    .load(auth.action).into(imageView)

                val layoutParams =
                    LinearLayout.LayoutParams(Dimens.authIconSize, Dimens.authIconSize)
                layoutParams.rightMargin = Dimens.iconMargin

                holder.binding.itemAuthLayout.addView(imageView, layoutParams)
            }
        }

        // This is cleared for the same reason as the auth row. Each flash picture is flashIconSize
        // square, with corners rounded by flashRadius.
        holder.binding.itemPicturesLayout.removeAllViews()
        if (!greatFeedInfo.flashPointsList.isNullOrEmpty()) {
            greatFeedInfo.flashPointsList?.forEach { flash ->
                val flashImage = ImageView(holder.itemView.context)
                Glide.with(flashImage)
                    .load(flash.action)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(Dimens.flashRadius)))
                    .into(flashImage)

                val layoutParams =
                    LinearLayout.LayoutParams(Dimens.flashIconSize, Dimens.flashIconSize)
                layoutParams.rightMargin = Dimens.iconMargin

                holder.binding.itemPicturesLayout.addView(flashImage, layoutParams)
            }
        }
    }

    /**
     * The return type is nullable, but the value is always the non-null constructor argument.
     */
    fun getInfo(): GreatFeedInfo? = greatFeedInfo

    /** A message from this user arrived while the cards unfold: the avatar shows fully again. */
    fun handleReceiveMsg() = setAvatarView()

    fun setAvatarView(){
        // The alpha is reset to full. The call does nothing if no holder has been bound yet.
        mHolder?.binding?.itemAvatar?.alpha = 1.0f
    }

    override fun onExposure(context: Context, position: Int) {
        // Only the userId is sent. The context and position arguments are not used.
        ServiceRouter.get(StandoutTracker::class.java).userCardTrack(
            mapOf("receiver_user_id" to greatFeedInfo.userId)
        )
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { view ->
            ViewHolder(
                view
            )
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_great_feed_profile
    }

    /**
     * This is an inner class, so each holder keeps a reference to the model that created it.
     */
    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {

        val binding = ItemGreatFeedProfileBinding.bind(itemView)
        /**
         * The shadow is set once, when the holder is created, not on each bind. The dp values 24,
         * 10 and 9 are converted to pixels with the application context.
         */
        init {
            ShadowUtils.setShadow(
                binding.rootContent,
                DensityUtils.dpToPx(AppApplication.appContext(), 24f),
                Color.parseColor("#0a000000"),
                DensityUtils.dpToPx(AppApplication.appContext(), 10f),
                0,
                DensityUtils.dpToPx(AppApplication.appContext(), 9f)
            )
        }
    }
}
