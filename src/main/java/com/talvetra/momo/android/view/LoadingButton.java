/*
 * A "load more" button built on this package's ImageButton, which moves between normal, loading,
 * finished and retry states. Each state sets the left icon, starts or stops its animation, sets
 * the text and enables or disables the button. A click goes to triggerProcess. When the button is
 * idle, not marked at end, and has a listener, it switches to loading and then calls the listener.
 * The caller is expected to finish with showNormal, showFinished or showRetry, and until then
 * further clicks are ignored.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.framework.config.AppResourceIds;

/** 加载更多按钮
 * 
 */
@Deprecated
public class LoadingButton extends ImageButton implements View.OnClickListener {
    /**
     * Default texts for the four states; the normal and loading texts can be replaced through
     * their setters.
     */
    private String normalText = "查看更多";
    private String finishedText = "已展示全部";
    private String loadingText = "正在加载";
    private String retryText = "点击重新加载";

    private boolean loading = false;// 是否在加载中
    /**
     * Kept separate from showFinished: that method only disables the button, while this flag alone
     * blocks triggerProcess.
     */
    private boolean endState = false;// 是否处于已经到底的状态。如果是，不响应点击事件
    private int normalIconResId = 0;
    private int finishedIconResId = 0;
    private int loadingIconResId = AppResourceIds.ItemDrawableRes.loading_icon;

    public LoadingButton(Context context) {
        super(context);
        initView();
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Starts in the normal state with the button as its own click listener.
     */
    private void initView() {
        setLeftIcon(normalIconResId);
        setButtonOnClickListener(this);
        setText(normalText);
        setTextColor(getResources().getColor(AppResourceIds.ColorResourceIds.loading_button_text));
    }

    // 加载更多
    public void showLoadingIcon(int res) {
        // Same as startLoading, but the text comes from a string resource, and no listener is
        // called.
        loading = true;
        setLeftIcon(loadingIconResId);
        startLeftAnimation();
        setTextResource(res);
        setEnabled(false);
    }

    public boolean getEndState() {
        return endState;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public String getNormalText() {
        return normalText;
    }

    @Override
    public void onClick(View v) {
        triggerProcess();
    }

    public void triggerProcess() {
        // Ignored while loading or at the end, so repeated taps cannot start a second load.
        if (loading || endState) {
            return;
        }

        // Without a listener the state stays normal, because there is nothing to load.
        if (onProcessListener != null) {
            startLoading();
            if (onProcessListener != null) {
                onProcessListener.onProcess();
            }
        }
    }

    /**
     * @param isEnd 为true时不会响应点击事件（onProcess事件）
     */
    public void setEndState(boolean isEnd) {
        this.endState = isEnd;
    }

    public void setLoadingText(int resId) {
        setLoadingText(getContext().getString(resId));
    }

    /**
     * The raw id is stored, but a negative id is shown as 0, and only when the button is not
     * loading.
     */
    public void setNormalIconResId(int resId) {
        this.normalIconResId = resId;
        if (resId < 0) {
            resId = 0;
        }
        if (!loading) {
            setLeftIcon(resId);
        }
    }

    public void setNormalText(int resId) {
        setNormalText(getContext().getString(resId));
    }

    public void setOnProcessListener(OnProcessListener onProcessListener) {
        this.onProcessListener = onProcessListener;
    }

    // 显示已展现全部
    public void showFinished() {
        loading = false;
        stopLeftAnimation();
        setLeftIcon(finishedIconResId);
        setText(finishedText);
        setEnabled(false);
    }

    public boolean isLoading() {
        return loading;
    }

    // 显示正常状态
    public void showNormal() {
        loading = false;
        stopLeftAnimation();
        setLeftIcon(normalIconResId);
        setText(normalText);
        setEnabled(true);
    }

    // 显示重试
    public void showRetry() {
        loading = false;
        stopLeftAnimation();
        setLeftIcon(normalIconResId);
        setText(retryText);
        setEnabled(true);
    }

    // 开始加载
    public void startLoading() {
        loading = true;
        setLeftIcon(loadingIconResId);
        startLeftAnimation();
        setText(loadingText);
        setEnabled(false);
    }

    /**
     * The stored text is shown at once only while loading; otherwise it appears at the next
     * startLoading.
     */
    public void setLoadingText(String text) {
        this.loadingText = text;
        if (loading) {
            setText(text);
        }
    }

    /**
     * Shown at once whenever the button is not loading; otherwise it appears at the next
     * showNormal.
     */
    public void setNormalText(String text) {
        this.normalText = text;
        if (!loading) {
            setText(text);
        }
    }

    private OnProcessListener onProcessListener = null;

    public static interface OnProcessListener {
        void onProcess();
    }
}
