/*
 * Shows a single line of text as a marquee that can run without real focus, because isFocused
 * reports focusAllowed. That flag is true except while onAttachedToWindow runs, and a click
 * reapplies the marquee.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingTextView extends EmoteTextView implements View.OnClickListener
{

    private boolean focusAllowed = true;

	public ScrollingTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
        initView();
	}

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initView();
	}

	public ScrollingTextView(Context context) {
		super(context);
        initView();
	}
	
	private void initView(){
        setLines(1);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setHorizontallyScrolling(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A later setOnClickListener call replaces this listener, so clicks would stop reapplying
        // the marquee.
        setOnClickListener(this);
	}

	@Override
	public boolean isFocused() {
		return this.focusAllowed;
	}

	@Override
	public void onAttachedToWindow() {
		// super.onAttachedToWindow sees the view as unfocused, and the flag is restored right
		// after.
		this.focusAllowed = false;
		super.onAttachedToWindow();
		this.focusAllowed = true;
	}

    @Override
    public void onClick(View view) {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        invalidate();
    }
}
