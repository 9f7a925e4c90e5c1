/*
 * Footer widget for a load-more list that shows a spinning progress icon beside a message and
 * keeps a loading flag, which callers read so they do not start a second load. startLoading sets
 * the flag and starts the animation. showNoMore, showError and stopLoading clear the flag and hide
 * the icon, and the first two also set a fixed message. Both child views are looked up in
 * onFinishInflate, so the button must be inflated from a layout holding them before any state
 * method runs. Clicks reach only the OnLoadMoreClickListener, through a wrapper installed at
 * inflate time.
 */
package com.talvetra.framework.view.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.framework.config.AppResourceIds;

@Deprecated
public class LoadMoreButton extends LinearLayout {

    /**
     * Receives the button's clicks; it is the only click target, because the setOnClickListener
     * override discards its argument.
     */
    public static interface OnLoadMoreClickListener {

        public void onClick(View v);
    }

    private ImageView progressIcon;
    private TextView messageView;

    private OnLoadMoreClickListener loadMoreListener;

    /**
     * True from startLoading until showNoMore, showError or stopLoading runs; while it is set,
     * startLoading returns early.
     */
    private boolean loading = false;

    public LoadMoreButton(Context context) {
        super(context);
    }

    public LoadMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LoadMoreButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isLoading() {
        return loading;
    }

    public void showNoMore() {
        loading = false;
        progressIcon.clearAnimation();
        progressIcon.setVisibility(GONE);
        messageView.setText(AppResourceIds.StringResourceIds.STRING_NO_MORE);
    }

    public void showError() {
        loading = false;
        progressIcon.clearAnimation();
        progressIcon.setVisibility(GONE);
        messageView.setText(AppResourceIds.StringResourceIds.STRING_ERROR);
    }

    /** Ends the loading state; the message is left as it is. */
    public void stopLoading() {
        loading = false;
        progressIcon.clearAnimation();
        progressIcon.setVisibility(GONE);
    }

    public void startLoading(boolean showMessage) {
        if (loading) {
            return;
        }
        loading = true;
        if (progressIcon.getVisibility() != VISIBLE) {
            progressIcon.setVisibility(VISIBLE);
        }
        // Any running animation is cleared before a fresh one is loaded from the loading animation
        // resource, so repeated starts never stack animations.
        progressIcon.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), AppResourceIds.AnimResourceIds.LOADING_ANIM);
        progressIcon.startAnimation(anim);
        if (showMessage) {
            messageView.setText(AppResourceIds.StringResourceIds.STRING_LOADING);
        } else {
            // Without a message the text is emptied, so an earlier no-more or error message does
            // not linger beside the spinner.
            messageView.setText("");
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        progressIcon = (ImageView) findViewById(AppResourceIds.ResId.PROGRESS_ICON);
        messageView = (TextView) findViewById(AppResourceIds.ResId.MESSAGE_TEXT);

        // Passing null here only installs the forwarding wrapper below; without this call, taps on
        // the button would never reach loadMoreListener.
        setOnClickListener(null);// 触发监听setOnClickListener
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // The passed listener is not used. The wrapper reads loadMoreListener at click time, so a
        // listener set later still takes effect, and while it is null a tap does nothing.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadMoreListener != null) {
                    loadMoreListener.onClick(view);
                }
            }
        });
    }

    public void setOnLoadMoreClickListener(OnLoadMoreClickListener l) {
        loadMoreListener = l;
    }

    public void setText(String text) {
        messageView.setText(text);
    }

    /**
     * 加载更多字样
     */
    public void setText(@StringRes int resId) {
        messageView.setText(resId);
    }

}
