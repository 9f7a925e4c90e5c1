/*
 * Renders a VIP promotion card in the great feed and reports its tracking events. bindData fills
 * the description text and wires the buy button to a tracking call followed by navigation to the
 * VIP purchase flow, while onExposure sends a separate exposure event. The bound holder is kept in
 * mHolder between bindData and unbind so that getRootView can return its item view.
 */
package app.ui.greatfeed.itemmodel

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.point.ServiceRouter
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.view.shadow.ShadowUtils
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.common.scheme.GotoCommon
import app.ui.binding.VipLeadItemBinding
import app.device2.setDebouncedClickListener
import app.view.CommonUtil
import app.tracking.standout.StandoutTracker
import app.utils.DensityUtils
import app.utils.HighlightTextUtils

class GreatFeedVipLeadModel(
    val context: FragmentActivity?,
    val vipCardDesc: String?,
    val vipCardDescLightText: String?
) : GreatFeedBaseModel<GreatFeedVipLeadModel.ViewHolder>() {

    /**
     * Set by bindData and cleared by unbind, so getRootView yields null for a model that is not
     * currently bound.
     */
    private var mHolder: ViewHolder? = null

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        mHolder = holder
        // Assigned first so that a null description still overwrites text left on a recycled view;
        // the styled text below replaces it only when the description is non-null.
        holder.binding.itemDesc.text = vipCardDesc
        vipCardDesc?.run {
            // Lets any clickable spans in the built text respond to taps.
            holder.binding.itemDesc.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.itemDesc.text = CommonUtil.getLightSpannableString(
                this,
                vipCardDescLightText,
                HighlightTextUtils.getWeightSpan(0.9f, Color.parseColor("#ff000000"))
            )
        }

        holder.binding.buyButton.setDebouncedClickListener {
            // A null context makes the tap do nothing; otherwise the confirm event is tracked
            // before navigation starts.
            context?.run {
                ServiceRouter.get(StandoutTracker::class.java).memberGuideConfirmTrack(mapOf<String, Any>())
                GotoCommon.goBuyVip(this, "11", "standout_last")
            }
        }
    }

    override fun getRootView(): View? = mHolder?.itemView

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        mHolder = null
    }

    override fun onExposure(context: Context, position: Int) {
        ServiceRouter.get(StandoutTracker::class.java).memberGuideTrack(mapOf<String, Any>())
    }

    override fun getLayoutRes(): Int = R.layout.item_great_feed_vip_lead

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { view -> ViewHolder(view) }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = VipLeadItemBinding.bind(itemView)

        /**
         * Runs once per created holder, not per bind, so the shadow stays on the card across
         * rebinds.
         */
        init {
            ShadowUtils.applyShadow(
                binding.rootContent,
                Color.parseColor("#00ffffff"),
                DensityUtils.dpToPx(AppApplication.getAppContext(), 24f),
                Color.parseColor("#0a000000"),
                DensityUtils.dpToPx(AppApplication.getAppContext(), 10f),
                0,
                DensityUtils.dpToPx(AppApplication.getAppContext(), 9f)
            )
        }
    }

}
