package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Shows an already blurred snapshot of the page behind a screen, cropped to fill the view. */
public class BlurBgView extends AppCompatImageView {

    private static final long FADE_IN_MS = 300;

    public BlurBgView(Context context) {
        this(context, null);
    }

    public BlurBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBitmap(Bitmap bitmap) {
        animate().cancel();
        setAlpha(1f);
        setImageBitmap(bitmap);
    }

    /** Shows the bitmap by fading the view in from transparent. */
    public void setBitmapWithAlphaAnim(Bitmap bitmap) {
        animate().cancel();
        setImageBitmap(bitmap);
        setAlpha(0f);
        animate().alpha(1f).setDuration(FADE_IN_MS).start();
    }

    /** Drops the shown bitmap. */
    public void reset() {
        animate().cancel();
        setImageDrawable(null);
        setAlpha(1f);
    }
}
