/*
 * Shows a selected-option label with a toggle. Clicking the toggle opens a DropdownPopup over the
 * options from setOptions, and choosing one stores its index, shows its text and reports the
 * position to the OptionClickListener. setSelected marks the toggle and starts a RotationScroller
 * run whose value computeScroll copies into the arrow each frame. Opening the popup selects the
 * toggle and its dismissal deselects it, so the arrow turns one way and back.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.framework.config.AppResourceIds;
import app.ui.animation.RotationScroller;
import app.ui.dialog.DropdownPopup;
import app.ui.dialog.OptionClickListener;

@Deprecated
public class HeaderSpinner extends FrameLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
	
	/* Callback before dropdown panel show  */
	public interface DropdownGuard {
        /*
		 * use this to interrupt the chance to open the dropdown panel
		 */
		boolean canOpen();
	}

	public HeaderSpinner(Context context) {
		super(context);
		initViews();
	}

	public HeaderSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HeaderSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private TextView selectedText = null;
	private String[] options = null;
	private int selectedIndex = -1;
	private View toggleView = null;
    private View indicatorView;
	private RotatingImageView arrowView = null;
	private DropdownPopup popup = null;
	private RotationScroller scroller = null;
	private OptionClickListener itemSelectedListener = null;
	
	private DropdownGuard dropdownGuard = null;

	private void initViews() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(AppResourceIds.LayoutResourceIds.header_spinner, this, true);
		
		selectedText = (TextView) findViewById(AppResourceIds.ResId.header_spinner_text);
		toggleView = findViewById(AppResourceIds.ResId.header_spinner_toggle);
		// The spinner itself handles toggle clicks; setOnClickListener below replaces this.
		toggleView.setOnClickListener(this);
		arrowView = (RotatingImageView) findViewById(AppResourceIds.ResId.header_spinner_arrow);
		indicatorView = findViewById(AppResourceIds.ResId.header_spinner_indicator);
		scroller = new RotationScroller(getContext(), new LinearInterpolator(),
				true);
	}
	
	public void dismissPopup() {
		if (popup != null) {
			popup.dismiss();
		}
	}

    public void hideIndicator() {
        indicatorView.setVisibility(View.GONE);
    }

	@Override
	public void computeScroll() {
		// rotate the arrow while the scroller runs
		if (scroller.computeScrollOffset()) {
			// The scroller's X value carries the arrow angle; postInvalidate schedules the next
			// frame, so computeScroll keeps running until the scroller finishes.
			arrowView.setDegress(scroller.getCurrX());
			postInvalidate();
		}
	}

	/**
	 * Specify the options to show as dropdown.
	 * 
	 * @param options
	 * @param initialSelectedItem
	 *            clamped to the range of the options
	 */
	public void setOptions(String[] options, int initialSelectedItem) {
		// Null or empty hides the spinner but keeps its space, and leaves the earlier options and
		// index unchanged.
		if (options == null || options.length <= 0) {
			setVisibility(View.INVISIBLE);
		} else {
			this.options = options;
			setVisibility(View.VISIBLE);
			// Out-of-range indexes are clamped: with 3 options, 5 becomes 2 and -4 becomes 0. The
			// label text is not changed here.
			if (initialSelectedItem >= options.length) {
				initialSelectedItem = options.length - 1;
			} else if (initialSelectedItem < 0) {
				initialSelectedItem = 0;
			}
			selectedIndex = initialSelectedItem;
		}
	}

    public void showIndicator() {
        indicatorView.setVisibility(View.VISIBLE);
    }

	public String[] getOptions() {
		return this.options;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public TextView getTextView() {
		return selectedText;
	}

	@Override
	public boolean isSelected() {
		return toggleView.isSelected();
	}

	@Override
	public boolean isShown() {
		return super.isShown();
	}

	@Override
	public void onClick(View v) {
		if (options == null || options.length <= 0) {
			return;
		}
		setSelected(true);

		if (dropdownGuard != null) {
			if (!dropdownGuard.canOpen()) {
				return;
			}
		}
		// A new popup is built on each click and kept in the field so dismissPopup can close it
		// until onDismiss clears it.
		popup = new DropdownPopup(getContext(), this, options, selectedIndex);
		popup.setWrapWidth(true);
		popup.setOnItemClickListener(this);
		popup.setOnDismissListener(this);
		popup.show();
	}

	@Override
	public void onDismiss() {
		// reset indicator
		setSelected(false);
		popup = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same options array that was handed to the popup when it opened.
		selectedIndex = position;
		setText(options[position]);
		if (itemSelectedListener != null) {
			itemSelectedListener.onOptionSelected(position);
		}
	}

	/**
	 * Just forward arguments to toggler.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// The toggle's own listener is replaced, so after this call toggle clicks no longer open
		// the dropdown unless the new listener does.
		toggleView.setOnClickListener(l);
	}

	/**
	 * guard the dropdown panel.
	 * 
	 * @param guard
	 */
	public void setOnDropdownListener(DropdownGuard guard) {
		this.dropdownGuard = guard;
	}

	public void setOnItemClickListener(OptionClickListener l) {
		this.itemSelectedListener = l;
	}

	@Override
	public void setSelected(boolean selected) {
		toggleView.setSelected(selected);

		// Any running turn is stopped first; because each run starts from a fixed angle, a
		// reversal mid-turn jumps to that start.
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		if (selected) {
			// Selected turns the arrow from 0 to -180 with duration 300; deselected turns it from
			// -180 back to 0.
			scroller.startScroll(0, 0, -180, 0, 300);
		} else {
			scroller.startScroll(-180, 0, 180, 0, 300);
		}
		invalidate();
	}

	public void setSelectedIndex(int index) {
		// No range check and no text update; the value is read by getSelectedIndex and by the next
		// popup.
		this.selectedIndex = index;

	}

	public void setText(CharSequence text) {
		selectedText.setText(text);
	}

	public void setText(int textId) {
		selectedText.setText(getContext().getString(textId));
	}
}
