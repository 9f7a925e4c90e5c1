/*
 * The ripple's geometry and fade live in fields; setters and one animator at a time change them,
 * and draw() paints from them. startPressAnimation resets, shows the ripple at full alpha and
 * grows the radius. startReleaseAnimation swaps that animator for a fade of alpha to zero, keeping
 * the last radius. Every change redraws through invalidateSelf.
 */
package base.core.ui.widget.effect;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Touch ripple around a centre point: pressing grows a circle of the ripple colour from the
 * minimum to the maximum radius (speed = pixels per frame) over a pressed-colour disc; releasing
 * fades both out. Unbounded ripples are not clipped to the drawable's bounds.
 */
public class RippleEffectDrawable extends Drawable {
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View hostView;
    private boolean bounded = true;
    private int rippleColor = 0x33000000;
    private int pressedColor = 0x22000000;
    private int rippleSpeed = 10;
    private float minRadius;
    private float maxRadius;
    private float scale = 1f;
    private float centerX;
    private float centerY;
    private float radius;
    private float alpha = 0f;
    private ValueAnimator animator;

    public void setHostView(View hostView) {
        this.hostView = hostView;
    }

    public void setBounded(boolean bounded) {
        this.bounded = bounded;
    }

    public void setRippleColor(int color) {
        rippleColor = color;
    }

    public void setPressedColor(int color) {
        pressedColor = color;
    }

    /**
     * Clamped to at least 1, so the duration division in startPressAnimation never divides by zero
     * or goes negative.
     */
    public void setRippleSpeed(int speed) {
        rippleSpeed = Math.max(1, speed);
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setMinRadius(float minRadius) {
        this.minRadius = minRadius;
    }

    /**
     * Applied only when drawing, to both the pressed disc and the ripple; the animated radius
     * stays unscaled.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setCenterX(float x) {
        centerX = x;
    }

    public void setCenterY(float y) {
        centerY = y;
    }

    /**
     * Sets the radius without animating; a running press animation overwrites it on its next
     * frame.
     */
    public void setRipplePosition(float x, float y, float radius) {
        centerX = x;
        centerY = y;
        this.radius = radius;
        invalidateSelf();
    }

    public float getRadius() {
        return radius;
    }

    public float getAlphaFraction() {
        return alpha;
    }

    /** Stops any animation and clears the ripple. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Minimum radius with zero alpha, which makes draw() paint nothing.
        radius = minRadius;
        alpha = 0f;
        invalidateSelf();
    }

    public void startPressAnimation() {
        reset();
        alpha = 1f;
        // A maximum below the minimum gives distance 0, so the duration falls to the 16 ms floor.
        float distance = Math.max(0f, maxRadius - minRadius);
        // Speed is read as pixels per 16 ms frame: 100 px of growth at speed 10 takes 10 frames,
        // 160 ms.
        long duration = Math.max(16L, (long) (distance / rippleSpeed * 16));
        animator = ValueAnimator.ofFloat(minRadius, maxRadius);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            radius = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    public void startReleaseAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        // Fades from the current alpha, so a release mid-press fades from wherever the press left
        // off. With alpha already 0 the fade changes nothing visible.
        float from = alpha;
        animator = ValueAnimator.ofFloat(from, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            alpha = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
        // With no callback, the base call reaches no view, so the view given to setHostView is
        // redrawn instead.
        if (getCallback() == null && hostView != null) {
            hostView.invalidate();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (alpha <= 0f) {
            return;
        }
        int save = canvas.save();
        // Clips only bounded ripples with non-empty bounds; the save before it lets restoreToCount
        // undo the clip.
        if (bounded && !getBounds().isEmpty()) {
            canvas.clipRect(getBounds());
        }
        float r = radius * scale;
        pressedPaint.setColor(pressedColor);
        // setColor sets the colour's own alpha; this scales that alpha by the fade, e.g. 0x22 (34)
        // at alpha 0.5 gives 17.
        pressedPaint.setAlpha((int) ((pressedColor >>> 24) * alpha));
        canvas.drawCircle(centerX, centerY, minRadius * scale, pressedPaint);
        ripplePaint.setColor(rippleColor);
        ripplePaint.setAlpha((int) ((rippleColor >>> 24) * alpha));
        canvas.drawCircle(centerX, centerY, r, ripplePaint);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        // Maps the 0..255 Drawable alpha onto the 0..1 fade the animators drive, so the next
        // animation overrides it.
        this.alpha = alpha / 255f;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        ripplePaint.setColorFilter(colorFilter);
        pressedPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
