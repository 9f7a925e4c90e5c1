package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.config.AppResourceIds;

/**
 * Compound button: an optional left icon, a label and an optional right icon inside
 * buttonContainer. Background, click and enabled calls go to the container, not to this view.
 */
@Deprecated
public class ImageButton extends LinearLayout {

	/**
	 * Field initializers run before constructor bodies, so the layoutRes constructors override
	 * this before initViews inflates. A custom layout must contain the same ids, or the matching
	 * fields stay null.
	 */
	private int layoutRes = AppResourceIds.LayoutResourceIds.image_button;

	private CharSequence text = "";

	private ImageView leftIcon = null;
	private ImageView rightIcon = null;
	private TextView label = null;
	private LinearLayout buttonContainer = null;
	private Animation flashAnimation = null;

	public ImageButton(Context context) {
		super(context);
		initViews();
	}

	public ImageButton(Context context, int layoutRes) {
		super(context);
		this.layoutRes = layoutRes;
		initViews();
	}

	/**
	 * attrs is not passed to super, so XML attributes have no effect through this constructor.
	 */
	public ImageButton(Context context, AttributeSet attrs, int layoutRes) {
		super(context);
		this.layoutRes = layoutRes;
		initViews();
	}

	public ImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(layoutRes, this, true);
		
		leftIcon = (ImageView) findViewById(AppResourceIds.ResId.image_button_left_icon);
		rightIcon = (ImageView) findViewById(AppResourceIds.ResId.image_button_right_icon);
		label = (TextView) findViewById(AppResourceIds.ResId.image_button_text);
		buttonContainer = (LinearLayout) findViewById(AppResourceIds.ResId.image_button_container);
	}


	private void startIconAnimation(ImageView view) {
		// Icons without a drawable are skipped, so hidden or empty icons never animate.
		if (view.getDrawable() == null) {
			return;
		}
        if (flashAnimation == null) {
            // Loaded lazily once, and the same Animation object is reused for both icons.
            flashAnimation = AnimationUtils.loadAnimation(getContext(), AppResourceIds.Anim.image_button_flash);
        }
		view.startAnimation(flashAnimation);
	}

	private void stopIconAnimation(ImageView view) {
		if (view.getDrawable() == null) {
			return;
		}
		view.clearAnimation();
	}

	public void setButtonPadding(int left, int top, int right, int bottom) {
		buttonContainer.setPadding(left, top, right, bottom);
	}

	/**
	 * Set left icon
	 * 
	 * @param resid if<=0,hide the icon
	 * @return
	 */
	public ImageButton setLeftIcon(int resid) {
		if (resid <= 0) {
			leftIcon.setVisibility(View.GONE);
		} else {
			leftIcon.setVisibility(View.VISIBLE);
			leftIcon.setImageResource(resid);
		}
		return this;
	}

	/**
	 * Set left icon
	 * 
	 * @param bitmap if null, hide the icon
	 * @return
	 */
	public ImageButton setLeftIconBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			leftIcon.setVisibility(View.GONE);
		} else {
			leftIcon.setVisibility(View.VISIBLE);
			leftIcon.setImageBitmap(bitmap);
		}
		return this;
	}

	/**
	 * Set left icon
	 * 
	 * @param drawable if null,hide the left icon
	 * @return
	 */
	public ImageButton setLeftIconDrawable(Drawable drawable) {
		if (drawable == null) {
			leftIcon.setVisibility(View.GONE);
		} else {
			leftIcon.setVisibility(View.VISIBLE);
			leftIcon.setImageDrawable(drawable);
		}
		return this;
	}

	/**
	 * Set right icon
	 * 
	 * @param resid if<=0,hide the icon
	 * @return
	 */
	public ImageButton setRightIcon(int resid) {
		if (resid <= 0) {
			rightIcon.setVisibility(View.GONE);
		} else {
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageResource(resid);
		}
		return this;
	}

	/**
	 * Set right icon
	 * 
	 * @param bitmap if null, hide the icon
	 * @return
	 */
	public ImageButton setRightIconBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			rightIcon.setVisibility(View.GONE);
		} else {
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageBitmap(bitmap);
		}
		return this;
	}

	/**
	 * get button text
	 */
	public CharSequence getText() {
		return text;
	}

	/**
	 * Set right icon
	 * 
	 * @param drawable if null,hide the right icon
	 * @return
	 */
	public ImageButton setRightIconDrawable(Drawable drawable) {
		if (drawable == null) {
			rightIcon.setVisibility(View.GONE);
		} else {
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageDrawable(drawable);
		}
		return this;
	}

	/**
	 * set text by resid
	 * 
	 * @param resid if<=0,hide the text
	 * @return
	 */
	public ImageButton setTextResource(int resid) {
		// Hiding keeps the previous text, so getText still returns it.
		if (resid <= 0) {
			label.setVisibility(View.GONE);
		} else {
			text = getContext().getString(resid);
			label.setVisibility(View.VISIBLE);
			label.setText(text);
		}
		return this;
	}

	/**
	 * Set button text.<br> if text is null, the text view is hidden.
	 * 
	 * @param text
	 */
	public ImageButton setText(CharSequence text) {
		// Null hides the label but keeps the old text for getText. Empty text still shows the
		// label.
		if (text == null) {
			label.setVisibility(View.GONE);
		} else {
			this.text = text;
			label.setVisibility(View.VISIBLE);
			label.setText(this.text);
		}

		return this;
	}

	/**
	 * Make all icons start animation if they have a drawable
	 */
	public void startAnimations() {
		// These checks only matter when the inflated layout lacks the icon ids.
		if (leftIcon != null) {
			startIconAnimation(leftIcon);
		}
		if (rightIcon != null) {
			startIconAnimation(rightIcon);
		}
	}
	
	/**
	 * Make the left icon start animation if it has a drawable
	 */
	public void startLeftAnimation() {
		if (leftIcon != null) {
			startIconAnimation(leftIcon);
		}
	}
	
	/**
	 * Make the right icon start animation if it has a drawable
	 */
	public void startRightAnimation() {
		if (rightIcon != null) {
			startIconAnimation(rightIcon);
		}
	}
	
	/**
	 * Make all icons stop animation if they have a drawable
	 */
	public void stopAnimations() {
		if (leftIcon != null) {
			stopLeftAnimation();
		}
		if (rightIcon != null) {
			stopRightAnimation();
		}
	}
	
	/**
	 * Make the left icon stop animation if it has a drawable
	 */
	public void stopLeftAnimation() {
		if (leftIcon != null){
			stopIconAnimation(leftIcon);
		}
	}
	
	/**
	 * Make the right icon stop animation if it has a drawable
	 */
	public void stopRightAnimation(){
		if (rightIcon != null){
			stopIconAnimation(rightIcon);
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		// The color goes to the inner container, so this view's own background is unchanged.
		buttonContainer.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundDrawable(Drawable d) {
		if (buttonContainer == null) {
			super.setBackgroundDrawable(d);
			return;
		}
		buttonContainer.setBackgroundDrawable(d);
	}

	@Override
	public void setBackgroundResource(int resid) {
		buttonContainer.setBackgroundResource(resid);
	}

	public void setButtonOnClickListener(View.OnClickListener l) {
		buttonContainer.setOnClickListener(l);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the container is enabled or disabled; this view's own enabled state does not follow
		// the call.
		buttonContainer.setEnabled(enabled);
	}

	/**
	 * Set the visibility of left icon button.<br> Use {@link View#GONE} to hide
	 * the icon without reserving layout space.
	 * 
	 * @param visibility
	 */
	public void setLeftVisibility(int visibility) {
		// The visibility is set directly and the image is untouched, unlike setLeftIcon, which
		// hides the icon on ids <= 0.
		leftIcon.setVisibility(visibility);
	}

	/**
	 * Set the visibility of right icon button.<br> Use {@link View#GONE} to hide
	 * the icon without reserving layout space.
	 * 
	 * @param visibility
	 */
	public void setRightVisibility(int visibility) {
		rightIcon.setVisibility(visibility);
	}

	/**
	 * Set button title color
	 * 
	 * @param color
	 */
	public void setTextColor(int color) {
		label.setTextColor(color);
	}
}
