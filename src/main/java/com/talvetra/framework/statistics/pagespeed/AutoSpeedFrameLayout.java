/*
 * Wraps a content view in a full-size frame and reports a page id to PageSpeedMonitor each time
 * the frame has drawn its children. The three static factories build the frame through the private
 * id-taking constructor, give it layout params, and add the content to fill it; wrapInflated
 * inflates a layout and then goes through wrapView. Only the factories set pageId, so a frame made
 * by a public constructor, for example from XML, reports 0.
 */
package com.talvetra.framework.statistics.pagespeed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.pagespeed.PageSpeedMonitor;

public class AutoSpeedFrameLayout extends FrameLayout {
    /**
     * Id handed to the monitor on every draw pass; assigned only by the private constructor,
     * otherwise left at 0.
     */
    private int pageId;

    public AutoSpeedFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AutoSpeedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSpeedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AutoSpeedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 代理一个View
     * @param contentView 要hook的contentView，不能为null
     * @return contentView的父View
     */
    public static View wrapView( int pageId,@NonNull View contentView) {
        // The frame takes over the slot the content would have had in its parent, so it reuses the
        // content's params; contentView must not already have a parent, since addView rejects a
        // child that has one.
        AutoSpeedFrameLayout view = new AutoSpeedFrameLayout(contentView.getContext(),pageId);
        if(contentView.getLayoutParams() != null) {
            view.setLayoutParams(contentView.getLayoutParams());
        }
        view.addView(contentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 代理一个View,并设置LayoutParams
     * @param contentView 要hook的contentView，不能为null
     * @param params 父View的LayoutParams
     * @return contentView的父View
     */
    public static View wrapViewWithParams( int pageId,@NonNull View contentView, ViewGroup.LayoutParams params) {
        AutoSpeedFrameLayout view = new AutoSpeedFrameLayout(contentView.getContext(),pageId);
        // The given params are applied as-is, so they must not be null, because
        // View.setLayoutParams rejects null.
        view.setLayoutParams(params);
        view.addView(contentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 通过LayoutRes的resId代理一个View
     * @param resId 代理的id
     * @return contentView的父View
     */
    public static View wrapInflated( int pageId,Context context, @LayoutRes int resId) {
        // Inflating with a null root leaves the view without layout params, so wrapView skips the
        // copy and the frame gets its params from whatever it is later added to.
        return wrapView(pageId,LayoutInflater.from(context).inflate(resId,null));
    }


    private AutoSpeedFrameLayout(@NonNull Context context, int pageId) {
        super(context);
        this.pageId=pageId;
    }
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Super runs first so the children are drawn before the monitor hears of it; the
        // notification repeats on every redraw, not only the first.
        super.dispatchDraw(canvas);
        PageSpeedMonitor.getInstance().onPageExitById(pageId);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
