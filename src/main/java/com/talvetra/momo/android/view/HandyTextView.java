package com.talvetra.momo.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 有效的防止一些手机crash的textview
 *
 */
public class HandyTextView extends TextView {

	
	public HandyTextView(Context context) {
		super(context);
	}

	public HandyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HandyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(21)
	public HandyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	/* (non-Javadoc)
	 * @see android.widget.TextView#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Any Throwable, Errors included, is swallowed, so a failing draw leaves this frame
		// unfinished instead of crashing.
		try {
			super.onDraw(canvas);
		} catch (Throwable e) {
		}
	}
	
	
	/* (non-Javadoc)
	 * @see android.widget.TextView#onMeasure(int, int)
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (Throwable e) {
			// Clearing the text goes through the setText override below, which swallows its own
			// Exceptions; the empty text is then measured, which sets the measured size.
			setText("");
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		try{
			// Null becomes an empty string before reaching TextView.
			super.setText(text==null?"":text, type);
		}catch(Exception e){
		}
	}
	
}
