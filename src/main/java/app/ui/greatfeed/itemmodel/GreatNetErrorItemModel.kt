/*
 * Shows a network-error card whose close button hands control back to the owner through the
 * btnClick callback passed in at construction. The view holder binds the layout and applies a
 * shadow to its content root once, when it is created; bindData only attaches the click listener.
 */
package app.ui.greatfeed.itemmodel

import android.graphics.Color
import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.view.shadow.ShadowUtils
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.GreatNetErrorBinding
import app.utils.DensityUtils

class GreatNetErrorItemModel(val btnClick: (() -> Unit)?) :
    CementModel<GreatNetErrorItemModel.ViewHolder>(1784537790) {

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

        // Re-attached on every bind, so a recycled holder calls the callback of the model last
        // bound to it; a null callback makes the tap a no-op.
        holder.binding.closeButton.setOnClickListener { btnClick?.invoke() }
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_great_net_error

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = GreatNetErrorBinding.bind(itemView)

        init {

            // The dp sizes are converted to pixels through the application context when the holder
            // is created, so they follow the device density.
            ShadowUtils.applyShadow(
                binding.contentRoot,
                Color.parseColor("#ffffff"),
                DensityUtils.dpToPx(AppApplication.getAppContext(), 24f),
                Color.parseColor("#0a000000"),
                DensityUtils.dpToPx(AppApplication.getAppContext(), 10f),
                0,
                DensityUtils.dpToPx(AppApplication.getAppContext(), 9f)
            )
        }

    }
}
