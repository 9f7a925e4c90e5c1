/*
 * Compound button that applies shared text and button styling, then reads up to four sized icons
 * and a centerText flag from XML. Icons are sized in loadDrawable and set as compound drawables.
 * When centerText is on, each size change resets the side padding so the text and its left and
 * right icons sit together in the middle.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.StyleableRes;

import app.shared.base.ui.R;
import app.shared.base.ui.style.ButtonStyleHelper;
import app.shared.base.ui.style.TextStyleHelper;

public class VButton extends CompoundButton {

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context, attrs, defStyleAttr);
    }

    public VButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(context, attrs, 0);
    }

    public VButton(Context context) {
        super(context);
        initStyle(context, null, 0);
    }

    /**
     * Returns the drawable at resId, or null. A size of 0 or a missing size keeps the drawable's
     * minimum size as its bounds. Otherwise the bounds become a square of the size truncated to
     * whole pixels, so 24.6 gives 24x24.
     */
    private Drawable loadDrawable(TypedArray array, @StyleableRes int resId, @StyleableRes int dimenId) {
        Drawable d = array.getDrawable(resId);
        float iconSize = array.getDimension(dimenId, 0);

        if (d != null) {
            if (iconSize == 0) {
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            } else {
                d = d.mutate();
                int v = (int) iconSize;
                d.setBounds(0, 0, v, v);
            }
        }
        return d;
    }

    private boolean centerText = false;
    private float spacing = 0;

    /**
     * Order matters: shared text styling, then shared button styling, then this class's own
     * attributes, so icons set here come last.
     */
    private void initStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        // 初始化加粗，字体
        TextStyleHelper.apply(this, context, attrs, defStyleAttr);

        ButtonStyleHelper.apply(this, context, attrs, defStyleAttr);
        applyStyle(attrs);
    }

    private void applyStyle(AttributeSet attrs) {
        // Built from code with null attributes, no icons are set and centerText stays false.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.VButton);

            Drawable iconLeft = loadDrawable(array, R.styleable.VButton_iconLeft, R.styleable.VButton_iconLeftSize);
            Drawable iconRight = loadDrawable(array, R.styleable.VButton_iconRight, R.styleable.VButton_iconRightSize);
            Drawable iconTop = loadDrawable(array, R.styleable.VButton_iconTop, R.styleable.VButton_iconTopSize);
            Drawable iconBottom = loadDrawable(array, R.styleable.VButton_iconBottom, R.styleable.VButton_iconBottomSize);

            // setCompoundDrawables takes left, top, right, bottom and keeps the bounds set in
            // loadDrawable.
            setCompoundDrawables(iconLeft, iconTop, iconRight, iconBottom);
            // centerText is read only when at least one icon exists.
            if (iconLeft != null || iconRight != null || iconTop != null || iconBottom != null) {
                centerText = array.getBoolean(R.styleable.VButton_centerText, false);
            }

            array.recycle();
        }
    }

    /**
     * Only onSizeChanged calls this here, so text or icon changes need an explicit call.
     */
    public void centerCompoundDrawables() {
        if (centerText) {
            Drawable[] drawables = getCompoundDrawables();
            float textWidth = getPaint().measureText(getText().toString());
            float drawablePadding = getCompoundDrawablePadding();
            float drawableWidth = 0;
            float bodyWidth;

            // Only the left and right icons, each with its drawable padding, add to the row width.
            drawableWidth = (drawables[0] == null ? 0 : drawables[0].getBounds().width() + drawablePadding);
            drawableWidth += (drawables[2] == null) ? 0 : (drawables[2].getBounds().width() + drawablePadding);

            bodyWidth = textWidth + drawableWidth;
            // Example: width 300, text 100 and a left icon of 24 with padding 8 give a body of 132
            // and a center of 84. Both side paddings become 84 unless the current padding is
            // larger, so padding from an earlier call acts as a floor.
            float center = (getWidth() - bodyWidth) / 2;
            float l = center < getPaddingLeft() ? getPaddingLeft() : center;
            float r = center < getPaddingRight() ? getPaddingRight() : center;
            setPadding((int) l, getPaddingTop(), (int) r, getPaddingBottom());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerCompoundDrawables();
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        // The shared text styling is applied on top of the given appearance.
        TextStyleHelper.applyTextAppearance(this, context, resid);
    }
}
