package com.pelrotia.lovesnail.ui.post.item

import android.view.View
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import com.talvetra.framework.cement.CementAdapter

/** The row a filtered moments tab (my likes / likes me) shows when it has no moments. */
class MomentEmptyItemModel : CementModel<CementViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.moment_empty_sub_view

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<CementViewHolder> =
        CementAdapter.IViewHolderCreator { view: View -> CementViewHolder(view) }
}
