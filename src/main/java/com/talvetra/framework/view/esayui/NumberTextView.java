/*
 * Text view that shows a label, a space, then a number or other suffix, with the suffix
 * highlighted by DisplayUtils.highlightKeywords. The resource-id helpers load the label string and
 * hand it to the text helpers, and a negative count shows the label alone.
 */
package com.talvetra.framework.view.esayui;

import android.content.Context;
import android.util.AttributeSet;

import com.talvetra.momo.android.view.HandyTextView;

import androidx.annotation.ColorInt;

import app.device4.DisplayUtils;

public class NumberTextView extends HandyTextView {

	public NumberTextView(Context context) {
		super(context, null);
	}

	public void setNumberResText(int res, int n) {
		// Ids of 0 or below are ignored and the current text is left as it was.
		if (res > 0) {
			String f = getResources().getString(res);
			setCountText(f, n);
		}
	}

	public void setResWithSuffix(int res, String suffix) {
		if (res > 0) {
			String f = getResources().getString(res);
			setSuffixText(f, suffix);
		}
	}

	/**
	 * For example ("Likes", 5) gives "Likes 5" with "5" highlighted, while ("Likes", -1) gives
	 * plain "Likes".
	 */
	public void setCountText(String text, int n) {
		if (n < 0) {
			setText(text);
		} else {
			setSuffixText(text, String.valueOf(n));
		}
	}

	/**
	 * Same as setSuffixText but with an explicit highlight color.
	 */
	public void setRichText(String f, @ColorInt int color, String suffix) {
		CharSequence content = DisplayUtils.highlightKeywords(f + " " + suffix, color, suffix);
		setText(content);
	}

	/**
	 * When isDisplay is true the number is appended as plain, unhighlighted text; when false this
	 * behaves exactly like setCountText.
	 */
	public void setOptionalCountText(String text, int i, boolean isDisplay) {
		if (!isDisplay) {
			setCountText(text, i);
			return;
		}

		if (i < 0) {
			setText(text);
		} else {
			setText(text + " " + i);
		}
	}


	public void setSuffixText(String f, String suffix) {
		CharSequence content = DisplayUtils.highlightKeywords(f + " " + suffix, suffix);
		setText(content);
	}

	public NumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
