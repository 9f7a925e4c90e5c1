package com.pelrotia.lovesnail.ui.post.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup
import app.ui.imagegrid.GridAdapter

/**
 * The picture grid of a moment: one picture large, two or four in two columns, otherwise three
 * columns. Cells come from a [GridAdapter] and keep the size [getImageSize] gives.
 */
class NineGridlayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var columns = 3

    /** Sizes this grid's width for [items] (the cells stay square). */
    fun setWidth(items: List<*>?) {
        val n = items?.size ?: 0
        columns = columnsFor(n)
        val cols = minOf(columns, maxOf(n, 1))
        val width = cols * getImageSize(items) + (cols - 1) * GAP
        layoutParams = (layoutParams ?: LayoutParams(width, LayoutParams.WRAP_CONTENT)).also { it.width = width }
    }

    /** Replaces the cells with the adapter's views, in order. */
    fun setAdapter(adapter: GridAdapter<*>) {
        removeAllViews()
        columns = columnsFor(adapter.count)
        for (i in 0 until adapter.count) addView(adapter.createView(i), generateDefaultLayoutParams())
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var rowW = 0
        var rowH = 0
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (i % columns == 0 && i > 0) {
                width = maxOf(width, rowW - GAP)
                height += rowH + GAP
                rowW = 0
                rowH = 0
            }
            rowW += child.measuredWidth + GAP
            rowH = maxOf(rowH, child.measuredHeight)
        }
        width = maxOf(width, rowW - GAP)
        height += rowH
        setMeasuredDimension(resolveSize(maxOf(width, 0), widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        var y = 0
        var rowH = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (i % columns == 0 && i > 0) {
                x = 0
                y += rowH + GAP
                rowH = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + GAP
            rowH = maxOf(rowH, child.measuredHeight)
        }
    }

    companion object {
        private val density get() = Resources.getSystem().displayMetrics.density
        private val GAP get() = (4 * density).toInt()

        private fun columnsFor(n: Int) = when (n) {
            1 -> 1
            2, 4 -> 2
            else -> 3
        }

        /** The side of one cell in px for a grid of [items]: the row (screen less 32dp margins) split by the columns; one picture takes two thirds. */
        @JvmStatic
        fun getImageSize(items: List<*>?): Int {
            val n = items?.size ?: 0
            val row = Resources.getSystem().displayMetrics.widthPixels - (32 * density).toInt()
            if (n <= 1) return row * 2 / 3
            val cols = columnsFor(n)
            return (row - (cols - 1) * GAP) / cols
        }
    }
}
