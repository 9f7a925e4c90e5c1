package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间隙计算类
 */
public class SpacingItemDecoration extends RecyclerView.n_2 {
    private int spacing;
    private int spanCount;

    public SpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void g(Rect outRect, View view, RecyclerView parent, RecyclerView.b0 state) {
        // Only index spanCount - 1 gets right spacing; all others get none. With spanCount 1,
        // index 0 takes the first branch, so nothing gets spacing.
        int index = parent.p0(view);

        if (index == 0) {
            outRect.left = 0;
            outRect.right = 0;
        } else if (index == spanCount - 1) {
            outRect.left = 0;
            outRect.right = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
