/*
 * Applies the same equal-inset spacing scheme as the grid decoration to a
 * StaggeredGridLayoutManager: outer spans get startEdge and endEdge, neighbours are separated by
 * spacing, and each cell's cross-axis insets add up to spacingPerSpan. Orientation and span count
 * are read once from the layout manager and never refreshed, because nothing here sets spanCount
 * back to -1. The span position comes from each child's layout params instead of a span lookup.
 * Each span's inset is derived from the one last stored for the previous span.
 */
package app.gallery.transform;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
    private int startEdge;
    private int endEdge;
    private int spacing;
    // 每一项两侧偏移之和，使各列（行）分摊到相同的空间
    private int spacingPerSpan;

    /**
     * Right inset last given to each span index in vertical grids, read back when the next span is
     * offset.
     */
    private SparseIntArray leftOffsets = new SparseIntArray();
    /**
     * Bottom inset last given to each span index in horizontal grids.
     */
    private SparseIntArray topOffsets = new SparseIntArray();

    // 0 为水平方向，1 为竖直方向
    private int orientation = RecyclerView.VERTICAL;
    // -1 表示尚未从 LayoutManager 读取
    private int spanCount = -1;

    public StaggeredGridItemDecoration(int startEdge, int endEdge, int spacing) {
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.spacing = spacing;
    }

    private boolean initFromLayoutManager(RecyclerView parent) {
        // With any other layout manager spanCount stays -1, every call returns false, and children
        // keep only the offsets from super.
        if (spanCount == -1) {
            if (StaggeredGridLayoutManager.class.isInstance(parent.getLayoutManager())) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
                if (layoutManager != null) {
                    orientation = layoutManager.getOrientation();
                    spanCount = layoutManager.getSpanCount();

                    int totalSpacing = startEdge + endEdge + (spanCount - 1) * spacing;
                    // Float division cast back to int truncates: 2 spans with edges 10 and 10 and
                    // spacing 5 give a total of 25, and 25 / 2 = 12.
                    spacingPerSpan = (int) (totalSpacing * 1.0f / spanCount);
                }
            }
        }
        return spanCount != -1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!initFromLayoutManager(parent)) {
            return;
        }

        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // The cast assumes the child's params are StaggeredGridLayoutManager.LayoutParams; any other params
        // throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams sapn = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // When isFullSpan() is true, the item keeps the offsets from super.
        if (sapn.isFullSpan()) {
            return;
        }

        // In a staggered layout the span an item lands in need not follow its adapter position, so
        // the previous span's inset is whatever was last stored for it, or 0 if nothing was
        // stored.
        int spanIndex = sapn.getSpanIndex();
        // Horizontal layouts apply the scheme to the top and bottom insets.
        if (orientation == RecyclerView.HORIZONTAL) {
            if (spanIndex == 0) {
                outRect.set(outRect.left, startEdge, outRect.right, spacingPerSpan - startEdge);
                topOffsets.put(spanIndex, spacingPerSpan - startEdge);
            }

            if (spanIndex > 0) {
                int leftOffset = topOffsets.get(spanIndex - 1, 0);
                outRect.set(outRect.left, spacing - leftOffset, outRect.right, spacingPerSpan - (spacing - leftOffset));
                topOffsets.put(spanIndex, spacingPerSpan - (spacing - leftOffset));
            }

            if (spanIndex == spanCount - 1) {
                outRect.set(outRect.left, outRect.top, outRect.right, endEdge);
            }
        } else if (orientation == RecyclerView.VERTICAL) {
            // With the numbers above, span 0 gets left 10 and right 12 − 10 = 2, and span 1 gets
            // left 5 − 2 = 3 and right 12 − 3 = 9, which is then replaced by endEdge 10.
            if (spanIndex == 0) {
                outRect.set(startEdge, outRect.top, spacingPerSpan - startEdge, outRect.bottom);
                leftOffsets.put(spanIndex, spacingPerSpan - startEdge);
            }

            if (spanIndex > 0) {
                int leftOffset = leftOffsets.get(spanIndex - 1, 0);
                outRect.set(spacing - leftOffset, outRect.top, spacingPerSpan - (spacing - leftOffset), outRect.bottom);
                leftOffsets.put(spanIndex, spacingPerSpan - (spacing - leftOffset));
            }

            // The last span's trailing inset is forced to endEdge.
            if (spanIndex == spanCount - 1) {
                outRect.set(outRect.left, outRect.top, endEdge, outRect.bottom);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }
}
