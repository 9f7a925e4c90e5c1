/*
 * Places items from a single scroll offset rather than from child positions. fill puts item i at
 * the centre plus i item sizes minus the offset, adds only the items that overlap the visible
 * span, and hands each one to the transformer. scrollToPosition(rv, position) must come first: it
 * installs this manager, a LinearSnapHelper and an idle listener that selects the centred item,
 * and recyclerView is uninitialised until then. The selection listener hears a new selection when
 * scrolling stops and after each real layout.
 */
package com.pelrotia.lovesnail.ui.views

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A carousel: items in one row ([orientation] 0) or column (1), all of the first item's size, the
 * selected one in the middle; a fling snaps to an item, which becomes the selected one. Attach it
 * with [scrollToPosition] (list, first selected position).
 */
class GalleryLayoutManager(private val orientation: Int) : RecyclerView.LayoutManager(),
    RecyclerView.SmoothScroller.ScrollVectorProvider {

    /** The attached list. */
    lateinit var recyclerView: RecyclerView
        private set

    /** Gets each laid-out item with its distance from the centre in item sizes (-1..1). */
    interface ItemTransformer {
        fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float)
    }

    /**
     * -1 until a position is set; onLayoutChildren replaces any out-of-range value with the
     * centred item.
     */
    var curSelectedPosition = -1
        private set
    private var transformer: ItemTransformer? = null
    private var selectedListener: ((RecyclerView, View, Int) -> Unit)? = null
    /** How far the list is scrolled: item 0 centred = 0, item i centred = i * item size. */
    private var offset = 0
    /**
     * Taken from the first item's measured size along the scroll axis at the first layout with
     * items, and not measured again; it is at least 1, so later divisions by it cannot be by zero.
     */
    private var itemSize = 0
    private val horizontal get() = orientation == 0

    fun setLayoutTransformer(t: ItemTransformer?) {
        transformer = t
    }

    fun setOnItemSelectedListener(l: (recyclerView: RecyclerView, item: View, position: Int) -> Unit) {
        selectedListener = l
    }

    /** Attaches to [rv] with [position] selected (centred). */
    fun scrollToPosition(rv: RecyclerView, position: Int) {
        recyclerView = rv
        // Negative positions count as 0. An offset of -1 tells the next layout to derive the
        // offset from the selection once the item size is known.
        curSelectedPosition = position.coerceAtLeast(0)
        offset = -1
        rv.layoutManager = this
        // Cleared first because attachToRecyclerView refuses a list that already has a fling
        // listener.
        rv.onFlingListener = null
        LinearSnapHelper().attachToRecyclerView(rv)
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // When scrolling stops, after a drag or a snap, the item nearest the centre
                // becomes the selected one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) select(centredPosition())
            }
        })
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = horizontal

    override fun canScrollVertically() = !horizontal

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // Item 0 is measured once to learn the item size, and every item is then laid out at that
        // size along the scroll axis.
        if (itemSize == 0) {
            val first = recycler.getViewForPosition(0)
            measureChildWithMargins(first, 0, 0)
            itemSize = (if (horizontal) getDecoratedMeasuredWidth(first) else getDecoratedMeasuredHeight(first)).coerceAtLeast(1)
            recycler.recycleView(first)
        }
        // Example: selection 3 and item size 200 give offset 600, which centres item 3.
        if (offset < 0) offset = curSelectedPosition.coerceIn(0, itemCount - 1) * itemSize
        // Clamped so that neither end of the list scrolls past the centre, also after the item
        // count shrinks.
        offset = offset.coerceIn(0, maxOffset())
        fill(recycler)
        if (curSelectedPosition < 0 || curSelectedPosition >= itemCount) curSelectedPosition = centredPosition()
        // Pre-layout passes are skipped, so the listener only hears about the real layout.
        if (!state.isPreLayout) findViewByPosition(curSelectedPosition)?.let { v ->
            if (::recyclerView.isInitialized) selectedListener?.invoke(recyclerView, v, curSelectedPosition)
        }
    }

    /**
     * The offset at which the last item is centred: 5 items of 200 give 800.
     */
    private fun maxOffset() = (itemCount - 1).coerceAtLeast(0) * itemSize

    private fun mainSize() = if (horizontal) width else height

    /** Lays out the items that show at the current offset, and transforms them. */
    private fun fill(recycler: RecyclerView.Recycler) {
        // Everything attached is scrapped and the visible items are added again, so each fill
        // rebuilds the visible set from the offset alone.
        detachAndScrapAttachedViews(recycler)
        val centre = mainSize() / 2
        for (i in 0 until itemCount) {
            // With a 1000 px span, item size 200 and offset 600, item 3 starts at 500 - 100 + 600
            // - 600 = 400 and sits centred. Item 0 starts at -200 and item 6 at 1000; both touch
            // an edge and are still added, but item 7 at 1200 is skipped.
            val start = centre - itemSize / 2 + i * itemSize - offset
            if (start + itemSize < 0 || start > mainSize()) continue
            val v = recycler.getViewForPosition(i)
            addView(v)
            measureChildWithMargins(v, 0, 0)
            if (horizontal) {
                // Centred across the scroll axis.
                val top = (height - getDecoratedMeasuredHeight(v)) / 2
                layoutDecoratedWithMargins(v, start, top, start + itemSize, top + getDecoratedMeasuredHeight(v))
            } else {
                val left = (width - getDecoratedMeasuredWidth(v)) / 2
                layoutDecoratedWithMargins(v, left, start, left + getDecoratedMeasuredWidth(v), start + itemSize)
            }
            // The signed distance of the item's centre from the view's centre, in item sizes: in
            // the example, item 4 gives +1 and item 2 gives -1, and items further out are clamped
            // to ±1.
            val fraction = ((start + itemSize / 2 - centre).toFloat() / itemSize).coerceIn(-1f, 1f)
            transformer?.transformItem(this, v, fraction)
        }
        // Scrapped views that were not added back are recycled rather than left detached.
        for (v in recycler.scrapList.toList()) recycler.recycleView(v.itemView)
    }

    private fun scrollBy(d: Int, recycler: RecyclerView.Recycler): Int {
        // Nothing scrolls before anything is laid out.
        if (childCount == 0 || d == 0) return 0
        // Returns the distance actually moved after clamping: at offset 750 with a maximum of 800,
        // a scroll of 100 consumes 50, which tells RecyclerView that the edge was reached.
        val target = (offset + d).coerceIn(0, maxOffset())
        val consumed = target - offset
        offset = target
        fill(recycler)
        return consumed
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dx, recycler)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dy, recycler)

    /** The item nearest the centre. */
    private fun centredPosition(): Int =
        if (itemSize == 0 || itemCount == 0) 0 else ((offset + itemSize / 2) / itemSize).coerceIn(0, itemCount - 1)

    private fun select(position: Int) {
        // Selecting the current item again does not call the listener.
        if (position == curSelectedPosition) return
        curSelectedPosition = position
        findViewByPosition(position)?.let { v -> selectedListener?.invoke(recyclerView, v, position) }
    }

    override fun scrollToPosition(position: Int) {
        if (position !in 0 until itemCount) return
        curSelectedPosition = position
        // Before the first measurement the offset is left for onLayoutChildren to derive, as at
        // attach time.
        offset = if (itemSize == 0) -1 else position * itemSize
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Ends with the item centred (a plain scroller stops once it shows, and the snap goes back).
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns the move that puts the item's centre on the box's centre.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        // Only the sign matters: the vector points forward when the target lies past the current
        // offset.
        val dir = if (targetPosition * itemSize > offset) 1f else -1f
        return if (horizontal) PointF(dir, 0f) else PointF(0f, dir)
    }

    /** How far [position] is from the centre, in item sizes (0 = centred). */
    fun distanceFromCentre(position: Int): Float =
        if (itemSize == 0) 0f else abs(position * itemSize - offset).toFloat() / itemSize
}
