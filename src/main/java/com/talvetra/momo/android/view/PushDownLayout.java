/*
 * Shows and hides its children by stepping a progress value between 0 (hidden) and 1 (shown)
 * instead of switching visibility at once. setVisibility starts a show or hide run by posting to a
 * Handler, and each message moves progress one step, requests layout and reposts itself until the
 * end. onMeasure scales the height by progress and onLayout pins children to the bottom, so they
 * slide in and out at the top. Progress, the flags and the pending messages are shared by
 * setVisibility, disablePush and the handler.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * 某个child从上往下滚动显示和从下 往上滚动隐藏，而不是默认的gone和visisble
 *
 */
@Deprecated
public class PushDownLayout extends ViewGroup {
	private static final int DEFAULT_STATE = 0;
	
	//0.0为隐藏，1.0为显示
	private float progress = 1.0f;
	private boolean animating = false;
	/**
	 * Set once hide progress reaches 0 or below; the next hide message then does the real GONE.
	 */
	private boolean hidePending = false;
	/**
	 * When false, the next step first jumps progress to its end value, so the run ends almost at
	 * once; that step sets it back to true.
	 */
	private boolean pushEnabled = true;
	private Handler animationHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11://hide
				if(hidePending){
					// hideView calls ViewGroup's setVisibility, bypassing the override, so no new
					// hide run starts.
					progress = 0;
					hideView();
				}else{//直接从可见变不可见
					if(!pushEnabled){//从上一个动画结束后，禁用滚动过来的，这里需要强制设定0.0
						progress = 0;
						pushEnabled = true;
					}
					// Five steps of 0.2 take progress from 1 to 0, then one more message hides the
					// view.
					progress -= 0.2f;
					hidePending = (progress <= 0);
					requestLayout();
					sendEmptyMessageDelayed(11, 0);
				}
				break;
			case 12://show
				if(!animating){
					if(!pushEnabled){//从上一个动画结束后，禁用滚动过来的，这里需要强制设定1.0
						progress = 1;
						pushEnabled = true;
					}
					// About ten steps of 0.1; once animating is true, later show messages do
					// nothing and the loop stops.
					progress += 0.1f;
					if(progress>=1f) {
						progress = 1f;
						animating = true;
					}
					requestLayout();
					sendEmptyMessageDelayed(12, 0);
				}
				break;
			default:
				break;
			}
		}
	};
	
	public PushDownLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public PushDownLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public PushDownLayout(Context context) {
		super(context);
	}
	private void hideView() {
		super.setVisibility(GONE);
	}
	
	public static int resolveSizeAndState(int size, int measureSpec, int childMeasuredState) {
		int result = size;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize =  MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = size;
			break;
		case MeasureSpec.AT_MOST:
			if (specSize < size) {
				result = specSize | MEASURED_STATE_TOO_SMALL;
			} else {
				result = size;
			}
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		// Example: AT_MOST 50 with size 80 gives 50 flagged too small; EXACTLY always gives the
		// spec size.
		return result | (childMeasuredState & MEASURED_STATE_MASK);
	}

	/**
	 * 禁用推送
	 */
	public void disablePush(){
		pushEnabled = false;
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		int height = this.getBottom() -this.getTop();
		int x = 0;
        for (int i = 0; i< count;i++) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childHeight = child.getMeasuredHeight();
                // With height 30 and a 100-tall child, top is -70, leaving only its lower 30
                // pixels inside the view.
                int top = height - childHeight;
                final int childWidth = child.getMeasuredWidth();
                child.layout(x, top, x + childWidth, top + childHeight);
                x += childWidth;
            }
        }
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int count = getChildCount();
		
		int maxHeight = -1;
		int totalWidth = 0;
        int childState = DEFAULT_STATE;
        for (int i = 0; i < count; i++) {
            final View child = this.getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            int tmpHeight = child.getMeasuredHeight();
            if (child.getVisibility() != View.GONE) {
            	totalWidth += child.getMeasuredWidth();
            }
            if(maxHeight < tmpHeight){
            	maxHeight = tmpHeight;
            }
            childState = childState | (child.getMeasuredWidth() & MEASURED_STATE_MASK)
            		| ((child.getMeasuredHeight() >> MEASURED_HEIGHT_STATE_SHIFT) & (MEASURED_STATE_MASK >> MEASURED_HEIGHT_STATE_SHIFT));
        }
        // Height is the tallest child scaled by progress and rounded: 100 at progress 0.3 gives
        // 30.
        setMeasuredDimension(
        		resolveSizeAndState(Math.max(getSuggestedMinimumWidth(), totalWidth), widthMeasureSpec, DEFAULT_STATE) | (childState & MEASURED_STATE_MASK),
        		resolveSizeAndState(Math.round(maxHeight * progress), heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
	}
	
	@Override
	public void setVisibility(int visibility) {
		if(getVisibility() != View.VISIBLE && visibility == View.VISIBLE){//show
			progress = 0;
			animating = false;
			animationHandler.removeMessages(11);
			animationHandler.sendEmptyMessage(12);
		}else if(getVisibility() == View.VISIBLE && visibility == View.GONE){//hide
			hidePending = false;
			animationHandler.removeMessages(11);
			animationHandler.removeMessages(12);
			animationHandler.sendEmptyMessage(11);
			// Returning skips super.setVisibility, so the view stays VISIBLE while it shrinks.
			return;
		}else if(getVisibility() != View.VISIBLE || visibility != View.GONE){//hiding keeps the current progress
			animationHandler.removeMessages(11);
			progress = 1;
		}
		super.setVisibility(visibility);
	}
	
}
