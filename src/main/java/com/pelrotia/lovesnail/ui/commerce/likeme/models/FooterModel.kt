package com.pelrotia.lovesnail.ui.commerce.likeme.models

import android.view.View
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import com.talvetra.framework.cement.CementAdapter

/** The "no more" row at the end of a people grid, as wide as [spanSize] columns. */
class FooterModel(private val spanSize: Int = 1) : CementModel<CementViewHolder>() {
    init {
        setIdFromString("commerce_footer")
    }

    override fun getLayoutRes(): Int = R.layout.commerce_item_footer

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = spanSize

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<CementViewHolder> =
        CementAdapter.IViewHolderCreator { CementViewHolder(it) }
}
