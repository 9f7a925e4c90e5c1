/*
 * Provides a do-nothing TipApi, created lazily as a singleton. Every setter ignores its argument
 * and returns this, so call chains keep working. isShowing and isShowingFor report false, and
 * every method that returns a builder returns null, so callers must check that result before
 * chaining on it.
 */
package tips.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import ui.widget.util.ViewAction;
import balloon.animation.AlphaListener;
import balloon.popup.BalloonBuilder;
import balloon.popup.TextBalloonBuilder;
import balloon.popup.TextTransformer;

import androidx.annotation.Nullable;

/**
 * The default null delegate, do nothing
 */

public class NoOpTipManager implements TipApi {

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully constructed instance,
     * which double-checked locking depends on.
     */
    private static volatile NoOpTipManager instance;

    private NoOpTipManager() {
    }

    /**
     * Checks once without the lock for the common path, then again under the class lock so two
     * threads racing on the first call create only one instance.
     */
    public static NoOpTipManager getInstance() {
        if (instance == null) {
            synchronized (NoOpTipManager.class) {
                if (instance == null) {
                    instance = new NoOpTipManager();
                }
            }
        }
        return instance;
    }

    /**
     * reset, release, attachTo, show, removeTip, dismiss and recycle are all empty, so calling
     * them in any order or repeatedly has no effect.
     */
    @Override
    public void reset() {

    }

    /**
     * Each setter discards its argument and returns this rather than null, so chains such as
     * setFlags(...).setFullscreen(...) on this object never hit null.
     */
    @Override
    public TipApi setBackground(Drawable background) {
        return this;
    }

    @Override
    public TipApi setOnClickListener(View.OnClickListener clickListener) {
        return this;
    }

    @Override
    public TipApi setFocusable(boolean focusable) {
        return this;
    }

    @Override
    public TipApi setAnimator(AlphaListener animator) {
        return this;
    }

    @Override
    public TipApi setTextColor(int color) {
        return this;
    }

    @Override
    public TipApi setTextSize(int size) {
        return this;
    }

    @Override
    public TipApi setAutoHide(boolean flag) {
        return this;
    }

    @Override
    public TipApi setAlpha(float alpha) {
        return this;
    }

    @Override
    public TipApi setAnimated(boolean animated) {
        return this;
    }

    @Override
    public TipApi setMaskColor(int maskColor) {
        return this;
    }

    @Override
    public TipApi setRadius(int radius) {
        return this;
    }

    @Override
    public TipApi setDismissOnTouch(boolean flag) {
        return this;
    }

    @Override
    public TipApi setMargins(int left, int top, int right, int bottom) {
        return this;
    }

    @Override
    public TipApi setIcons(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        return this;
    }

    @Override
    public TipApi setMaxWidth(int maxWidth) {
        return this;
    }

    @Override
    public TipApi setFullscreen(boolean fullScreen) {
        return this;
    }

    @Override
    public TipApi setFlags(boolean outside, boolean singleTap) {
        return this;
    }

    @Override
    public TipApi setOutsideTouchable(boolean outsideTouchable) {
        return this;
    }

    @Override
    public void release() {

    }

    /**
     * Returns null for every anchor, so callers must check before using the builder.
     */
    @Override
    public BalloonBuilder findTipView(View anchorView) {
        return null;
    }

    @Override
    public void attachTo(View root) {

    }

    @Override
    public boolean isShowing() {
        return false;
    }

    /**
     * Returns null instead of a builder, so anything chained on the result, such as a dismiss
     * listener, must be guarded.
     */
    @Override
    @Nullable
    public BalloonBuilder showTip(View anchorView, CharSequence text, int gravity) {
        return null;
    }

    @Override
    @Nullable
    public BalloonBuilder showTipAt(View anchorView, CharSequence text, int position, int width, int shadowColor) {
        return null;
    }

    @Override
    @Nullable
    public TextBalloonBuilder showTipWithCallback(View anchorView, CharSequence text, @Nullable TextTransformer builder, int delay) {
        return null;
    }


    @Override
    @Nullable
    public TextBalloonBuilder showTipWithAction(View anchorView, CharSequence text, int gravity, int arrowDirection, @Nullable TextTransformer builder, int onClickAction) {
        return null;
    }

    @Override
    public void show(View root, ViewAction action) {

    }

    @Override
    public boolean isShowingFor(View anchorView) {
        return false;
    }

    @Override
    public void removeTip(View anchorView) {
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void recycle() {

    }
}
