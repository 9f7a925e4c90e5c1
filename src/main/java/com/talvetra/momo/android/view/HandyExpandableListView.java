/*
 * An ExpandableListView that sends all scroll callbacks through one internal listener to a list of
 * added listeners, records touch-scroll and fling state, and calls notifyDataSetChanged on a
 * BaseExpandableListAdapter when scrolling stops. It holds a pending empty view and a loading view
 * until setAdapter, which hides the loading view, shows the list and hands the empty view to the
 * parent. An optional header is shown or hidden on every data change, long-click positions are
 * shifted by the header count, and a load-more footer whose height is listPaddingBottom can be
 * added. Calls have an order: setListPaddingBottom, setEmptyView and setLoadingListView must come
 * before setAdapter to take effect there.
 */
package com.talvetra.momo.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.talvetra.mmutil.log.Log4Android;

import app.ui.module.res.R;

import java.util.ArrayList;

public class HandyExpandableListView extends ExpandableListView {
    /**
     * Passing this value to setListPaddingBottom reads R.dimen.list_padding_bottom instead of
     * using the number itself.
     */
    public static final int DIMEN_PADDING_MARKER = -3;
    private View headerView = null;
    private View emptyView = null;
    private View loadingView = null;
    /**
     * -1 makes getSolidColor fall back to the parent's value; any other value is returned as the
     * solid color.
     */
    private int fadingEdgeColor = -1;
    /**
     * Visibility that setLoadingListView gives the list; 8 is the value of View.GONE.
     */
    private int hiddenVisibility = 8;
    /**
     * isScrolling and isFlinging change only in dispatchOnScrollStateChanged.
     */
    private boolean isScrolling = false;
    private boolean isFlinging = false;
    /**
     * Kept so the next setOnScrollListener call can take it back out of scrollListeners.
     */
    private OnScrollListener plainScrollListener;
    /**
     * 滚动停止时是否调用adapter的notifyDataSetChanged
     * 默认为true
     */
    private boolean scrollEndReflush = true;
    /**
     * The caller's listener; the parent only ever holds a HeaderAwareItemLongClickListener, which
     * forwards to this one.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = null;
    /**
     * Set by setAdapter; getGroupCount and the idle refresh read it, and they do nothing when it
     * is null.
     */
    public ExpandableListAdapter expandableAdapter = null;
    /**
     * Height in pixels of the load-more footer; the footer is added only when this is above zero.
     */
    private int listPaddingBottom = 0;
    private View footerView = null;
    public ExpandableListView.OnChildClickListener childClickListener = null;
    private boolean isLoadingMore = false;
    private boolean interceptItemClick = false;

    /**
     * When set, its answer fully replaces the list's own intercept decision.
     */
    public interface OnInterceptTouchListener {
        public boolean onInterceptTouch(MotionEvent ev);
    }

    /**
     * Built only by setOnItemLongClickListener, which is why its constructor is private.
     */
    public final class HeaderAwareItemLongClickListener implements AdapterView.OnItemLongClickListener {

        private HeaderAwareItemLongClickListener() {
        }

        /**
         * 将长按事件转发给外部设置的listener,位置减去header的数量
         *
         * @param parent   The AbsListView where the click happened
         * @param view     The view within the AbsListView that was clicked
         * @param position The position of the view in the list
         * @param id       The row id of the item that was clicked
         * @return true if the callback consumed the long click, false otherwise
         */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The listener is looked up at click time. With one header view, a long press at
            // position 3 reaches the caller as position 2; a null listener reports the press as
            // not consumed.
            if (getItemLongClickListener(HandyExpandableListView.this) != null)
                return getItemLongClickListener(HandyExpandableListView.this).onItemLongClick(parent, view, position - getHeaderViewsCount(), id);
            else
                return false;
        }
    }

    /**
     * Null until the first addOnScrollListener call creates it.
     */
    private ArrayList<ExpandableListView.OnScrollListener> scrollListeners;
    /**
     * 设置adapter时是否添加加载更多的footer
     * 默认的返回值为true<br>
     * 子类可以覆盖
     *
     * @return true 添加footer, 否则返回false
     */
    public boolean canAutoLoad() {
        return true;
    }

    /**
     * The header is made visible when isEmpty is true and hidden when it is false.
     */
    public static void applyHeaderVisibility(final HandyExpandableListView listView, boolean isEmpty) {
        listView.setHeaderVisible(isEmpty);
    }

    public static AdapterView.OnItemLongClickListener getItemLongClickListener(HandyExpandableListView listView) {
        return listView.itemLongClickListener;
    }

    private void setHeaderVisible(boolean visible) {
        if (headerView == null)
            return;
        if (visible)
            headerView.setVisibility(View.VISIBLE);
        else
            headerView.setVisibility(View.GONE);
    }

    public HandyExpandableListView(Context context) {
        super(context);
        // Every constructor installs the internal listener, so the dispatch methods run even if no
        // one calls setOnScrollListener.
        initScrollListener();
    }

    public HandyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public HandyExpandableListView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HandyExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScrollListener();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void dispatchOnScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListeners != null && !scrollListeners.isEmpty()) {
            // Listeners run from last added to first.
            int i = scrollListeners.size() - 1;
            while (i >= 0) {
                scrollListeners.get(i).onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                i--;
            }
        }
    }

    public void dispatchOnScrollStateChanged(AbsListView absListView, int scrollState) {
        // The flags change before any listener is called, so listeners that read isScrollingState
        // or isFlingingState see the new state.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                isScrolling = false;
                isFlinging = false;
                // The refresh needs a BaseExpandableListAdapter, because the ExpandableListAdapter
                // interface has no notify method; other adapter types are skipped.
                if (isScrollEndReflush()) {
                    if (this.expandableAdapter != null) {
                        if (this.expandableAdapter instanceof BaseExpandableListAdapter) {
                            BaseExpandableListAdapter mAdapter = (BaseExpandableListAdapter) this.expandableAdapter;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                isScrolling = true;
                isFlinging = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                isScrolling = true;
                isFlinging = true;
                break;
            default:
                break;
        }

        // Same last-added-first order as dispatchOnScroll.
        if ((scrollListeners != null) && (!scrollListeners.isEmpty())) {
            int i = scrollListeners.size() - 1;
            while (i >= 0) {
                scrollListeners.get(i).onScrollStateChanged(absListView, scrollState);
                i--;
            }
        }
    }

    /**
     * set the Adapter
     * <br>
     * 隐藏loadingView并显示当前listview,把记录的emptyView交给父类,
     * 调用ExpandableListView的setAdapter,需要时添加底部的footer
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Undoes setLoadingListView: the loading view is hidden and the list shown, whatever
        // hiddenVisibility was.
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
        // The held empty view goes to the parent and the field is cleared, so getEmptyView reads
        // the parent's value from now on.
        super.setEmptyView(emptyView);
        emptyView = null;
        super.setAdapter(adapter);

        if (adapter != null) {
            // The observer registers on every call with a non-null adapter and recomputes header
            // visibility on each onChanged, including the one sent by the idle refresh.
            adapter.registerDataSetObserver(new DataSetObserver() {
                /**
                 * This method is called when the entire data set has changed.
                 */
                @Override
                public void onChanged() {
                    applyHeaderVisibility(HandyExpandableListView.this, getAdapter().isEmpty());
                }
            });
        }

        this.expandableAdapter = adapter;

        // listPaddingBottom must be set before setAdapter, because the footer is decided only
        // here.
        if (this.listPaddingBottom > 0) {
            if (this.canAutoLoad())
                addLoadingFooter();
        }
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice for each event.
     */
    public void addOnScrollListener(OnScrollListener scrollListener) {
        if (scrollListeners == null)
            scrollListeners = new ArrayList<ExpandableListView.OnScrollListener>();

        scrollListeners.add(scrollListener);
    }

    public void addLoadingFooter() {


        // The first call inflates the footer and fixes its height at the current
        // listPaddingBottom; later calls only remove and re-add it, which moves it after any
        // footers added since but leaves its height unchanged.
        if (footerView == null) {
            footerView = HandyExpandableListView.inflate(getContext(), R.layout.load_more_footer, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, listPaddingBottom);
            footerView.setLayoutParams(lp);
            addFooterView(footerView);
        } else {
            removeFooterView(footerView);
            addFooterView(footerView);
        }
    }

    /**
     * @return 去掉HeaderViewListAdapter包装后的adapter
     */
    public ListAdapter getBaseAdapter() {
        // The parent wraps the adapter in a HeaderViewListAdapter when there are headers or
        // footers; this returns the inner adapter in that case and the parent's adapter otherwise.
        ListAdapter baseAdapter = super.getAdapter();

        if (baseAdapter instanceof HeaderViewListAdapter)
            baseAdapter = ((HeaderViewListAdapter) baseAdapter).getWrappedAdapter();

        return baseAdapter;
    }

    /**
     * 重载父：View emptyView
     *
     * @see ExpandableListView#getEmptyView()
     */
    @Override
    public View getEmptyView() {
        // Before setAdapter this returns the held empty view; after setAdapter the field is null
        // and the parent's value is returned.
        if (emptyView != null) {
            return emptyView;
        }
        return super.getEmptyView();
    }

    /**
     * Counts groups from the expandable adapter and returns 0 when no adapter has been set.
     */
    public int getGroupCount() {
        if (expandableAdapter != null)
            return expandableAdapter.getGroupCount();
        else
            return 0;
    }

    @Override
    public int getListPaddingBottom() {
        return listPaddingBottom;
    }

    public ExpandableListView.OnChildClickListener getOnChildClickListener() {
        return childClickListener;
    }

    @Override
    public int getSolidColor() {
        if (fadingEdgeColor == -1)
            return super.getSolidColor();
        else
            return fadingEdgeColor;
    }

    /**
     * 清除listview中所有的scrollListener
     */
    public void clearScrollListeners() {
        // Removes every added listener, including the one from setOnScrollListener.
        if (scrollListeners != null)
            scrollListeners.clear();
    }

    /**
     * init Scroll Listener
     */
    public void initScrollListener() {
        // Calls the parent directly because this class's setOnScrollListener only edits the list.
        // Field initializers run after super() returns, so internalScrollListener is already set
        // when the constructors call this.
        super.setOnScrollListener(internalScrollListener);
    }

    /**
     * 是不是flinging状态
     * Determine if the list is in a flinging state.
     *
     * @return True if flinging, false otherwise.
     */
    public boolean isFlingingState() {
        return isFlinging;
    }

    public boolean isInterceptItemClick() {
        return this.interceptItemClick;
    }

    public boolean isScrollEndReflush() {
        return scrollEndReflush;
    }

    /**
     * 是不是滚动状态
     * Determine if the list is in a scrolling state.
     *
     * @return True if scrolling, false otherwise.
     */
    public boolean isScrollingState() {
        return isScrolling;
    }

    /**
     * 空实现,子类可以覆盖
     */
    public void logPair(String key, String value) {

    }

    /**
     * 重写父：boolean onInterceptTouchEvent(MotionEvent ev)
     * 如果touchInterceptor不是空，则调用touchInterceptor
     * 否则调用父类的方法,出现异常时返回false
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When an interceptor is set, the parent's intercept logic does not run for this event.
        if (this.touchInterceptor != null)
            return this.touchInterceptor.onInterceptTouch(ev);
        try {
            // An exception thrown by the parent is logged, and the event is treated as not
            // intercepted.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    /**
     * 内部的滚动监听,把事件分发给所有添加的scrollListener
     */
    private AbsListView.OnScrollListener internalScrollListener = new AbsListView.OnScrollListener() {

        /**
         * @see AbsListView.OnScrollListener#onScroll(AbsListView, int, int, int)
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            {
                // Both callbacks pass their arguments on unchanged to the dispatch methods.
                dispatchOnScroll(view, firstVisibleItem, visibleItemCount,
                        totalItemCount);
            }
        }

        /**
         * @see AbsListView.OnScrollListener#onScrollStateChanged(AbsListView,
         * int)
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            dispatchOnScrollStateChanged(view, scrollState);
        }

    };

    /**
     * 重写父：
     * <p>
     * public void setOnItemLongClickListener(OnItemLongClickListener listener)
     * 记录listener,父类设置的是会减去header数量的包装listener
     */
    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        // The parent always gets a new wrapper, even for null; with null the wrapper reports each
        // long press as not consumed.
        this.itemLongClickListener = listener;
        super.setOnItemLongClickListener(new HeaderAwareItemLongClickListener());
    }

    /**
     * 不替换内部的监听,调用addOnScrollListener添加
     */
    @Override
    public void setOnScrollListener(OnScrollListener scrollListener) {
        // This replaces the listener set here before, and null clears it; listeners added with
        // addOnScrollListener stay.
        removeOnScrollListener(plainScrollListener);
        plainScrollListener = scrollListener;
        if (scrollListener != null)
            addOnScrollListener(scrollListener);
    }

    /**
     * 重写父：ExpandableListView emptyView
     * <br>
     * 设置此view为隐藏,并且记录到emptyView,在setAdapter时交给父类
     *
     * @see ExpandableListView#setEmptyView(View)
     */
    @Override
    public void setEmptyView(View view) {

        // The view is hidden here; once setAdapter passes it to the parent, the parent shows it
        // when the adapter is empty.
        this.emptyView = view;
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置getSolidColor返回的颜色,-1表示使用父类的值
     */
    public void setFadingEdgeColor(int fadingEdgeColor) {
        this.fadingEdgeColor = fadingEdgeColor;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The header starts hidden and only applyHeaderVisibility shows it. It is wrapped in a
        // centred full-width LinearLayout that takes the header's background, and each call adds
        // one more wrapper without removing the earlier one.
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            layout.addView(this.headerView);
            layout.setBackgroundDrawable(headerView.getBackground());
            this.addHeaderView(layout);
        }
    }

    public void setInterceptItemClick(boolean intercept) {
        this.interceptItemClick = intercept;
    }

    public void setListPaddingBottom(int paddingBottom) {
        // getDimension returns pixels as a float, and the cast drops the fraction, for example
        // 48.5 becomes 48.
        if (paddingBottom == DIMEN_PADDING_MARKER)
            this.listPaddingBottom = (int) getContext().getResources().getDimension(R.dimen.list_padding_bottom);
        else
            this.listPaddingBottom = paddingBottom;
    }

    /**
     * Must be called before setLoadingListView, which reads it.
     */
    public void setListViewHiddenValue(int hiddenVisibility) {
        this.hiddenVisibility = hiddenVisibility;
    }

    public void setLoadingListView(View loadingView) {
        this.loadingView = loadingView;
        // The list gets hiddenVisibility and the loading view is shown until setAdapter reverses
        // both.
        if (this.loadingView != null) {
            setVisibility(this.hiddenVisibility);
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        // Kept so getOnChildClickListener can return it; the parent gets the same listener
        // unchanged.
        this.childClickListener = onChildClickListener;
        super.setOnChildClickListener(onChildClickListener);
    }

    private OnInterceptTouchListener touchInterceptor = null;

    public void setOnInterceptTouchListener(OnInterceptTouchListener touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    /**
     * With false, the list stops calling notifyDataSetChanged when scrolling reaches idle.
     */
    public void setScorllEndReflush(boolean reflush) {
        this.scrollEndReflush = reflush;
    }

    /**
     * scrollToTop
     * <br>
     * 如果第一个可见位置大于5,先直接跳到位置5,再平滑滚动到顶部
     */
    public void scrollToTop() {

        if (getAdapter() == null) {
            return;
        }

        // getAdapter is the parent's flat list adapter, so its count includes header and footer
        // rows.
        if (getAdapter().getCount() < 1) {
            return;
        }

        // If the first visible position is 40, the list jumps to row 5 and then smooth-scrolls
        // only five rows to the top; if it is 3, it smooth-scrolls from there.
        if (getFirstVisiblePosition() > 5) {
            setSelection(5);
        }

        smoothScrollToPositionFromTop(0, 0);

    }

    public void removeOnScrollListener(OnScrollListener scrollListener) {
        // A listener that is not in the list, or null, leaves it unchanged.
        if (scrollListeners != null)
            scrollListeners.remove(scrollListener);
    }

}
