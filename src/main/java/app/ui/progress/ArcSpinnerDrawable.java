/*
 * Draws an indeterminate spinner arc whose length grows and shrinks while the whole arc turns. One
 * endlessly repeating ValueAnimator turns its animated fraction on each frame into start, head and
 * tail fractions plus a rotation, then invalidates; draw reads only those fields. A repeat
 * listener steps a cycle index that shifts the rotation at each new pass. setBounds and
 * setStrokeWidth refit the square arc box, and start and stop drive the animator.
 */
package app.ui.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.core.view.animation.PathInterpolatorCompat;

public class ArcSpinnerDrawable extends Drawable {
    private static final Interpolator headInterpolator;
    private static final Interpolator tailInterpolator;

    static {
        // The head curve stays at 0 for the first half and then eases up to 1. The tail curve
        // reaches 1 by the halfway point and then holds. As a result, the arc grows during the
        // first half of a cycle and shrinks during the second.
        Path headPath = new Path();
        headPath.lineTo(0.5f, 0);
        headPath.cubicTo(0.7f, 0, 0.6f, 1, 1, 1);
        headInterpolator = PathInterpolatorCompat.create(headPath);

        Path tailPath = new Path();
        tailPath.cubicTo(0.2f, 0, 0.1f, 1, 0.5f, 1);
        tailPath.lineTo(1f, 1f);
        tailInterpolator = PathInterpolatorCompat.create(tailPath);
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private ValueAnimator animator;

    private int strokeInset;
    private long duration;

    private float startFraction;
    private float endFraction;
    private float sweepFraction;
    private float rotation;

    private int cycleIndex = 0;

    public ArcSpinnerDrawable(@ColorInt int color, float strokeWidth) {
        duration = 2_000;
        strokeInset = 0;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);

        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        animator = new ValueAnimator();
        animator.setFloatValues(0, .25f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener uses the animated fraction, which runs linearly from 0 to 1 over
                // each cycle.
                startFraction = animation.getAnimatedFraction();
                float f = animation.getAnimatedFraction();
                // Example: at f = 0.5 the head is 0 and the tail 0.75, giving the longest arc. At
                // f = 0 and f = 1 both values are equal, so the arc has no length.
                endFraction = 0.75f * headInterpolator.getInterpolation(f);
                sweepFraction = 0.75f * tailInterpolator.getInterpolation(f);
                // Each cycle turns the arc by 567 degrees, and each repeat adds 144 more. Five
                // repeats add 720, so cycling the index through 0 to 4 gives the offsets 0, 144,
                // 288, 72 and 216 after the modulo.
                rotation = cycleIndex * 144 + startFraction * 567;
                rotation %= 360;
                invalidateSelf();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Wraps at 5 because 5 × 144 is a whole number of turns, so the offsets repeat
                // without a jump.
                cycleIndex = (cycleIndex + 1) % 5;
            }
        });
    }

    /**
     * Fits a centred square inset by the stroke width and strokeInset. Example: 100x60 with stroke
     * 4 and inset 0 gives (24, 4, 76, 56). x and y are offset by left and top.
     */
    private void updateBounds(int left, int top, int right, int bottom) {
        int w = right - left - strokeInset * 2;
        int h = bottom - top - strokeInset * 2;
        int size = Math.min(w, h);
        int x = left + (w - size) / 2;
        int y = top + (h - size) / 2;
        float strokeWidth = paint.getStrokeWidth();
        bounds.set(x + strokeWidth + strokeInset,
                y + strokeWidth + strokeInset,
                x + size - strokeWidth + strokeInset,
                y + size - strokeWidth + strokeInset);
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the rotation from leaking into whatever the canvas draws next.
        int saved = canvas.save();
        canvas.rotate(rotation, bounds.centerX(), bounds.centerY());

        float start2Start = startFraction;
        // The arc starts at 12 o'clock (-90°), shifted by the start and head fractions, and sweeps
        // the tail-minus-head span. Example: at f = 0.5 it starts at -90 + 180 = 90° and sweeps
        // 270°.
        float sweepAngle = (sweepFraction - endFraction) * 360f;
        float end2Start = start2Start + endFraction;
        float startAngle = -90f;
        canvas.drawArc(bounds, startAngle + end2Start * 360f, sweepAngle, false, paint);
        canvas.restoreToCount(saved);
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(Rect bounds) {
        updateBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        super.setBounds(bounds);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        updateBounds(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        animator.setDuration(duration);
    }

    /**
     * Only stored here; the arc box picks it up at the next setBounds or setStrokeWidth call.
     */
    public void setStrokeInset(int inset) {
        this.strokeInset = inset;
    }

    public void setColor(int color) {
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    public void setStrokeWidth(int width) {
        // The arc box is inset by the stroke width, so a new width needs the box recomputed from
        // the current bounds.
        if ((float) width != paint.getStrokeWidth()) {
            paint.setStrokeWidth((float) width);
            Rect b = getBounds();
            updateBounds(b.left, b.top, b.right, b.bottom);
            invalidateSelf();
        }
    }

    public void configure(int color, int thickness, int duration) {
        setColor(color);
        setStrokeWidth(thickness);
        setDuration(duration);
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        // Cancel leaves the fractions and the cycle index as they were, so a later draw still
        // shows the last arc.
        animator.cancel();
    }
}
