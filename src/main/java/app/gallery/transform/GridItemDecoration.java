/*
 * Spaces the cells of a GridLayoutManager grid so the outer edges get startEdge and endEdge,
 * neighbouring cells are separated by spacing, and every cell takes the same total cross-axis
 * inset. On first use it reads orientation, span count and span lookup from the layout manager and
 * caches them, and setSpacing clears that cache. Each span's inset is derived from the inset
 * recorded for the previous span, so cells are expected to be offset in span order.
 */
package app.gallery.transform;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int startEdge;
    private int endEdge;
    private int spacing;
    // 每一项两侧偏移之和，使各列（行）分摊到相同的空间
    private int spacingPerSpan;
    /**
     * Doubles as the initialised flag: non-null means the cached orientation, span count and
     * per-span inset are valid.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    /**
     * Maps a span index to the right inset last given to that span in vertical grids; the next
     * span's left inset is spacing minus this value.
     */
    private SparseIntArray leftOffsets = new SparseIntArray();
    /**
     * Same bookkeeping for horizontal grids, holding the bottom inset of each span.
     */
    private SparseIntArray topOffsets = new SparseIntArray();

    // 0 为水平方向，1 为竖直方向
    private int orientation = RecyclerView.VERTICAL;
    private int spanCount = 1;

    public GridItemDecoration(int startEdge, int endEdge, int spacing) {
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.spacing = spacing;
    }

    private boolean initFromLayoutManager(RecyclerView parent) {
        // Reads the layout manager only while the cache is empty and the layout manager is a
        // GridLayoutManager; with any other layout manager the cache stays empty and no offsets
        // are applied.
        if (spanSizeLookup == null && GridLayoutManager.class.isInstance(parent.getLayoutManager())) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (layoutManager != null) {
                orientation = layoutManager.getOrientation();
                spanCount = layoutManager.getSpanCount();
                spanSizeLookup = layoutManager.getSpanSizeLookup();

                int totalSpacing = startEdge + endEdge + (spanCount - 1) * spacing;
                // Truncated to int: start 16, end 16, spacing 8 and 3 spans give 48 / 3 = 16 per
                // span, while a total of 50 would also give 16 and drop the remainder.
                spacingPerSpan = (int) (totalSpacing * 1.0f / spanCount);
            }
        }
        return spanSizeLookup != null;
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

        int spans = spanSizeLookup.getSpanSize(position);
        // Items spanning the whole row or column keep the offsets from super.
        if (spans == spanCount) {
            return;
        }

        int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
        // Horizontal grids stack spans top to bottom, so the same scheme runs on the top and
        // bottom insets.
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
            // With the numbers above, span 0 gets left 16 and right 0, span 1 gets left 8 − 0 = 8
            // and right 16 − 8 = 8, and span 2 gets left 8 − 8 = 0 and right 16, so each cell's
            // insets add up to 16.
            if (spanIndex == 0) {
                outRect.set(startEdge, outRect.top, spacingPerSpan - startEdge, outRect.bottom);
                leftOffsets.put(spanIndex, spacingPerSpan - startEdge);
            }

            if (spanIndex > 0) {
                // A span whose predecessor has not been recorded yet reads 0, which gives it a
                // left inset of the full spacing.
                int leftOffset = leftOffsets.get(spanIndex - 1, 0);
                outRect.set(spacing - leftOffset, outRect.top, spacingPerSpan - (spacing - leftOffset), outRect.bottom);
                leftOffsets.put(spanIndex, spacingPerSpan - (spacing - leftOffset));
            }

            // The last span's right inset is forced to endEdge instead of the computed remainder.
            if (spanIndex == spanCount - 1) {
                outRect.set(outRect.left, outRect.top, endEdge, outRect.bottom);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }

    /**
     * Clearing the lookup makes the next getItemOffsets call re-read the layout manager and
     * recompute spacingPerSpan with the new spacing.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        spanSizeLookup = null;
    }
}
