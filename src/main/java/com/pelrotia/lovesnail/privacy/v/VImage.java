/*
 * Image view like AppCompatImageView, except that onDraw lets no Throwable escape.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;


public class VImage extends AppCompatImageView {

    public VImage(Context context) {
        super(context);
    }

    public VImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any Throwable from the superclass draw, errors included, is caught and dropped, so that
        // frame simply lacks the image.
        try {
            super.onDraw(canvas);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}
