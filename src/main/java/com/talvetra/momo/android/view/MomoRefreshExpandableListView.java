/*
 * An expandable list view that adds pull-to-refresh through an over-scroll header, a loading
 * indicator shown as a list header, an optional load-more footer, and a sticky header drawn over
 * the top of the rows. The view registers itself as its own over-scroll listener, so onOverScroll
 * turns pull distance into a state constant and an arrow rotation, and onRefresh shows the loading
 * container and calls the pull-to-refresh listener. The sticky header is measured in onMeasure and
 * positioned in onLayout and on every scroll through updateStickyHeader. It is drawn last in
 * dispatchDraw, and taps on it are consumed in onTouchEvent. setAdapter requires a
 * StickyHeaderExpandableListAdapter, whose getStickyState picks none, pinned or pushed for the
 * first visible position.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.framework.config.AppResourceIds;
import app.device4.DisplayUtils;
import app.ui.adapter.StickyHeaderExpandableListAdapter;

import java.util.Date;

/**
 * 可以弹哦倒刷新的列表组件
 */
public class MomoRefreshExpandableListView extends RefreshOnOverScrollExpandableListView
        implements RefreshOnOverScrollExpandableListView.OverScrollListener {

	// foot view
	private LoadingButton footerViewButton = null;
	/**
	 * Read only by refreshFooter and setAdapter, so setEnableLoadMoreFoolter takes effect at the
	 * next setAdapter or refreshFooter call, not immediately.
	 */
	private boolean loadMoreEnabled = false;
	/**
	 * When true, onOverScroll reports STATE_NO_MORE for any positive pull and keeps the arrow at
	 * zero degrees.
	 */
	private boolean noMoreRefresh = false;
	/**
	 * hasTipView reports whether this is set; removeTipView removes it from the headers and sets
	 * it back to null.
	 */
	public LinearLayout tipLayout;

	// loading
	public ViewGroup loadingContainer;
	/**
	 * True while the loading container is shown; written only in setLoadingVisible, and it blocks
	 * a second onRefresh while set.
	 */
	public boolean loading;
	public ImageView  loadingImage = null;
	private Animation loadingAnimation = null;

	// refresh
	public int overScrollState;
	/**
	 * Values that onOverScroll writes into overScrollState; setOverScrollState only stores them.
	 */
	public static final int STATE_LOADING = 2;
	public static final int STATE_NO_MORE = 1;
	public static final int STATE_PULLING = 4;
	public static final int STATE_READY = 3;
	public LinearLayout refreshHeaderLayout;
	public RotatingImageView refreshArrow;
	private OnCancelListener cancelListener = null;

	// sticky
	private StickyHeaderExpandableListAdapter stickyAdapter;
	private View stickyHeaderView;
	private int stickyHeaderHeight;
	private int stickyHeaderWidth;
	/**
	 * Decides whether dispatchDraw paints the sticky header and whether onTouchEvent intercepts
	 * taps on it.
	 */
	private boolean stickyHeaderVisible = false;
	/**
	 * One-shot flag: the first time the header becomes pinned or pushed, requestLayout is called
	 * once, and nothing here sets it back to true.
	 */
	private boolean needsLayoutRequest = true;
	/**
	 * Starts at -1, which no adapter state is compared against, so the first onLayout with a
	 * sticky adapter and header always lays the header out at the top.
	 */
	private int lastStickyState = -1;

	private OnPullToRefreshListener pullToRefreshListener;
	private OnChildClickListener childClickListener;
	private float touchDownX;
	private float touchDownY;
	private Context context;
	private OnScrollListener scrollListener;
	/**
	 * Zero means not computed yet; onOverScroll fills it in lazily on the first over-scroll.
	 */
	private int pullThreshold;
	private static final int DEFAULT_HEADER_HEIGHT = 70;
	/**
	 * Full opacity, used as-is for a pinned header and scaled down while the header is being
	 * pushed.
	 */
	private static final int MAX_ALPHA = 0xff;
	public OverScrollListener overScrollListener;
	private int refreshHeaderHeight;

	public MomoRefreshExpandableListView(Context context) {
		super(context);
		this.context = context;
		// Must come before initViews, because initHeaderViews passes overScrollListener to
		// setOverScrollListener and would pass null otherwise.
		this.overScrollListener=this;
		initViews();
		initListeners();
	}

	public MomoRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.overScrollListener=this;
		initViews();
		initListeners();
	}

	public MomoRefreshExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.overScrollListener=this;
		initViews();
		initListeners();
	}

	private void initViews() {
		pullToRefreshListener = null;
		this.setScrollbarFadingEnabled(true);
		this.setFastScrollEnabled(true);
		View footer = LayoutInflater.from(context).inflate(AppResourceIds.LayoutResourceIds.listview_footer_loadmore, null);
		// Keeps the inflated footer in the inherited field that setAdapter and
		// removeLoadMoreFooter add and remove.
		this.mFooterView = footer;
		footerViewButton = (LoadingButton) footer.findViewById(AppResourceIds.ResId.btn_load_more);
		setFooterView(footer);
		// loadMoreEnabled is still false during construction, so this shows nothing here.
		refreshFooter();
		initHeaderViews();
	}

	private void initListeners() {
		// Passing null still installs the internal wrapper listener, so sticky header updates run
		// even when no client listener is set.
		setOnScrollListener(null);
	}

	@Override
	public void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
		super.onLayout(isChanged, left, top, right, bottom);
		// Converts the first visible flat position into packed group and child indexes, the same
		// way the scroll wrapper does.
		long flatPosition = getExpandableListPosition(getFirstVisiblePosition());
		int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
		int childPosition = ExpandableListView.getPackedPositionChild(flatPosition);
		if (this.stickyAdapter != null) {
			int state = this.stickyAdapter.getStickyState(groupPosition, childPosition);
			// The header is moved back to the top only when the adapter's state changes, not on
			// every layout pass.
			if (this.stickyHeaderView != null && state != this.lastStickyState) {
				this.lastStickyState = state;
				this.stickyHeaderView.layout(0, 0, this.stickyHeaderWidth, this.stickyHeaderHeight);
			} 
		}
		updateStickyHeader(groupPosition, childPosition);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (this.stickyHeaderView != null) {
			// Measured with the list's own specs; the resulting width and height are used both for
			// layout and for hit-testing taps.
			measureChild(this.stickyHeaderView, widthMeasureSpec, heightMeasureSpec);
			this.stickyHeaderWidth = this.stickyHeaderView.getMeasuredWidth();
			this.stickyHeaderHeight = this.stickyHeaderView.getMeasuredHeight();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (this.stickyHeaderVisible) {
			// Drawn after the rows, so the header paints over them.
			this.drawChild(canvas, this.stickyHeaderView, this.getDrawingTime());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every down is recorded, so an up is judged by its own gesture's down even when the
		// header only appeared during the drag.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.touchDownX = ev.getX();
			this.touchDownY = ev.getY();
		}
		if (this.stickyHeaderVisible)
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Consume the down event when it lands on the sticky header
				if ((this.touchDownX <= this.stickyHeaderWidth) && (this.touchDownY <= this.stickyHeaderHeight)) {
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				float x = ev.getX();
				float y = ev.getY();
				float dx = Math.abs(x - this.touchDownX);
				float dy = Math.abs(y - this.touchDownY);
				// An up counts as a header tap only when both the down and the up fall within the
				// header's measured size, counted from the list's top-left corner.
				if ((x <= this.stickyHeaderWidth) && (y <= this.stickyHeaderHeight)
						&& (this.touchDownX <= this.stickyHeaderWidth)
						&& (this.touchDownY <= this.stickyHeaderHeight)
						&& (dx <= this.stickyHeaderWidth)
						&& (dy <= this.stickyHeaderHeight)) {
					if (this.stickyHeaderView != null) {
						this.onStickyHeaderClicked();
					}
					// The up is consumed even when stickyHeaderView is null, so the list never
					// treats it as a row click.
					return true;
				}
			}
		return super.onTouchEvent(ev);
	}

	/** 如果用户点击吸附条，这将会被调用 */
	private void onStickyHeaderClicked() {
	}

	/** Binds and positions the sticky header according to the adapter's state for the given position. */
	public void updateStickyHeader(int groupPosition, int childPosition) {
		if (this.stickyHeaderView == null) {
			return;
		}
		// With no adapter or no groups the method returns early and leaves stickyHeaderVisible as
		// it was.
		if (this.stickyAdapter == null || (this.stickyAdapter.getGroupCount() == 0)) {
			return;
		}
		int state = this.stickyAdapter.getStickyState(groupPosition, childPosition);
		switch (state) {
		case StickyHeaderAdapter.STATE_NONE:
			this.stickyHeaderVisible = false;
			break;
		case StickyHeaderAdapter.STATE_PINNED: {
			// A pinned header is bound at full opacity and moved to the top only if something
			// displaced it.
			this.stickyAdapter.bindStickyHeader(this.stickyHeaderView, groupPosition,
					childPosition, MomoRefreshExpandableListView.MAX_ALPHA);
			final int top = this.stickyHeaderView.getTop();
			if (top != 0) {
				this.stickyHeaderView.layout(0, 0, this.stickyHeaderWidth, this.stickyHeaderHeight);
			}
			this.stickyHeaderVisible = true;
			if (this.needsLayoutRequest) {
				this.requestLayout();
				this.needsLayoutRequest = false;
			}
		}
			break;
		case StickyHeaderAdapter.STATE_PUSHED: {
			int top2 = 0;
			int curAlpha = MomoRefreshExpandableListView.MAX_ALPHA;
			// The first visible row must exist here. Its bottom edge is how much room is left
			// above the next group. Example: a header 60 high and a row bottom of 20 give top2 =
			// 20 - 60 = -40 and alpha = 255 * (60 - 40) / 60 = 85.
			final View v = this.getChildAt(0);
			final int height = v.getBottom();
			final int headerHeight = this.stickyHeaderView.getHeight();

			// When the row's bottom reaches or passes the header height, the header stays at the
			// top at full opacity.
			if (height < headerHeight) {
				top2 = height - headerHeight;
				/* Calculate alpha */
				final int maxAlpha = MomoRefreshExpandableListView.MAX_ALPHA;
				curAlpha = maxAlpha * (headerHeight + top2) / headerHeight;
			}
			this.stickyAdapter.bindStickyHeader(this.stickyHeaderView, groupPosition,
					childPosition, curAlpha);
			final int currentTop = this.stickyHeaderView.getTop();
			if (currentTop != top2) {
				this.stickyHeaderView.layout(0, top2, this.stickyHeaderWidth, top2
						+ this.stickyHeaderHeight);
			}
			this.stickyHeaderVisible = true;
			if (this.needsLayoutRequest) {
				this.requestLayout();
				this.needsLayoutRequest = false;
			}
		}
			break;
		}
	}

	@Override
	public boolean canLoadMore() {
		// Overrides the base class so the base never reports that more can be loaded.
		return false;
	}

	public LoadingButton getFooterViewButton() {
		return this.footerViewButton;
	}

	public ViewGroup getLoadingContainer() {
		return this.loadingContainer;
	}

	public OnCancelListener getOnCancelListener() {
		return this.cancelListener;
	}

	@Override
	public OnChildClickListener getOnChildClickListener() {
		return this.childClickListener;
	}

	public int getRefreshLayout() {
		return AppResourceIds.LayoutResourceIds.listview_refresh_header;
	}

	public int getRefreshingLayout() {
		return AppResourceIds.LayoutResourceIds.listview_refreshing_header;
	}

	public boolean hasTipView() {
		return this.tipLayout != null;
	}

	public void hideLoading() {
		this.setLoadingVisible(false);
	}

	/** 隐藏加载对话框 */
	public void hideLoadingView() {
		// Hides the container directly, without clearing loading or stopping the image animation.
		// hideLoading goes through setLoadingVisible(false), which does both.
		this.loadingContainer.setVisibility(View.GONE);
		if (isPreventOverScroll()) {
			this.setPreventOverScroll(false);
		}
		this.setTipVisible(true);
	}

	/** 初始化头部视图 */
	public void initHeaderViews() {
		// Inflated with this list as parent but not attached, so the root's layout params are
		// resolved from the layout file.
		this.refreshHeaderLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
				this.getRefreshLayout(), this, false);

		this.refreshArrow = (RotatingImageView) this.refreshHeaderLayout
				.findViewById(AppResourceIds.ResId.refresh_arrow);
		this.refreshArrow.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		setOverScrollHeader(this.refreshHeaderLayout,DEFAULT_HEADER_HEIGHT);

		
		this.setOverScrollListener(this.overScrollListener);
		this.setAutoOverScrollMultiplier(0.4f);
		final LinearLayout loadingLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
				this.getRefreshingLayout(), this, false);
		// Kept hidden until setLoadingVisible(true) shows it.
		this.loadingContainer = (ViewGroup) loadingLayout.findViewById(AppResourceIds.ResId.loading_container);
		loadingContainer.setVisibility(View.GONE);
		this.loadingImage = (ImageView) loadingLayout.findViewById(AppResourceIds.ResId.loading_image);
		this.refreshHeaderHeight = DisplayUtils.pxToDp(DEFAULT_HEADER_HEIGHT);
		// Added as a list header, so the loading indicator scrolls with the rows above the first
		// item.
		this.addHeaderView(loadingLayout);

		this.setFadingEdgeColor(0);
		this.setFadingEdgeLength(0);
	}

	
	public boolean isLoading() {
		return this.loading;
	}

	@Override
	public void onOverScroll(int distance, int height) {
		if (pullThreshold == 0) {
			pullThreshold = DisplayUtils.pxToDp(30.0f);
		}
		// Any positive pull picks a state: NO_MORE when noMoreRefresh is set, otherwise LOADING
		// once distance reaches height and the pull is released, READY at full height while still
		// held, and PULLING below it.
		if (distance > 0) {
			if (noMoreRefresh) {
				setOverScrollState(STATE_NO_MORE);
			} else {
				if (distance >= height) {
					if (isOverScrollReleased()) {
						setOverScrollState(STATE_LOADING);
					} else
						setOverScrollState(STATE_READY);
				} else
					setOverScrollState(STATE_PULLING);
			}
		}
		// Suppose pullThreshold is 30 and height is 70. A distance of 50 gives (50 - 30) / (70 -
		// 30) = 0.5, so 180 degrees, set as -180. Any distance at or past height is clamped to
		// 360.
		if (distance > pullThreshold && !noMoreRefresh) {
			int degress = (int) (360 * Math
					.min(1,
							((float) distance - pullThreshold)
									/ ((float) height - pullThreshold)));
			refreshArrow.setDegress(-degress);
		} else {
			refreshArrow.setDegress(0);
		}
	}

	@Override
	public void onRefresh() {
		// The state is reset first, so it is cleared even when no refresh starts.
		resetOverScrollState();
		// A refresh starts only when a listener is set and nothing is loading. The tip is removed
		// and the loading view shown before the listener is called.
		if (this.pullToRefreshListener != null && !this.isLoading()) {
			removeTipView();
			
			setLoadingVisible(true);
			
			this.pullToRefreshListener.onRefresh();
		}
	}

	public void refreshAfterDelay() {
		// Runs after 500 ms.
		this.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!loading) {
					if (getFirstVisiblePosition() > 0) {
						scrollToTop();
					}
					// While idle, the header is pulled open from code by flagging the inherited
					// refresh notice and starting an over-scroll of the header's height.
					noticeRefresh = true;
					
					startOverScroll(0, -overScrollHeight, overScrollHeight);
				} else {
					// While already loading, the cancel listener is told, the list returns to the
					// top and the refresh listener is called directly, without going through
					// onRefresh's loading check.
					if (cancelListener != null) {
						cancelListener.onCancel();
					}
					scrollToTop();
					if (pullToRefreshListener != null) {
						pullToRefreshListener.onRefresh();
					}
				}
			}
		}, 500);// delayMillis
	}

	public void refreshFooter() {
		// Only ever shows the footer; when load-more is disabled nothing is hidden.
		if (this.loadMoreEnabled) {
			showFooter();
		} 
	}

	public void removeLoadMoreFooter() {
		removeFooterView(this.mFooterView);
	}

	public void removeTipView() {
		if (this.tipLayout != null && (this.tipLayout.getVisibility() != View.INVISIBLE || tipLayout.getVisibility() != View.GONE)) {
			this.removeHeaderView(this.tipLayout);
			// Clearing the field makes hasTipView false and turns later setTipVisible calls into
			// no-ops.
			this.tipLayout = null;
		}
	}

	public boolean isLoadMoreEnabled() {
		return this.loadMoreEnabled;
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// Removing first and then re-adding keeps the footer attached only when load-more is
		// enabled at this moment, and never twice.
		this.removeFooterView(this.mFooterView);
		if (this.loadMoreEnabled) {
			this.addFooterView(this.mFooterView);
		}
		// The adapter must be a StickyHeaderExpandableListAdapter. Any other type throws
		// ClassCastException here.
		this.stickyAdapter = (StickyHeaderExpandableListAdapter) adapter;
		// Bottom padding is recalculated only when the list already has some.
		if (this.getListPaddingBottom() > 0) {
			updateBottomPadding();
		}

	}

	public void setEnableLoadMoreFoolter(boolean isenable) {
		this.loadMoreEnabled = isenable;
	}

	public void setLoadMoreFoolterBackground(int drawable) {
		if (this.mFooterView != null) {
			// The argument is resolved through getResources().getColor, so it must be a color
			// resource id.
			this.mFooterView.setBackgroundColor(getResources().getColor(drawable));
		}
	}

	@Deprecated
	public void setLastFlushTime(Date lastFlushTime) {
	
	}

	public void setLoadingVisible(boolean flag) {
		// Does nothing at all when the container is null, including leaving loading unchanged.
		if (this.loadingContainer != null) {
			loading = flag;
			if (flag) {
				this.loadingContainer.setAnimation(null);
				this.loadingContainer.setVisibility(View.VISIBLE);
				startLoadingAnimation();
				// Over-scroll is blocked while the loading view shows and unblocked when it hides.
				if (this.isPreventOverScroll() != flag) {
					this.setPreventOverScroll(flag);
				}
				// setTipVisible ignores its flag and removes any tip that exists, so both branches
				// remove the tip.
				this.setTipVisible(!flag);
			} else {
				stopLoadingAnimation();
				loadingContainer.setVisibility(View.GONE);
				if (isPreventOverScroll()) {
					setPreventOverScroll(false);
				}
				setTipVisible(true);
			}
		}
	}

	@Deprecated
	public void setLoadingViewText(int text) {
	}

	public void setMMHeaderView(View headerView) {
		this.stickyHeaderView = headerView;
		if (this.stickyHeaderView != null) {
			// Full width and wrap-content height are what onMeasure's measureChild works from.
			// Passing null stops drawing and tap handling.
			this.stickyHeaderView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			this.setFadingEdgeLength(0);
		} else {
			this.stickyHeaderVisible = false;
		}
		this.requestLayout();
	}

	public void setNoMoreRefresh(boolean flag) {
		this.noMoreRefresh = flag;
	}

	public void setOnCancelListener(OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
		// Kept in a field so the overridden getter can return it.
		this.childClickListener = onChildClickListener;
		super.setOnChildClickListener(onChildClickListener);
	}

	public void setOnPullToRefreshListener(OnPullToRefreshListener pullToRefreshListener) {
		this.pullToRefreshListener = pullToRefreshListener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener onScrlistener) {
		this.scrollListener = onScrlistener;
		// Each call replaces the wrapper. The client listener is called first, then the sticky
		// header is updated for the first visible item.
		super.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}

				// update sticky header for the current group and position
				final long flatPosition = MomoRefreshExpandableListView.this
						.getExpandableListPosition(firstVisibleItem);
				final int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
				final int childPosition = ExpandableListView.getPackedPositionChild(flatPosition);
				MomoRefreshExpandableListView.this.updateStickyHeader(groupPosition,
						childPosition);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

		});
	}

	public void startLoadingAnimation() {
		// Loaded once and reused; on later calls the running animation is cancelled before
		// restarting.
		if(loadingAnimation==null){
			loadingAnimation = AnimationUtils.loadAnimation(this.getContext(),
					AppResourceIds.AnimResourceIds.loading_rotate);
		}else{
			loadingAnimation.cancel();
		}
		
		this.loadingImage.clearAnimation();
		this.loadingImage.startAnimation(loadingAnimation);
	}
	public void stopLoadingAnimation() {
		this.loadingImage.clearAnimation();
	}
	public void setOverScrollState(int state) {
		// Setting the current state again is a no-op.
		if (state == overScrollState) {
			return;
		}
		overScrollState = state;
	}

	/** 存在提示视图时将其移除 */
	public void setTipVisible(boolean flag) {
		if (this.tipLayout != null) {
			this.removeTipView();
		}

	}

	/** 设置是否显示最后更新时间 */
	@Deprecated
	public void setTimeEnable(boolean flag) {

	}
	/**
	 * onRefresh is called from this view's onRefresh and from refreshAfterDelay.
	 */
	public interface OnPullToRefreshListener {
		void onRefresh();
		void onLoadMore();
	}

	/**
	 * Its constants are what updateStickyHeader compares getStickyState's result against.
	 */
	public interface StickyHeaderAdapter {

		static int STATE_NONE = 0;

		static int STATE_PINNED = 1;

		static int STATE_PUSHED = 2;

		void bindStickyHeader(View view, int groupPosition, int childPosition, int alpha);

		void onStickyScroll(int firstItem, int visibleItems);

		int getStickyState(int groupPosition, int childPosition);

		int getGroupType(int groupPosition);
	}
}
