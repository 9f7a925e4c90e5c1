/*
 * Recycler list item that shows an empty-state view. The adapter builds VH through the creator,
 * which binds the item layout. bindData runs the optional bindCall before applying emptyData, so
 * emptyData wins over anything bindCall sets on that same view.
 */
package app.view

import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemCommonEmptyBinding

class CommonEmptyItemModel(
    val emptyData: EmptyData,  val bindCall :((vh: VH) -> Unit)? = null, val spanSize:Int = 1
):
    CementModel<CommonEmptyItemModel.VH>() {

    override fun bindData(holder: VH) {
        super.bindData(holder)
        bindCall?.invoke(holder)
        holder.vb.emptyView.setEmptyData(emptyData)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_common_empty
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return spanSize
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> {
        return CementAdapter.IViewHolderCreator { VH(it) }
    }

    class VH(v: View) : CementViewHolder(v) {
        val vb: ItemCommonEmptyBinding = ItemCommonEmptyBinding.bind(v)
    }
}
