/*
 * Image view that can fade in each new non-null image and can defer a size callback until the
 * first layout. The fade duration comes from a layout attribute, and setImageBitmap and
 * setImageDrawable both start an alpha animation when it is positive. whenSized either stores the
 * callback for onLayout to fire once the view first lays out with a change, or calls it right away
 * with the current size.
 */
package com.talvetra.momo.android.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.config4.AppResources;

public class SmartImageView extends AppCompatImageView {

    /**
     * Zero means no fade; the one-argument constructor does not read attributes, so it keeps 0
     * there.
     */
    private int fadeDuration = 0;
    private SizeCallback sizeCallback = null;
    /**
     * Turns false on the first changed layout and is never set back, so later whenSized calls run
     * at once.
     */
    private boolean awaitingLayout = true;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.AttrIds.SmartImageView);
        fadeDuration = typedArray.getInteger(AppResources.AttrIds.SmartImageView_fadeDuration, 0);
        typedArray.recycle();
    }

    public interface SizeCallback {
        void onSizeReady(int width, int height);
    }

    /**
     * Invoke a callback once the view is sized and layed out.
     * If the view is currently awaiting layout, <code>callback</code> is assigned and invoked later.
     * If the view is not awaiting layout, <code>callback</code> is invoked immediately.
     */
    public synchronized void whenSized(final SizeCallback callback) {
        if (callback == null)
            return;
        if (awaitingLayout) {
            // Only one callback is held; a second call before layout replaces the first.
            this.sizeCallback = callback;
        } else {
            this.sizeCallback = null;
            callback.onSizeReady(getWidth(), getHeight());
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The changed check skips layout passes that keep the same bounds; the callback is cleared
        // after firing so it runs once.
        if (changed && awaitingLayout) {
            awaitingLayout = false;
            if (sizeCallback != null) {
                sizeCallback.onSizeReady(getWidth(), getHeight());
                sizeCallback = null;
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null && fadeDuration > 0) {
            fadeIn(this, fadeDuration);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null && fadeDuration > 0) {
            fadeIn(this, fadeDuration);
        }
    }

    public static void fadeIn(View view, int fadeDuration) {
        if (view == null) return;
        // Goes from fully transparent to opaque, slowing toward the end.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(fadeDuration);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(fadeIn);
    }
}
