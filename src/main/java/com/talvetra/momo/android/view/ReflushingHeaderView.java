/*
 * Animates a collapse when set GONE: collapse records the measured height and an ObjectAnimator
 * drives setForcedHeight down to 0 over 500 ms, while onMeasure reports the forced height instead
 * of measuring. At 0 the view is really set GONE and its padding reset.
 */
package com.talvetra.momo.android.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReflushingHeaderView extends LinearLayout {

	public int startHeight;
	public int forcedHeight;
	public boolean foring;

	public ReflushingHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReflushingHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReflushingHeaderView(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	public void collapse() {
		foring = true;
		startHeight = getMeasuredHeight();
		ObjectAnimator.ofInt(this, "forcedHeight", startHeight, 0).setDuration(500).start();
	}

	public void hideView() {
		super.setVisibility(GONE);
	}

	public int getForcedHeight() {
		return forcedHeight;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (foring) {
			setMeasuredDimension(widthMeasureSpec, forcedHeight);
			// Bottom padding grows by what was removed: starting at 120 and forced to 80 gives 40.
			setPadding(0, 0, 0, startHeight - forcedHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setForcedHeight(int height) {
		if (height == 0) {
			foring = false;
			super.setVisibility(GONE);
			setPadding(0, 0, 0, 0);
		} else {
			// Values are ignored unless a collapse is running and the height changed, sparing
			// needless layouts.
			if (foring && forcedHeight != height) {
				forcedHeight = height;
				requestLayout();
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		//show and gone
		if (visibility != getVisibility()) {
			// Only a change to GONE animates; other changes, and repeats of the current value,
			// apply at once.
			if (visibility == GONE) {
				collapse();
			} else {
				super.setVisibility(visibility);
			}
		} else {
			super.setVisibility(visibility);
		}
	}
}
