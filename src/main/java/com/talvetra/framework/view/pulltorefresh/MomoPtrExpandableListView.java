/*
 * Expandable list that adds pull-to-refresh through an external SwipeRefreshLayout, a load-more
 * footer, and a floating group header drawn over the top rows. A refresh, whether the user pulls
 * or startRefresh fires after a 300 ms delay, ends in ptrListener.onShown. Reaching the last item
 * when scrolling stops, or tapping the footer, calls ptrListener.onHidden once canLoadMore passes,
 * and the caller reports back through finishRefresh, showLoadMoreNoMore or showLoadMoreError. The
 * footer stays hidden until finishRefresh or a size change reveals it. The floating header is
 * measured in onMeasure, placed on every scroll and layout from the adapter's sticky state, drawn
 * last in dispatchDraw and hit-tested in onTouchEvent.
 */
package com.talvetra.framework.view.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.android.view.HandyExpandableListView;

import app.framework.config.AppResourceIds;
import app.ui.adapter.StickyHeaderExpandableListAdapter;
import ui.callback.Callback;

public class MomoPtrExpandableListView extends HandyExpandableListView {
    /**
     * The three STATE constants are the values compared against the adapter's getStickyState in
     * updateFloatingHeader: 0 hides the header, 1 pins it at the top and 2 lets the next group
     * push it upward.
     */
    public interface FloatingGroupCallback {
        int STATE_PINNED = 1;
        int STATE_HIDDEN = 0;
        int STATE_PUSHED = 2;

        void drawFloatingView(View floatView, int position1, int position2, int visableAlpha);

        int getFloatingState(int group, int child);

        void updateFloatingGroup(int group, int child);

        int getGroupHeight(int pos);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(View headerView, int position);
    }

    /**
     * Full opacity; the alpha passed to bindStickyHeader runs from 0 up to this value.
     */
    private static final int MAX_ALPHA = 255;
    /**
     * Public and writable directly, but only setSupportLoadMore also creates or hides the footer
     * to match. initScrollListener overwrites both flags from isRefreshSupported and
     * isLoadMoreSupported.
     */
    public boolean supportLoadMore = true;
    public boolean supportSwipeRefresh = true;

    public boolean enableFloatingGroup = false;

    private Callback ptrListener;

    /**
     * Starts a load only when the last adapter item is on screen; dispatchOnScrollStateChanged
     * calls this when scrolling settles.
     */
    public void checkLoadMoreOnScroll() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // Item count leaves out headers and footers, and the last visible position is shifted into
        // the same range. Example: 25 rows with 1 header and 1 footer give 23 items. With the
        // footer row at position 24 last visible, 24 − 1 = 23 ≥ 22, so loading starts; with
        // position 20 last visible, 19 < 22 and nothing happens.
        int itemCount = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        int lastVisibleItemPosition = getLastVisiblePosition() - getHeaderViewsCount();
        if (lastVisibleItemPosition < (itemCount - 1)) {
            return;
        }
        loadMore();
    }

    /**
     * Posted by startRefresh. isRunning also serves as a cancel flag: it is set true before
     * posting and cleared by onDetachedFromWindow, so a run that fires after detach returns at
     * once.
     */
    public class RefreshRunnable implements Runnable {
        public boolean isRunning = false;

        private RefreshRunnable() {
        }

        public void run() {
            // Reads the outer field, which holds this same instance, because startRefresh creates
            // only one.
            if (!MomoPtrExpandableListView.this.refreshRunnable.isRunning) {
                return;
            }
            isRunning = true;
            // Turning the spinner on first also keeps canLoadMore refusing loads until
            // finishRefresh turns it off.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            isRunning = false;
        }

    }

    /**
     * With force false the footer is always hidden. With force true it shows only when
     * loadMoreVisible and supportLoadMore are set and the list has at least one group; otherwise
     * it is hidden too.
     */
    private void updateLoadMoreVisibility(boolean force) {
        if (force) {
            boolean isEmpty = getGroupCount() == 0;
            if (loadMoreVisible && supportLoadMore && loadMoreButton != null && !isEmpty) {// 没内容不显示加载更多
                loadMoreButton.setVisibility(View.VISIBLE);
            } else if (loadMoreButton != null) {
                loadMoreButton.setVisibility(View.GONE);
            }
        } else if (loadMoreButton != null) {
            loadMoreButton.setVisibility(View.GONE);
        }
    }

    /***
     * 开始刷新的runniable
     */
    private RefreshRunnable refreshRunnable;

    /**
     * The caller's wish to show the footer, recorded by the visibility setters;
     * updateLoadMoreVisibility applies it again after a refresh or resize.
     */
    private boolean loadMoreVisible = true;

    /**
     * Example: 64 dp at a density of 3.0 gives 192 px, rounded to the nearest pixel.
     */
    private int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public MomoPtrExpandableListView(Context context) {
        super(context);
    }

    public MomoPtrExpandableListView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public MomoPtrExpandableListView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public MomoPtrExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private SwipeRefreshLayout refreshLayout;

    /**
     * Read by initScrollListener to reset supportSwipeRefresh; an override returning false turns
     * pull-to-refresh off.
     */
    public boolean isRefreshSupported() {
        return true;
    }

    /**
     * Read by initScrollListener to reset supportLoadMore, which decides whether the footer is
     * created.
     */
    public boolean isLoadMoreSupported() {
        return true;
    }

    /**
     * The footer is marked as loading before the callback, so a second scroll-stop or tap is
     * blocked by the isLoading check in canLoadMore until the caller ends the load.
     */
    private void loadMore() {
        if (!canLoadMore()) {
            return;
        }
        loadMoreButton.startLoading(true);
        if (ptrListener != null) {
            Log4Android.getInstance().warn("kori------onLoadMore 开始回调");
            ptrListener.onHidden();
        }
    }

    /**
     * Checks run in order: no load during a refresh; none when load-more is off or the footer was
     * never created; none when the footer is disabled, hidden or already loading.
     */
    private boolean canLoadMore() {
        // 刷新时后续的监听不回调
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            Log4Android.getInstance().info("kori===* 正在刷新，不能加载更多");
            return false;
        }
        if (!supportLoadMore || loadMoreButton == null) {
            Log4Android.getInstance().warn("kori------onLoadMore 没有开启加载更多");
            return false;
        }

        if (!loadMoreButton.isEnabled()) { //设置加载更多按钮是否可用
            Log4Android.getInstance().info("kori===* loadMoreButton.isEnabled() FALSE");
            return false;
        }
        if (loadMoreButton.getVisibility() != VISIBLE || loadMoreButton.isLoading()) {
            Log4Android.getInstance().info("kori===* is loading more : " + loadMoreButton.isLoading() + "  返回");
            return false;
        }
        if (loadMoreButton.isLoading()) {
            Log4Android.getInstance().warn("kori------onLoadMore 已经在加载中，返回");
            return false;
        }

        return true;
    }

    /**
     * Creates the footer at most once, and later calls only change its visibility. The button sits
     * in a full-size FrameLayout added as a list footer, and it starts hidden until
     * updateLoadMoreVisibility(true) runs.
     */
    private void ensureLoadMoreFooter() {
        //使能上拉加载更多功能
        if (supportLoadMore) {
            if (loadMoreButton == null) {
                loadMoreButton = (LoadMoreButton) LayoutInflater.from(getContext()).inflate(AppResourceIds.LayoutResourceIds.LOAD_MORE_LAYOUT, this, false);
                loadMoreButton.setOnLoadMoreClickListener(new LoadMoreButton.OnLoadMoreClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log4Android.getInstance().info("kori-----load More Button click");
                        loadMore();
                    }
                });
                FrameLayout footerWrapper = new FrameLayout(getContext());
                footerWrapper.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));//FrameLayout的宽高全屏，包含内容LoadMoreButton
                footerWrapper.addView(loadMoreButton);
                addFooterView(footerWrapper);
            }
            updateLoadMoreVisibility(false);
        } else if (loadMoreButton != null) {
            //关闭上拉加载更多功能
            loadMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前屏幕上的第一个GROUP或者CHILD来更新浮动HEADER
     */
    public void updateFloatingHeader(int group, int child) {
        // Does nothing until a header view and a sticky adapter with groups are set; in that case
        // headerDrawn keeps its previous value.
        if (floatingHeaderView == null || floatingAdapter == null || floatingAdapter.getGroupCount() == 0) {
            return;
        }

        int state = floatingAdapter.getStickyState(group, child);
        switch (state) {
            case FloatingGroupCallback.STATE_HIDDEN:
                headerDrawn = false;
                break;
            case FloatingGroupCallback.STATE_PUSHED: {
                int offset = 0;
                View pushedView = this.getChildAt(0);
                // The bottom of the first visible row tells how far the next group has pushed the
                // header. Example: a header height of 40 and a row bottom of 30 give offset −10
                // and alpha (40 − 10) × 255 / 40 = 191 with integer division, so the header sits
                // 10 px above the top, partly faded. At a bottom of 40 or more it stays at 0 with
                // alpha 255.
                int dist = pushedView.getBottom();
                int height = floatingHeaderView.getHeight();
                int factor = MAX_ALPHA;
                if (dist < height) {
                    offset = dist - height;
                    factor = (height + offset) * MAX_ALPHA / height;
                }
                floatingAdapter.bindStickyHeader(floatingHeaderView, group, child, factor);
                // 如果MOVETOP == offset，自己就不移动，不然太浪费时间
                if (floatingHeaderView.getTop() != offset) {
                    floatingHeaderView.layout(0, offset, headerWidth, headerHeight + offset);
                }
                headerDrawn = true;
                // needsRequestLayout starts true, so one requestLayout follows the first time a
                // header is drawn.
                if (needsRequestLayout) {
                    this.requestLayout();
                    needsRequestLayout = false;
                }
                break;
            }
            case FloatingGroupCallback.STATE_PINNED:
                floatingAdapter.bindStickyHeader(floatingHeaderView, group, child, MAX_ALPHA);
                // 如果MOVETOP == offset，自己就不移动，不然太浪费时间
                if (floatingHeaderView.getTop() != 0) {
                    floatingHeaderView.layout(0, 0, headerWidth, headerHeight);
                }
                headerDrawn = true;
                if (needsRequestLayout) {
                    this.requestLayout();
                    needsRequestLayout = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cleared after the first drawn header asks for layout; nothing in this class sets it back to
     * true.
     */
    private boolean needsRequestLayout = true;

    /**
     * Position of the latest ACTION_DOWN, used by the ACTION_UP check to decide whether the
     * gesture was a header tap.
     */
    private float lastTouchX;

    private float lastTouchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every down is recorded, so an up is judged by its own gesture's down even when the
        // header only appeared during the drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
        }
        if (!headerDrawn) {// 没有画出来就不需要处理了
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            // A down inside the header box is consumed, so the list does not start a press or a
            // scroll under the header.
            case MotionEvent.ACTION_DOWN: {
                // 如果按下的位置超过了HEADER的位置，就不处理了
                if (lastTouchX > headerWidth || lastTouchY > headerHeight) {
                    return super.onTouchEvent(event);
                }
                return true;
            }

            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                float xSub = Math.abs(x - lastTouchX);
                float ySub = Math.abs(y - lastTouchY);
                // A tap counts as a header click only when both the down and the up fall inside
                // the header box. Example: with a 720×96 header, a down at (100, 50) and an up at
                // (120, 60) is a click, while an up at (120, 200) falls through to the list.
                if (x <= headerWidth && y <= headerHeight && lastTouchX <= headerWidth && lastTouchY <= headerHeight
                        && xSub <= headerWidth && ySub <= headerHeight) {
                    if (this.floatingHeaderView != null) {
                        onHeaderClicked();
                    }
                    return true;
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void onHeaderClicked() {
        if (headerClickListener != null) {
            // The group is taken from the first visible flat row, the same row dispatchOnScroll
            // uses to update the header.
            long pos = getExpandableListPosition(getFirstVisiblePosition());
            int group = ExpandableListView.getPackedPositionGroup(pos);
            headerClickListener.onHeaderClick(this.floatingHeaderView, group);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so the floating header covers them. It is not a real child, so
        // drawChild uses the manual layout set in onLayout and updateFloatingHeader.
        super.dispatchDraw(canvas);
        if (headerDrawn) {
            drawChild(canvas, floatingHeaderView, getDrawingTime());
        }
    }

    /*-------------------------下面是公开的对外接口-------------------------*/

    public void finishRefresh() {
        Log4Android.getInstance().info("kori-----refreshComplete 结束下拉刷新");
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Running with force here is the first point at which the footer can become visible after
        // ensureLoadMoreFooter hid it.
        updateLoadMoreVisibility(true);
    }

    /***
     * 显示加载更多无更多数据
     */
    public void showLoadMoreNoMore() {
        if (loadMoreButton != null) {
            loadMoreButton.showNoMore();
        }
    }

    /***
     * 显示加载更多失败
     */
    public void showLoadMoreError() {
        if (loadMoreButton != null) {
            loadMoreButton.showError();
        }
    }

    /***
     * 设置加载更多的字的 文字
     */
    public void setLoadMoreText(String text) {
        if (loadMoreButton != null) {
            loadMoreButton.setText(text);
        }
    }

    /**
     * 加载更多字样
     */
    public void setLoadMoreText(@StringRes int resId) {
        if (loadMoreButton != null) {
            loadMoreButton.setText(resId);
        }
    }

    /**
     * 设置加载更多按钮是否可用
     */
    public void setLoadMoreButtonEnabled(boolean enable) {
        if (loadMoreButton != null) {
            loadMoreButton.setEnabled(enable);
        }
    }

    /**
     * 设置加载更多按钮是否显示
     *
     * @param show 是否显示
     */
    public void setLoadMoreButtonVisible(boolean show) {
        // Without a footer the call is ignored and loadMoreVisible keeps its old value; the two
        // combined setters below behave the same way.
        if (loadMoreButton != null) {
            loadMoreVisible = show;
            loadMoreButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置加载更多的TextView是否显示
     * 
     * @param resId
     *            需要显示的文字资源id
     * @param show
     *            是否显示
     */
    public void setLoadMoreTextResAndVisible(@StringRes int resId, boolean show) {
        if (loadMoreButton != null) {
            loadMoreButton.setText(resId);
            loadMoreVisible = show;
            loadMoreButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置加载更多的TextView是否显示
     * 
     * @param text
     *            需要显示的文字
     * @param show
     *            是否显示
     */
    public void setLoadMoreTextAndVisible(String text, boolean show) {
        if (loadMoreButton != null) {
            loadMoreButton.setText(text);
            loadMoreVisible = show;
            loadMoreButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置下拉刷新图标的起止位置，终点比起点低64dp
     */
    public void setProgressViewOffset(int offset) {
        // A negative offset is ignored. Example: offset 100 px at density 2.0 makes the spinner
        // travel from 100 px to 228 px.
        if (offset < 0) {
            return;
        }
        int extraSpace = dpToPx(64f);
        if (refreshLayout != null) {
            refreshLayout.setProgressViewOffset(true, offset,
                    offset + extraSpace);
        }
    }

    public void setRefreshLayout(SwipeRefreshLayout layout) {
        if (layout == null) {
            return;
        }
        this.refreshLayout = layout;
        this.initRefreshLayout();
    }

    public void initRefreshLayout() {
        if (refreshLayout == null) {
            return;
        }
        // This resets the color scheme, so colors passed to setRefereshColors must come after
        // setRefreshLayout or they are replaced.
        refreshLayout.setColorSchemeColors(getResources().getColor(AppResourceIds.ColorResourceIds.PULL_REFRESH_COLOR));
        refreshLayout.setOnRefreshListener(refreshListener);
        // 设置下拉时icon出现的位置
        refreshLayout.setProgressViewEndTarget(true, dpToPx(64f));
    }

    /**
     * 下拉刷新时回调ptrListener
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A user pull and RefreshRunnable both end here, since the runnable calls this
            // listener directly.
            if (ptrListener != null) {
                Log4Android.getInstance().info("kori-----onRefresh");
                ptrListener.onShown();
            }
        }
    };

    /**
     * Skips when there is no refresh layout, when refresh is off or when a refresh is already
     * showing; otherwise it posts the shared runnable after 300 ms. If it is called twice within
     * the delay, both posts run, but the first run clears isRunning, so the second returns at
     * once.
     */
    public void startRefresh() {
        if (refreshLayout == null) {
            Log4Android.getInstance().warn("kori-----startRefresh 下拉刷新控件为 NULL");
            return;
        }

        if (!supportSwipeRefresh) {
            Log4Android.getInstance().warn("kori-----startRefresh 没有开启下拉刷新");
            return;
        }

        if (refreshLayout.isRefreshing()) {
            Log4Android.getInstance().warn("kori-----startRefresh 已经在刷新，返回");
            return;
        }

        if (refreshRunnable == null) {
            refreshRunnable = new RefreshRunnable();
        }
        refreshRunnable.isRunning = true;
        postDelayed(refreshRunnable, 300);

    }

    /**
     * 下拉刷新完成后的回调
     */
    public void setOnPtrListener(Callback l) {
        ptrListener = l;
    }

    /**
     * Use this instead of writing the field, so the footer is created or hidden to match.
     */
    public void setSupportLoadMore(boolean supportLoadMore) {
        this.supportLoadMore = supportLoadMore;
        ensureLoadMoreFooter();
    }

    /**
     * Disabling the layout stops user pulls; startRefresh checks the flag on its own.
     */
    public void setSupportSwipeRefresh(boolean supportSwipeRefresh) {
        this.supportSwipeRefresh = supportSwipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(supportSwipeRefresh);
        }
    }

    /**
     * Resets both flags from the overridable support methods, discarding values set earlier
     * through the setters, then builds the footer.
     */
    @Override
    public void initScrollListener() {
        super.initScrollListener();
        supportSwipeRefresh = isRefreshSupported();
        supportLoadMore = isLoadMoreSupported();
        ensureLoadMoreFooter();
    }

    private StickyHeaderExpandableListAdapter floatingAdapter;

    /**
     * The sticky adapter is read from the inherited expandableAdapter field after
     * super.setAdapter, so the floating-header logic uses whatever that field then holds.
     */
    public void setAdapter(StickyHeaderExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.floatingAdapter = (StickyHeaderExpandableListAdapter) expandableAdapter;
    }

    public Callback getOnPtrListener() {
        return this.ptrListener;
    }

    /**
     * Checks footer visibility again against the current group count and flags.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLoadMoreVisibility(true);
    }

    /**
     * Every scroll places the floating header for the group or child at the first visible row; for
     * a group row, getPackedPositionChild yields −1.
     */
    @Override
    public void dispatchOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.dispatchOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        long pos = getExpandableListPosition(firstVisibleItem);
        int group = ExpandableListView.getPackedPositionGroup(pos);
        int child = ExpandableListView.getPackedPositionChild(pos);
        updateFloatingHeader(group, child);
    }

    /**
     * Load-more is checked only when scrolling stops, not on every scroll frame.
     */
    @Override
    public void dispatchOnScrollStateChanged(AbsListView view, int scrollState) {
        super.dispatchOnScrollStateChanged(view, scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            checkLoadMoreOnScroll();
        }
    }

    /**
     * Cancels a pending startRefresh: clearing isRunning covers a run already taken from the
     * queue, and removeCallbacks drops the queued one.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshRunnable != null) {
            refreshRunnable.isRunning = false;
            Log4Android.getInstance().info("MomoPtrExpandableListView ===* MomoPtrListView removeCallbacks : isRunning = " + refreshRunnable.isRunning);
            removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int group = ExpandableListView.getPackedPositionGroup(pos);
        int child = ExpandableListView.getPackedPositionChild(pos);
        if (this.floatingAdapter != null) {
            int state = floatingAdapter.getStickyState(group, child);
            // The header goes back to the top when the sticky state changes or the first group is
            // showing; updateFloatingHeader then applies any push offset.
            if (floatingHeaderView != null && (state != lastFloatingState || group == 0)) {
                lastFloatingState = state;
                floatingHeaderView.layout(0, 0, headerWidth, headerHeight);
            }
        }
        updateFloatingHeader(group, child);
    }

    /**
     * −1 matches no state, so the first layout with a header always resets its position.
     */
    private int lastFloatingState = -1;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (floatingHeaderView != null) {
            // The header is measured with the list's own specs, and its size is cached for layout
            // and the touch hit test; both stay 0 until a header has been measured.
            measureChild(floatingHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = floatingHeaderView.getMeasuredWidth();
            headerHeight = floatingHeaderView.getMeasuredHeight();
        }
    }

    public void setEnableFloatingGroup(boolean enable) {
        enableFloatingGroup = enable;
    }

    /**
     * True only after updateFloatingHeader pinned or pushed the header; it gates both drawing and
     * header touch handling.
     */
    private boolean headerDrawn = false;

    // floating group
    private View floatingHeaderView;

    private OnHeaderClickListener headerClickListener;

    private int headerWidth;

    private int headerHeight;

    /**
     * Setting null also stops header drawing and header touches. A new view gets full width,
     * wrapped height and no fading edge, and requestLayout gets it measured.
     */
    public void setMMHeaderView(View view) {
        floatingHeaderView = view;
        if (floatingHeaderView != null) {
            floatingHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            this.setFadingEdgeLength(0);
        } else {
            headerDrawn = false;
        }
        requestLayout();
    }

    public void setRefereshColors(int... colors) {
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(colors);
        }
    }

    public void setMMheaderViewClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    public boolean hasHeaderView() {
        return floatingHeaderView != null;
    }

    /***
     * 设置底部加载更多的背景色
     */
    public void setLoadMoreBackgroundColor(@ColorInt int color) {
        if (loadMoreButton != null) {
            loadMoreButton.setBackgroundColor(color);
        }
    }

    /**
     * Null until ensureLoadMoreFooter creates it with supportLoadMore on; every public footer
     * method checks for null and does nothing before then.
     */
    public LoadMoreButton loadMoreButton;

}
