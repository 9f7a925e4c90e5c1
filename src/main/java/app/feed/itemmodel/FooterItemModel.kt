/*
 * Footer row for a Cement list. Each bind sets the bottom margin of the inner to-top view from
 * isSimple. A tap anywhere on the row runs the caller's block. The holder looks up only that one
 * view.
 */
package app.feed.itemmodel

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.utils.DensityUtils
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R

class FooterItemModel(
    val context: FragmentActivity?,
    val block: () -> Unit,
    val isSimple: Boolean = false
) : CementModel<FooterItemModel.FooterItemHolder>() {

    init {
        // Every instance gets its id from the same constant string, so all footer models share one
        // identity.
        setIdFromString("FooterItemModel")
    }

    override fun bindData(holder: FooterItemHolder) {
        super.bindData(holder)
        (holder.layoutToTopView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The margin is 85dp when isSimple is set and 40dp otherwise, converted to pixels.
            // Assigning the params back makes the view lay out again. If the params are not margin
            // params, this step is skipped.
            bottomMargin = DensityUtils.dp2px(AppApplication.getAppContext(), if (isSimple) 85f else 40f)
            holder.layoutToTopView.layoutParams = this
        }
        // The listener is set on every bind and replaces any earlier one. The clicked view is
        // ignored and only block runs.
        holder.itemView.setOnClickListener { handleClick(this, it) }
    }

    class FooterItemHolder(itemView: View) : CementViewHolder(itemView) {
        val layoutToTopView: View = itemView.findViewById(R.id.llayout_to_top)
    }

    override fun getLayoutRes(): Int = R.layout.item_user_footer

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FooterItemHolder> =
        CementAdapter.IViewHolderCreator { createViewHolder(it) }

    private fun handleClick(model: FooterItemModel, view: View) {
        model.block.invoke()
    }

    private fun createViewHolder(itemView: View): FooterItemHolder = FooterItemHolder(itemView)
}
