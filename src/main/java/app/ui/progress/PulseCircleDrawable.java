/*
 * Draws one filled circle whose radius grows from a minimum to a maximum while its alpha fades
 * from opaque to clear. A TimedAnimator, created lazily on start, feeds each animated value to
 * applyRadius, which clamps the radius, derives the alpha and invalidates. draw then paints the
 * circle at the centre of the bounds. Radii, duration and colour are plain fields that take effect
 * at the next start or draw, and release discards the animator so the next start builds a fresh
 * one.
 */
package app.ui.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.animation.AnimatorBase;
import app.animation.TimedAnimator;

public class PulseCircleDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimedAnimator animator;
    private float radius; // animated
    private float minRadius, maxRadius;
    private float centerX, centerY;
    private int gradientColor;
    private boolean gradientDirty = true;
    private long duration;
    private Interpolator interpolator;
    private AnimatorBase.AnimatorListener animatorListener;

    public PulseCircleDrawable() {
        interpolator = new LinearInterpolator();
        duration = 1000;
    }


    public static void setAnimatedRadius(PulseCircleDrawable drawable, float value) {
        drawable.applyRadius(value);
    }

    /**
     * The range and duration are reapplied on every call, so setter changes made between runs take
     * effect at the next start. A listener stored before the animator existed is attached only
     * here, when the animator is created.
     */
    private void ensureAnimator() {
        if (animator == null) {
            animator = new TimedAnimator();
            animator.setInterpolator(interpolator);
            animator.addListener(new TimedAnimator.UpdateListener() {
                @Override
                public void onAnimationUpdate(TimedAnimator animator) {
                    setAnimatedRadius(PulseCircleDrawable.this, (Float) animator.getAnimatedValue());
                }
            });

            if (animatorListener != null) {
                animator.addListener(animatorListener);
            }
        }
        animator.setFloatValues(minRadius, maxRadius);
        animator.setDuration(duration);
    }

    private void applyRadius(float value) {
        // Clamps the value into the range, and alpha falls linearly as the radius grows. Example:
        // with min 10 and max 30, a value of 20 gives alpha 0.5, or 127; a value of 40 is clamped
        // to 30, giving alpha 0.
        radius = Math.max(minRadius, value);
        radius = Math.min(maxRadius, radius);
        float alphaF = 1.0f - (radius - minRadius) / (maxRadius - minRadius);
        paint.setAlpha((int) (255 * alphaF));
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The shader is built from the current centre and maximum radius, which is why bounds and
        // maxRadius changes mark it dirty.
        if (gradientDirty) {
            paint.setShader(new RadialGradient(centerX, centerY, maxRadius, gradientColor, gradientColor, Shader.TileMode.MIRROR));
        }
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // During a run, the next animation frame overwrites this alpha through applyRadius.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The circle is drawn at the centre of the bounds, so the gradient must be rebuilt for the
        // new centre.
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        gradientDirty = true;
    }

    public void start() {
        // Stopping first means a restart always begins again from the minimum radius.
        stop();
        ensureAnimator();
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.end();
        }
    }

    /**
     * Clears the stored listener as well, so it must be set again before the next start if it is
     * still wanted.
     */
    public void release() {
        if (animator != null) {
            animator.cancel();
            animator.release();
        }
        animator = null;
        animatorListener = null;
    }

    public void setGradientColor(int color) {
        gradientColor = color;
        gradientDirty = true;
        invalidateSelf();
    }

    public void setMinRadius(float radius) {
        this.minRadius = radius;
    }

    public void setMaxRadius(float radius) {
        this.maxRadius = radius;
        gradientDirty = true;
        invalidateSelf();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * If the animator already exists, the listener is attached at once. Otherwise it is kept and
     * added when ensureAnimator creates the animator, and a later call before that replaces the
     * stored one.
     */
    public void setAnimatorListener(AnimatorBase.AnimatorListener listener) {
        if (animator != null) {
            animator.addListener(listener);
        } else {
            animatorListener = listener;
        }
    }

    @Override
    public boolean isRunning() {
        return (animator != null) && animator.isRunning();
    }
}
