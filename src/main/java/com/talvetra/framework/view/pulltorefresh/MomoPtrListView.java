/*
 * Adds pull-to-refresh and a load-more footer to HandyListView. A caller binds an outside
 * SwipeRefreshLayout with setRefreshLayout, which installs refreshListener. From then on a user
 * pull or startRefresh calls the Callback's onShown, and the caller ends the refresh with
 * refreshComplete. initView creates a load-more button inside a footer container, kept hidden
 * until refreshComplete or a size change checks it again. Clicking it, or the list coming to rest
 * near its end, runs loadMore, which calls the Callback's onHidden when canLoadMore allows it.
 */
package com.talvetra.framework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.android.view.HandyListView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.framework.config.AppResourceIds;
import ui.callback.Callback;

@Deprecated
public class MomoPtrListView extends HandyListView {

	public final int headerOffset = 0;
	/**
	 * Number of items before the end at which a resting scroll already starts load-more; 0 means
	 * only once the last data item is reached.
	 */
	private int loadMoreOffset = 0;
	/**
	 * Bound only through setRefreshLayout; while it is null, every refresh method here does
	 * nothing and isRefreshing returns false.
	 */
	private SwipeRefreshLayout refreshLayout;
	public boolean supportLoadMore = true;
	public boolean supportSwipeRefresh = true;
	/**
	 * Remembers whether the caller wants the button shown, so updateLoadMoreVisibility(true) keeps
	 * it hidden after setLoadMoreTextRes or setLoadMoreButtonVisible turned it off.
	 */
	private boolean loadMoreVisible = true;
    private final String className = this.getClass().getSimpleName();
	public LoadMoreButton loadMoreButton;
	private FrameLayout loadMoreContainer;
	/**
	 * One receiver for both actions: onShown means a refresh was requested, onHidden means more
	 * data was requested.
	 */
	private Callback ptrListener;
	/**
	 * Runs both on a user pull and from startRefresh, and does nothing while no Callback is set.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			if (ptrListener != null) {
                Log4Android.getInstance().log("rowan-----onRefresh");
                ptrListener.onShown();
			}
		}
	};

	public MomoPtrListView(Context context) {
		super(context);
	}

	public MomoPtrListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MomoPtrListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MomoPtrListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	
	/**
	 * 判断是否可以加载更多
	 */
	private boolean canLoadMore() {
        // The checks run in this order: an active refresh, load-more switched off or no button, a
        // disabled button, then the button's visibility and loading state. Only a visible button
        // that is not loading passes.
        if ((this.refreshLayout != null) && (this.refreshLayout.isRefreshing())) {
            Log4Android.getInstance().log("rowan===* 正在刷新，不能加载更多");
            return false;
        }
        if (!this.supportLoadMore || loadMoreButton == null) {
            Log4Android.getInstance().print("rowan------onLoadMore 没有开启加载更多");
            return false;
        }
        if (!loadMoreButton.isEnabled()) {
            Log4Android.getInstance().log("rowan===* loadMoreButton.isEnabled() FALSE");
            return false;
        }
        if (loadMoreButton.getVisibility() == View.VISIBLE && !loadMoreButton.isLoading()) {
            if (loadMoreButton.isLoading()) {
                Log4Android.getInstance().print("rowan------onLoadMore 已经在加载中，返回");
                return false;
            }
            return true;
        }

        Log4Android.getInstance().log("rowan===* is loading more : " + loadMoreButton.isLoading() + "  返回");
        return false;
    }

	
	/**
	 * With true, the button is shown only if the caller wants it, load-more is on, a button exists
	 * and the list holds data. With an empty list it stays hidden, so no footer shows under
	 * nothing. With false, the button is always hidden.
	 */
	private void updateLoadMoreVisibility(boolean isVisibleChanged) {
	    if (isVisibleChanged) {
            boolean isFooterViewVisible = getDataCount() == 0;
            if (!loadMoreVisible || !supportLoadMore || loadMoreButton == null || isFooterViewVisible) {
                if (loadMoreButton != null) {
                    loadMoreButton.setVisibility(View.GONE);
                }
            } else {
                loadMoreButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (loadMoreButton != null) {
                loadMoreButton.setVisibility(View.GONE);
            }
        }
	}
	
	/**
	 * Rounds to whole pixels, e.g. 64dp at density 2.0 gives 128.
	 */
	private int dpToPx(float dp) {
	    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
	}

	/**
	 * startLoading puts the button into its loading state, so canLoadMore refuses further scroll
	 * or click triggers until hideLoadMoreLoading stops it.
	 */
	private void loadMore() {
	    if (!canLoadMore()) return;
		loadMoreButton.startLoading(true);
		if (ptrListener != null) {
            Log4Android.getInstance().print("rowan------onLoadMore 开始回调");
			ptrListener.onHidden();
		}
	}

	
	/**
	 * Inflates only once, and later calls through setSupportLoadMore reuse the same button and
	 * footer. The button sits inside a FrameLayout, so the list's footer is that container, which
	 * getLoadMoreButton returns.
	 */
	private void initLoadMoreButton() {
        if (this.supportLoadMore) {
            if (loadMoreButton == null) {
                loadMoreButton = (LoadMoreButton) LayoutInflater.from(getContext()).inflate(AppResourceIds.LayoutResourceIds.loadMoreButtonLayout, this, false);
                loadMoreButton.setOnLoadMoreClickListener(new LoadMoreButton.OnLoadMoreClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log4Android.getInstance().log("rowan-----load More Button click");
                        loadMore();
                    }
                });


                loadMoreContainer = new FrameLayout(getContext());
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                loadMoreContainer.setLayoutParams(params);
                loadMoreContainer.addView(loadMoreButton);
                addFooterView(loadMoreContainer);
            }
            // The button starts hidden, and refreshComplete or onSizeChanged decides later whether
            // it shows.
            updateLoadMoreVisibility(false);
        } else {
            // The footer container stays attached; only the button is hidden.
            if (loadMoreButton != null) {
                loadMoreButton.setVisibility(View.GONE);
            }
        }
    }

	/**
	 * initView copies both support flags from these methods, so a subclass overrides them to
	 * change what is turned on.
	 */
	public boolean isSupportLoadMore() {
		return true;
	}
	
	public boolean isSupportSwipeRefresh() {
	    return true;
	}

	public final void onLoadMoreFailed(@Nullable final String error) {
	}
	
	/**
	 * Static access for outside callers to the private listener, alongside triggerLoadMore for the
	 * private loadMore.
	 */
	public static Callback peekPtrListener(MomoPtrListView view){
	    return  view.ptrListener;
    }

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

	}

	//触发加载更多
	public  static void triggerLoadMore(MomoPtrListView view){
	    view.loadMore();
    }

	/**
	 * Compares the last visible data index with the data count. Example: 20 items, 1 header,
	 * offset 3 gives a threshold of 20 - 1 - 3 = 16. Loading then starts once the last visible
	 * list position reaches 17, which is data item 16.
	 */
	public void onScrolledToBottom() {
		int loadMoreThreshold = getDataCount();
		int touchingYBottom = getLastVisiblePosition() - getHeaderViewsCount();

		if (touchingYBottom >= loadMoreThreshold - 1 - loadMoreOffset) {
			loadMore();
		}
	}
	
	/**
	 * A null argument is ignored, so a layout bound earlier is kept.
	 */
	public void setRefreshLayout(final SwipeRefreshLayout mRefreshLayout) {
        if (mRefreshLayout == null) return;
        this.refreshLayout = mRefreshLayout;
        configureRefreshLayout();
    }


	public boolean isRefreshing() {
		if (this.refreshLayout != null) {
			return this.refreshLayout.isRefreshing();
		}
		return false;
	}

	public void showLoadMoreLoading() {
		if (this.loadMoreButton != null) {
			this.loadMoreButton.startLoading(true);
		}
	}

	public void hideLoadMoreLoading() {
		if (this.loadMoreButton != null) {
			this.loadMoreButton.stopLoading();
		}
	}

	/**
	 * 完成下拉刷新动画
	 */
	public void refreshComplete() {
		Log4Android.getInstance().log("rowan-----refreshComplete 结束下拉刷新");
		if (refreshLayout != null) refreshLayout.setRefreshing(false);
		// Visibility is checked again here because the refresh may have changed the data count.
		updateLoadMoreVisibility(true);
	}


	/**
	 * Unlike setLoadMoreTextAndVisible and setLoadMoreVisible, this also stores the visibility,
	 * and later updateLoadMoreVisibility calls use it.
	 */
	public void setLoadMoreTextRes(@StringRes int resId, boolean isVisible) {
		if (loadMoreButton != null) {
			loadMoreButton.setText(resId);
			loadMoreVisible = isVisible;
			loadMoreButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	public void setLoadMoreTextAndVisible(String text, boolean isVisible) {
		if (loadMoreButton != null) {
			loadMoreButton.setText(text);
			loadMoreButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}
	
	public void startRefreshing() {
		 if (refreshLayout != null)
			 refreshLayout.setRefreshing(true);
	}
	
	public void stopRefreshing() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }
	
	public void configureRefreshLayout() {
        if (refreshLayout == null) return;
		this.refreshLayout.setColorSchemeColors(this.getResources().getColor(AppResourceIds.ColorResourceIds.refreshSchemeColor));
		this.refreshLayout.setOnRefreshListener(this.refreshListener);
		// Scales the spinner as it appears and stops its pull distance 64dp down.
		this.refreshLayout.setProgressViewEndTarget(true, this.dpToPx(64));
	}

	public void startRefresh() { 
		if (refreshLayout == null) {
			Log4Android.getInstance().print("rowan-----startRefresh 下拉刷新控件为 NULL");
			return;
		}
		if (!supportSwipeRefresh) {
			Log4Android.getInstance().print("rowan-----startRefresh 没有开启下拉刷新");
			return;
		}

		if (refreshLayout.isRefreshing()) {
			Log4Android.getInstance().print("rowan-----startRefresh 已经在刷新，返回");
			return;
		}

		if (this.refreshLayout != null) {
			this.refreshLayout.setRefreshing(true);
		}
		// SwipeRefreshLayout.setRefreshing does not notify its OnRefreshListener, so the listener
		// is called here directly to reach the Callback.
		if (this.refreshListener != null) this.refreshListener.onRefresh();
	}
	
	public void setLoadMoreVisible(boolean visible) {
		if (loadMoreButton != null) {
			loadMoreButton.setVisibility(visible? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Returns the footer container rather than the button itself, or null before the button is
	 * created.
	 */
	public View getLoadMoreButton() {
	    if (loadMoreContainer != null) return loadMoreContainer;
		return null;
	}
	
	public Callback getOnPtrListener() {
		return ptrListener;
	}
	
	@Override
	public void initView() {
		super.initView();

		// The public flags are overwritten here from the isSupport methods before the button is
		// set up.
		this.supportSwipeRefresh = isSupportSwipeRefresh();
		this.supportLoadMore = isSupportLoadMore();
        initLoadMoreButton();
	}

	@Override
	public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// Footer visibility is checked again after each size change.
		updateLoadMoreVisibility(true);
	}


	public void setLoadMoreBackgroundColor(@ColorInt int resId) {
	    if (loadMoreButton == null) return;
		loadMoreButton.setBackgroundColor(resId);
	}

	public void setLoadMoreButtonEnabled(boolean enabled) {
	    if (loadMoreButton == null) return;
		loadMoreButton.setEnabled(enabled);
	}

	public void setLoadMoreButtonVisible(boolean visible) {
	    if (loadMoreButton == null) return;
		loadMoreVisible = visible;
		loadMoreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLoadMoreOffset(int offset) {
		this.loadMoreOffset = offset;
	}


	public void setLoadMoreText(@StringRes int resId) {
	    if (loadMoreButton == null) return;
		loadMoreButton.setText(resId);
	}

	public void setLoadMoreText(String textString) {
	    if (loadMoreButton == null) return;
		loadMoreButton.setText(textString);
	}

	public void setOnPtrListener(Callback l) {
		this.ptrListener = l;
	}

	/**
	 * 设置刷新动画启动后的偏移量
	 * 必需要在SwipeRefreshLayout控件创建后才能进行修改
     */
	public void setProgressViewOffset(int offset){
	    // Negative offsets are rejected and leave the layout unchanged. Otherwise the spinner
	    // starts at offset and ends 64dp further down, e.g. offset 100 at density 2.0 ends at 228
	    // pixels.
	    if (offset < 0) {
            MDLog.e("ListView", "Please bind SwipeRefreshLayout at first!");
            return;
        }
	    if (refreshLayout != null) {
            this.refreshLayout.setProgressViewOffset(true,offset,this.dpToPx(64)+offset);
        }
	}

	public void setRefereshColors(int... colors){
	    if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(colors);
        }
	}

	public void setSupportLoadMore(boolean on) {
		this.supportLoadMore = on;
        // Runs initLoadMoreButton again, which creates the footer when load-more is first turned
        // on and hides the button when it is turned off.
        initLoadMoreButton();
	}

	public void setSupportSwipeRefresh(boolean on) {
		this.supportSwipeRefresh = on;
		if (refreshLayout != null) {
			// Turning the layout off blocks the pull gesture, and startRefresh also checks the
			// flag.
			refreshLayout.setEnabled(on);
		}
	}

	@Override
	public void handleScrollStateChanged( AbsListView view, int scrollState) {
		super.handleScrollStateChanged(view,scrollState);
		// Checks for load-more only once scrolling has stopped, not on every scroll step.
		if (HandyListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
            onScrolledToBottom();
		}
	}

	
}
