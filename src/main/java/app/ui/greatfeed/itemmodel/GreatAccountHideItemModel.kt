/*
 * Renders a feed card showing the given des text as its tip, with a shadowed content area. Its
 * close button posts an AccountHideEvent carrying 0 and then a FeedRefreshEvent, and leaves the
 * handling of both to their subscribers. The shadow is set once when a holder is created, not on
 * each bind.
 */
package app.ui.greatfeed.itemmodel

import android.graphics.Color
import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemAccountHideGreatBinding
import app.config2.AccountHideEvent
import app.config2.FeedRefreshEvent
import app.utils.DensityUtils
import com.view.shadow.ShadowUtils
import org.greenrobot.eventbus.EventBus

class GreatAccountHideItemModel(val des: String) :CementModel<GreatAccountHideItemModel.ViewHolder>(-151354988) {
    override fun getLayoutRes(): Int {
        return R.layout.item_account_hide_great
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.tvTips.text = des
        // The listener is set again on every bind, so a recycled holder always posts for the model
        // now bound to it.
        holder.binding.btnClose.setOnClickListener {
            // The hide event is posted before the refresh request, so subscribers receive them in
            // that order.
            EventBus.getDefault().post(AccountHideEvent(0))
            EventBus.getDefault().post(FeedRefreshEvent())
        }
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { ViewHolder(it) }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView){
        val binding :ItemAccountHideGreatBinding = ItemAccountHideGreatBinding.bind(itemView)
        init {
            // The shadow sizes are given in dp and converted to pixels with the application
            // context, so they do not depend on any one screen.
            ShadowUtils.setShadow(binding.llayoutContentRoot, Color.parseColor("#ffffff"),
                DensityUtils.dp2px(AppApplication.appContext, 24f),
                Color.parseColor("#0a000000"), DensityUtils.dp2px(AppApplication.appContext, 10f),
                0, DensityUtils.dp2px(AppApplication.appContext, 9f))
        }
    }
}
