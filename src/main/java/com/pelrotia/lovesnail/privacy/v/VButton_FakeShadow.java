/*
 * Button that loads a drawable from getShadowResId into its public ShadowRenderer at construction.
 * It keeps a drawShadow flag, which setDrawShadow sets and then calls invalidate() to request a
 * redraw.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.shared.base.ui.R;
import app.shared.base.ui.style.ShadowRenderer;

public class VButton_FakeShadow extends VButton {

    public ShadowRenderer shadow = new ShadowRenderer();

    public VButton_FakeShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs, defStyleAttr);
    }

    public VButton_FakeShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs, 0);
    }

    public VButton_FakeShadow(Context context) {
        super(context);
        initShadow(context, null, 0);
    }

    /**
     * Every constructor calls this after VButton setup, so a subclass override of getShadowResId
     * runs before that subclass's own field initializers.
     */
    private void initShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        Drawable drawable = context.getResources().getDrawable(getShadowResId());
        shadow.setDrawable(drawable);
    }

    public int getShadowResId() {
        return R.drawable.button_shadow;
    }

    private boolean drawShadow = true;

    public void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
