package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * ListView base of the app's lists: {@link #initView()} runs once from every constructor, scroll
 * events reach {@link #handleScrollStateChanged} and any listeners added with
 * {@link #addOnScrollListener}, and {@link #getDataCount()} counts adapter rows without headers
 * and footers.
 */
public class HandyListView extends ListView {
    private final ArrayList<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();
    private boolean scrolling;
    private AbsListView.OnScrollListener plainScrollListener;

    public HandyListView(Context context) {
        super(context);
        init();
    }

    public HandyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HandyListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrolling = scrollState != SCROLL_STATE_IDLE;
                handleScrollStateChanged(view, scrollState);
                for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                    scrollListeners.get(i).onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                    scrollListeners.get(i).onScroll(view, first, visible, total);
                }
            }
        });
        initView();
    }

    /** Sets up the list; subclasses extend it. */
    public void initView() {
        setFooterDividersEnabled(false);
    }

    /** Called for every scroll state change. */
    public void handleScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** A plain scroll listener set on the list is kept alongside the list's own. */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        removeOnScrollListener(plainScrollListener);
        plainScrollListener = l;
        addOnScrollListener(l);
    }

    public void addOnScrollListener(AbsListView.OnScrollListener l) {
        if (l != null && !scrollListeners.contains(l)) {
            scrollListeners.add(l);
        }
    }

    public void removeOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListeners.remove(l);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /** The adapter set on the list, without the header/footer wrapper. */
    public ListAdapter getBaseAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /** Rows of data, headers and footers not counted. */
    public int getDataCount() {
        ListAdapter adapter = getBaseAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }
}
