/*
 * Inflates a layout into itself, either the default header layout or one passed in, then looks up
 * its child views once; the chainable setters route text, icon, background, clicks, enabled and
 * selected state to those children rather than to the LinearLayout. Most members reach the
 * children found by initViews, so it has to run before any setter. Icon setters hide the left line
 * while non-null text shows it, so the last call wins.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.config.AppResourceIds;
import app.device4.DisplayUtils;

@Deprecated
public class HeaderButton extends LinearLayout {

	/**
	 * Field initializers run after super() returns, so the layout-id constructor overwrites this
	 * default before initViews reads it.
	 */
	private int layoutResId = AppResourceIds.LayoutResourceIds.header_button;

	/**
	 * Holds the last non-null text; setText(null) hides the label but leaves this value, so
	 * getText still returns the earlier text.
	 */
	private CharSequence text = "";

	private View iconView = null;
	private TextView labelView = null;
	private View rightLineView = null;
	private View contentView = null;
	private View leftLineView = null;
	private View pointView;

	public HeaderButton(Context context) {
		super(context);
		initViews();
	}

	public HeaderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, this,
				true);

		contentView = findViewById(AppResourceIds.ResId.header_button_container);
		iconView = findViewById(AppResourceIds.ResId.header_button_icon);
		rightLineView = findViewById(AppResourceIds.ResId.header_button_right_line);
		leftLineView = findViewById(AppResourceIds.ResId.header_button_left_line);
		labelView = (TextView) findViewById(AppResourceIds.ResId.header_button_label);
		pointView = findViewById(AppResourceIds.ResId.header_button_point);

	}

	/**
	 * Assigning layoutResId before initViews is what makes the given layout, not the default, get
	 * inflated.
	 */
	public HeaderButton(Context context, int layoutId) {
		super(context);
		this.layoutResId = layoutId;
		initViews();

	}

	public static HeaderButton create(Context context, int layoutId) {
		return new HeaderButton(context, layoutId);
	}

	public HeaderButton setLeftLineVisible(boolean visible) {
		leftLineView.setVisibility(visible ? VISIBLE : GONE);
		return this;
	}

	/**
	 * A null drawable hides the icon rather than clearing it, and the left line is hidden either
	 * way.
	 */
	public HeaderButton setIconDrawable(Drawable drawable) {
		leftLineView.setVisibility(GONE);

		if (drawable == null) {
			iconView.setVisibility(GONE);
		} else {
			iconView.setVisibility(VISIBLE);
			iconView.setBackgroundDrawable(drawable);
		}
		return this;
	}

	public HeaderButton setIconResource(int resId) {
		leftLineView.setVisibility(GONE);

		// Ids of zero or below count as no icon, so the icon view is hidden instead of loading a
		// resource.
		if (resId <= 0) {
			iconView.setVisibility(GONE);
		} else {
			iconView.setVisibility(VISIBLE);
			iconView.setBackgroundResource(resId);
		}
		return this;
	}
	
	public HeaderButton setPointVisible(boolean visiable){
		pointView.setVisibility(visiable?VISIBLE:GONE);
		return this;
	}

	/**
	 * Going through setIconResource means the left line also ends up hidden.
	 */
	public HeaderButton resetToDefault() {
		setIconResource(AppResourceIds.ItemDrawableRes.header_button_default_icon);
		setBackgroundResource(AppResourceIds.ItemDrawableRes.header_button_default_background);
		return this;
	}

	/**
	 * Reports the container's background, matching the background setters that paint the container
	 * instead of this layout.
	 */
	@Override
	public Drawable getBackground() {
		return contentView.getBackground();
	}

	public View getIconView() {
		return iconView;
	}

	public TextView getLabelView() {
		return labelView;
	}
	
	public View getPointView() {
		return pointView;
	}

	public CharSequence getText() {
		return text;
	}

	/**
	 * As with icons, an id of zero or below is treated as no text and goes through setText(null),
	 * hiding the label.
	 */
	public HeaderButton setTextResource(int resid) {
		if (resid <= 0) {
			setText(null);
		} else {
			setText(getContext().getString(resid));
		}
		return this;
	}

	public HeaderButton setText(CharSequence ts) {

		if (ts == null) {
			labelView.setVisibility(GONE);
			leftLineView.setVisibility(GONE);
		} else {
			// Showing text also shows the left line; a later icon setter hides it again.
			leftLineView.setVisibility(VISIBLE);
			this.text = ts;
			labelView.setVisibility(VISIBLE);

			labelView.setText(text);
		}

		return this;
	}

	public HeaderButton setTextColor(int color) {
		labelView.setTextColor(color);
		return this;
	}

	public HeaderButton setTextColor(ColorStateList colors) {
		labelView.setTextColor(colors);
		return this;
	}

	public HeaderButton setTextSize(float size) {
		labelView.setTextSize(size);
		return this;
	}

	/**
	 * Clicks are delegated to the container because setOnClickListener registers the listener
	 * there.
	 */
	@Override
	public boolean performClick() {

		return contentView.performClick();
	}

	@Override
	public boolean performLongClick() {
		return contentView.performLongClick();
	}

	@Override
	public void setBackgroundDrawable(Drawable d) {
		// This can be called before initViews has found the container; the background then goes to
		// this layout itself.
		if (contentView == null) {
			super.setBackgroundDrawable(d);
			return;
		}
		// Padding is read first and reapplied after, so the new drawable's own padding does not
		// replace the container's.
		int pl = contentView.getPaddingLeft();
		int pt = contentView.getPaddingTop();
		int pr = contentView.getPaddingRight();
		int pb = contentView.getPaddingBottom();
		contentView.setBackgroundDrawable(d);
		contentView.setPadding(pl, pt, pr, pb);
	}

	@Override
	public void setBackgroundResource(int resid) {
		int pl = contentView.getPaddingLeft();
		int pt = contentView.getPaddingTop();
		int pr = contentView.getPaddingRight();
		int pb = contentView.getPaddingBottom();
		contentView.setBackgroundResource(resid);
		contentView.setPadding(pl, pt, pr, pb);
	}

	@Override
	public void setEnabled(boolean enabled) {
		contentView.setEnabled(enabled);
	}

	public void setLeftLineBackGround(int resid) {
		leftLineView.setBackgroundResource(resid);
	}


	/**
	 * The container's layout params must be LinearLayout.LayoutParams for this cast to hold; only
	 * the left margin changes, in pixels.
	 */
	public void setMarginLeft(int margin_px) {
		LinearLayout.LayoutParams x = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		x.leftMargin = margin_px;
		contentView.setLayoutParams(x);
	}

	public void setMarginRight(int margin_px) {
		LinearLayout.LayoutParams x = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		x.rightMargin = margin_px;
		contentView.setLayoutParams(x);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Guarded like setBackgroundDrawable in case it runs before the container has been found.
		if(contentView != null){
		    contentView.setOnClickListener(l);
		}
	}

	public void setRightLineBackGround(int resid) {
		rightLineView.setBackgroundResource(resid);
	}

	public void setRightLineVisible(boolean visible) {
		rightLineView.setVisibility(visible?VISIBLE:GONE);
	}

	@Override
	public void setSelected(boolean selected) {
		contentView.setSelected(selected);
	}

}
