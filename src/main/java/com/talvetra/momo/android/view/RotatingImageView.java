/*
 * Draws the image rotated about the view's center by an angle that is set directly or read each
 * frame from a RotationScroller started by startRotation. computeScroll copies the scroller's
 * current x into the angle and invalidates until the scroller reports done.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.ui.animation.RotationScroller;

/**
 * 按滚动器计算出的角度旋转绘制的ImageView
 */
@Deprecated
public class RotatingImageView extends ImageView {

	private int degrees;
	private RotationScroller scroller = null;
	
	public RotatingImageView(Context $context) {
		super($context);
		init();
	}

	public RotatingImageView(Context $context, AttributeSet $attrs) {
		super($context, $attrs);
		init();
	}

	public RotatingImageView(Context $context, AttributeSet $attrs,
			int $defStyle) {
		super($context, $attrs, $defStyle);
		init();
	}

	private void init(){
		degrees = 0;
		scroller = new RotationScroller(getContext(),new LinearInterpolator(),true);
	}

	public void startRotation(int from,int to,int duration){
		// A running rotation is aborted first so the new one replaces it.
		if(!scroller.isFinished()){
			scroller.abortAnimation();
		}
		scroller.startScroll(from, 0, to, 0, duration);
		invalidate();
	}

	@Override
	public void computeScroll(){
		if(scroller.computeScrollOffset()){
			degrees = scroller.getCurrX();
			invalidate();
		}
	}

	@Override
	public void onDraw(Canvas canvas){
		int l = getLeft();
		int t = getTop();
		int r = getRight();
		int b = getBottom();
		int w = r - l;
		int h = b - t;
		// Saving and restoring the canvas keeps the rotation off anything drawn after this view's
		// image.
		int sc = canvas.save();
		canvas.rotate(degrees, w/2f, h/2f);
		super.onDraw(canvas);
		canvas.restoreToCount(sc);
	}

	public void setDegress(int degress){
		this.degrees = degress;
		invalidate();
	}

}
