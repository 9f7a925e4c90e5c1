package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间隙计算类
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public SpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every column of a row but the last gets the gap on its right; a single column gets none.
        int index = parent.getChildAdapterPosition(view);

        outRect.left = 0;
        outRect.right = (spanCount <= 1 || index < 0 || index % spanCount == spanCount - 1) ? 0 : spacing;
    }
}
