/*
 * Binds one banner row from a BannerTaskData: its background, icon, title, highlighted subtitle
 * and colored button, with fixed hex defaults wherever the data gives no color. Two flags decide
 * whether the unread dot shows. For client-managed dots, the seen state is a per-user boolean
 * preference keyed by the banner id; bindData reads it and the tap handler writes it. A tap opens
 * the action URL when an activity is available, clears a client dot once, and then reports the
 * entrance with the dot state read at the start of the tap.
 */
package app.me.item

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import com.bumptech.glide.Glide
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.common.scheme.SchemeManager
import app.ui.binding.BannerTaskItemBinding
import analytics.point.ServiceRouter
import com.pelrotia.lovesnail.event.UpdateActivitiesRedDotEvent
import app.pay.dialog.PurchaseEvents
import app.ui.me.IMyFragmentProvider
import com.pelrotia.lovesnail.ui.me.bean.BannerTaskData
import app.utils.HighlightTextUtils
import app.utils.PrefsUtil
import app.device2.ClickGuard.setDebouncedClickListener as clickGuard
import org.greenrobot.eventbus.EventBus

class MyBannerTaskItemModel(
    val provider: IMyFragmentProvider,
    private val bannerTaskData: BannerTaskData
) :
    CementModel<MyBannerTaskItemModel.ViewHolder>(-2042462567) {

    /**
     * Rows count as the same content only when their BannerTaskData values are equal. For any
     * other model type the as? cast gives null, and null never equals the non-null data.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return (item as? MyBannerTaskItemModel)?.bannerTaskData == bannerTaskData
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: BannerTaskItemBinding = BannerTaskItemBinding.bind(itemView)
    }

    override fun bindData(holder: ViewHolder) {
        holder.binding.unreadRootLayout.setBgColor(Color.parseColor(bannerTaskData.color ?: "#F6F6F6"))
        bannerTaskData.icon?.let {
            Glide.with(holder.binding.icon).load(it)
                .into(holder.binding.icon)
        }
        holder.binding.titleText.text = bannerTaskData.title

        // Null subtitle and highlight text are replaced before highlighting, so highlightText
        // always receives strings. The textLight part is styled with R.color.black.
        val subtitleText = bannerTaskData.subtitle ?: ""

        val spannableStringBuilder: SpannableStringBuilder = HighlightTextUtils.highlightText(
            subtitleText,
            bannerTaskData.textLight ?: "",
            R.color.black,
            ""
        )
        holder.binding.descText.text = spannableStringBuilder
        holder.binding.buyButton.setBgColor(Color.parseColor(bannerTaskData.button?.bgColor ?: "#000000"))
        holder.binding.buyText.apply {
            text = bannerTaskData.button?.name
            setTextColor(Color.parseColor(bannerTaskData.button?.color ?: "#FFFFFF"))
        }

        // If showRedDot is false, the dot is hidden. If showRedDot is true and clientRedDot is
        // false, the dot is always shown. If both are true, the dot shows until the preference is
        // set. For id 7 that preference is userPrefKey("activityId7").
        if (bannerTaskData.showRedDot) {
            if (bannerTaskData.clientRedDot) {
                holder.binding.tvUnreadRedDot.visibility =
                    if (!PrefsUtil.getBoolPref(
                            AppApplication.getContext(),
                            PrefsUtil.userPrefKey("activityId" + bannerTaskData.id)
                        )
                    ) View.VISIBLE else View.GONE
            } else {
                holder.binding.tvUnreadRedDot.visibility = View.VISIBLE
            }
        } else {
            holder.binding.tvUnreadRedDot.visibility = View.GONE
        }
        // The handler reads holder views at tap time, not at bind time, so it sees the dot as any
        // earlier tap left it.
        clickGuard(holder.binding.root) {
            // read before the dot is hidden below, so is_reddot reports what the user saw
            val isReddot = if (holder.binding.tvUnreadRedDot.visibility == View.VISIBLE) "1" else "0"
            // With no activity the navigation is skipped, but the dot clearing and the report
            // below still run.
            provider.getAct()?.let {
                SchemeManager.handleUriString(it, bannerTaskData.actionUrl ?: "")
            }
            // a client-side red dot is remembered as seen once the banner is opened
            if (bannerTaskData.clientRedDot) {
                // Only the first open writes the pref and posts UpdateActivitiesRedDotEvent, so repeat taps
                // on an already-cleared dot post nothing.
                if (holder.binding.tvUnreadRedDot.visibility == View.VISIBLE) {
                    PrefsUtil.putBoolPref(
                        AppApplication.getContext(),
                        PrefsUtil.userPrefKey("activityId" + bannerTaskData.id),
                        true
                    )
                    holder.binding.tvUnreadRedDot.visibility = View.GONE
                    EventBus.getDefault().post(UpdateActivitiesRedDotEvent())
                }
            }

            // This report is sent on every tap, whether or not navigation or dot clearing
            // happened. activity_type carries the banner id.
            ServiceRouter.getService(PurchaseEvents::class.java).activityEntranceAboutme(
                mapOf(
                    "activity_type" to bannerTaskData.id,
                    "is_reddot" to isReddot
                )
            )
        }
    }

    /**
     * Each holder binds BannerTaskItemBinding to its view once, in its constructor.
     */
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { view -> ViewHolder(view) }
    }

    override fun getLayoutRes(): Int = R.layout.item_my_banner_task
}

/** The banner's red dot under the name this row uses. */
private val BannerTaskItemBinding.tvUnreadRedDot get() = unreadDot
