/*
 * Layers two PulseCircleDrawable pulses over the same bounds and starts the second one a set delay
 * after the first, so their rings stagger. It registers itself as the callback of both children,
 * which passes their invalidations and scheduled frames on to its own host. Alpha, colour filter,
 * colour, radii and bounds are forwarded to both children. The delayed start goes through
 * TaskScheduler keyed by this object's hashCode, which stop uses to cancel a pending start.
 */
package app.ui.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device5.task.TaskScheduler;

public class DualCircleDrawable extends Drawable implements Animatable, Drawable.Callback {
    private PulseCircleDrawable firstCircle;
    private PulseCircleDrawable secondCircle;
    /**
     * Holds the stagger delay between the two starts, 400 ms by default, not the length of a
     * pulse.
     */
    private long duration;

    public DualCircleDrawable() {
        duration = 400;
        firstCircle = new PulseCircleDrawable();
        secondCircle = new PulseCircleDrawable();
        firstCircle.setCallback(this);
        secondCircle.setCallback(this);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        firstCircle.draw(canvas);
        secondCircle.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        firstCircle.setAlpha(alpha);
        secondCircle.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        firstCircle.setColorFilter(cf);
        secondCircle.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return firstCircle.getOpacity();
    }

    @Override
    public void start() {
        // Stopping first cancels any pending second start and ends both pulses, so a restart does
        // not stack a second scheduled task.
        stop();
        firstCircle.start();
        TaskScheduler.schedule(hashCode(), new Runnable() {
            @Override
            public void run() {
                secondCircle.start();
            }
        }, duration);
    }

    @Override
    public void stop() {
        TaskScheduler.cancel(hashCode());
        firstCircle.stop();
        secondCircle.stop();
    }

    @Override
    public boolean isRunning() {
        return firstCircle.isRunning() || secondCircle.isRunning();
    }

    /**
     * Releasing drops the children's animators and stored listeners; the next start builds new
     * animators without those listeners.
     */
    public void reset() {
        stop();
        firstCircle.release();
        secondCircle.release();
    }

    public void setColor(int color) {
        firstCircle.setGradientColor(color);
        secondCircle.setGradientColor(color);
    }

    public void setMinRadius(float radius) {
        firstCircle.setMinRadius(radius);
        secondCircle.setMinRadius(radius);
    }

    public void setMaxRadius(float radius) {
        firstCircle.setMaxRadius(radius);
        secondCircle.setMaxRadius(radius);
    }

    /**
     * Sets the length of each child's pulse; the stagger field is left unchanged.
     */
    public void setDuration(long duration) {
        firstCircle.setDuration(duration);
        secondCircle.setDuration(duration);
    }

    /**
     * Sets the stagger before the second circle starts (kept in the duration field).
     */
    public void setDelay(long delay) {
        this.duration = delay;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }

    /**
     * Both children get the same bounds, so they share one centre and draw concentric circles.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        firstCircle.setBounds(bounds);
        secondCircle.setBounds(bounds);
    }
}
