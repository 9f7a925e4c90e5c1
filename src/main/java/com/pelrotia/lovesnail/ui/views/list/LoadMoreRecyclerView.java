package com.pelrotia.lovesnail.ui.views.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** The chat message list; tells its listener each time a finger moves over it. */
public class LoadMoreRecyclerView extends RecyclerView {

    /** Called on every move of a touch on the list. */
    public interface OnRecycleViewMoveListener {
        void onMove();
    }

    private OnRecycleViewMoveListener moveListener;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecycleViewMoveListener(OnRecycleViewMoveListener listener) {
        moveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && moveListener != null) {
            moveListener.onMove();
        }
        return super.onTouchEvent(e);
    }
}
