package com.pelrotia.lovesnail.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of a one-row (horizontal) list: [spacing] between neighbouring items, [edgeSpacing] before
 * the first and after the last, [verticalSpacing] above and below each item.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (index == 0) edgeSpacing else 0
        outRect.right = if (index == count - 1) edgeSpacing else spacing
        outRect.top = verticalSpacing
        outRect.bottom = verticalSpacing
    }
}
