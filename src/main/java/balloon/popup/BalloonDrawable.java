/*
 * Draws a popup balloon as one Drawable built from an optional background, a text drawable and an
 * optional icon, and implements the chainable builder on top of it. show and dismiss share one
 * lazily created ValueAnimator. Each frame's value goes through the AlphaListener into a shared
 * Transformation, whose alpha is pushed to every part and whose matrix is applied in draw.
 * onBoundsChange places the icon on the edge picked by gravity, the text beside it and the
 * background around the padded text. Text drawable updates are forwarded to the DismissCallback,
 * and the end of an exit animation hides the balloon and notifies the BalloonDismissListener.
 */
package balloon.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Transformation;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import balloon.animation.AlphaListener;

public class BalloonDrawable extends Drawable implements BalloonBuilder, Touchable, ValueAnimator.AnimatorUpdateListener, DismissCallback<TextDrawable> {

    private BalloonActionListener actionListener;
    private TextDrawable textDrawable;
    private ValueAnimator animator;
    private Transformation transformation;
    private Rect padding;
    private AlphaListener alphaListener;
    private Drawable background;
    private Drawable icon;
    private int gravity;
    private int iconSpacing;
    /**
     * Milliseconds, as passed to ValueAnimator.setDuration.
     */
    private long enterDuration = BalloonBuilder.DEFAULT_ENTER_DURATION;
    private long exitDuration = BalloonBuilder.DEFAULT_EXIT_DURATION;
    private float offsetX;
    private float offsetY;
    /**
     * True from the start of an animated exit until the next show; it stops a second dismiss from
     * restarting the exit animation.
     */
    private boolean dismissing;
    private boolean animationEnabled = true;
    private BalloonDismissListener dismissListener;
    /**
     * Raw callback that receives this balloon when the text drawable reports an update; set by
     * setDismissCallback and cleared by release.
     */
    private DismissCallback dismissCallback;
    /**
     * Whether the next hide calls the dismiss listener; overwritten by each dismissWithAnimation
     * call that gets past its guard.
     */
    private boolean notifyOnDismiss;

    /**
     * Scheduled by dismissDelayed through the Drawable callback and removed by release; runs the
     * notifying dismiss.
     */
    private Runnable dismissRunnable = new Runnable() {

        @Override
        public void run() {
            dismiss();
        }

    };

    /**
     * createTextDrawable is overridable and runs here, before any subclass field initializers, so
     * an override must not rely on subclass fields. Registering this balloon as the text
     * drawable's listener routes its updates into onDismissed.
     */
    public BalloonDrawable() {
        dismissing = false;
        notifyOnDismiss = true;
        textDrawable = createTextDrawable();
        textDrawable.setListener(this);
        padding = new Rect();
        transformation = new Transformation();
    }

    /**
     * Does nothing when the pending dismiss turned notification off or when no listener is set.
     */
    private void notifyDismissListener() {
        if (!notifyOnDismiss) {
            return;
        }

        final BalloonDismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    /**
     * The animator is created on first use with linear timing (a null interpolator), and this
     * class is added as frame listener along with an end listener, both only once; later calls
     * only retarget it. Enter runs 0 to 1 over enterDuration, exit runs 1 to 0 over exitDuration.
     */
    private void prepareAnimator(boolean enter) {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setInterpolator(null);
            animator.addUpdateListener(this);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The exit animation is told apart from the enter animation by its duration
                    if (animation.getDuration() == exitDuration) {
                        // Hiding comes before notification, so a listener that checks isShowing
                        // already sees false.
                        setVisible(false, false);
                        notifyDismissListener();
                    }
                }

            });
        }

        if (enter) {
            animator.setDuration(enterDuration).setFloatValues(0f, 1f);
        } else {
            animator.setDuration(exitDuration).setFloatValues(1f, 0f);
        }
    }

    public void notifyDismissCallback() {
        if (dismissCallback != null) {
            dismissCallback.onDismissed(this);
        }
    }

    /**
     * Factory for the text part, called from the constructor; TextBalloon overrides it to supply a
     * multi-line drawable.
     */
    public TextDrawable createTextDrawable() {
        return new TextDrawable();
    }

    public void performAction() {
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    /**
     * Cancels a pending dismissDelayed and drops both listeners plus the text drawable's link back
     * to this balloon, so later events reach none of them.
     */
    public void release() {
        unscheduleSelf(dismissRunnable);
        dismissCallback = null;
        dismissListener = null;

        if (textDrawable != null) {
            textDrawable.setListener(null);
        }
    }

    /**
     * Ignores reports from any text drawable other than the current one and forwards the rest as
     * this balloon's own callback.
     */
    @Override
    public void onDismissed(TextDrawable content) {
        if (content == textDrawable) {
            notifyDismissCallback();
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Dismisses with notification on; whether it fades depends on animationEnabled.
     */
    @Override
    public BalloonBuilder dismiss() {
        return dismissWithAnimation(true);
    }

    @Override
    public BalloonBuilder setAlphaListener(AlphaListener alphaListener) {
        this.alphaListener = alphaListener;
        return this;
    }

    @Override
    public BalloonBuilder setActionListener(BalloonActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    /**
     * The offset is applied in draw after the transformation matrix and does not move the bounds,
     * so layout and contains ignore it.
     */
    @Override
    public BalloonBuilder setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        invalidateSelf();
        return this;
    }

    /**
     * Does nothing while hidden. Parts are drawn as background, text, icon, so the icon paints
     * over any text it overlaps; save and restore keep the matrix and offset off the caller's
     * canvas.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!isVisible()) {
            return;
        }

        canvas.save();
        canvas.concat(transformation.getMatrix());
        canvas.translate(offsetX, offsetY);
        if (background != null) {
            background.draw(canvas);
        }
        if (textDrawable != null) {
            textDrawable.draw(canvas);
        }
        if (icon != null) {
            icon.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public BalloonBuilder setTextSize(float textSize) {
        textDrawable.setTextSize(textSize);
        invalidateSelf();
        return this;
    }

    @Override
    public BalloonBuilder setBackground(Drawable background) {
        this.background = background;
        invalidateSelf();
        return this;
    }

    /**
     * The flag only decides whether the dismiss listener is told; the fade depends on
     * animationEnabled. Calls while hidden or during an exit fade are ignored. When animated, the
     * balloon stays visible until the exit animation ends; otherwise it hides at once.
     */
    @Override
    public BalloonBuilder dismissWithAnimation(boolean dismissWithAnimation) {
        if (isVisible() && !dismissing) {
            notifyOnDismiss = dismissWithAnimation;
            if (animationEnabled) {
                prepareAnimator(false);

                dismissing = true;
                animator.start();
            } else {
                setVisible(false, false);
                notifyDismissListener();
            }
        }

        return this;
    }

    /**
     * Text height plus vertical padding, plus the icon height only when the icon is above or
     * below; e.g. text 30, padding 10 and 10 and a TOP icon of 24 give 74. iconSpacing is not
     * counted.
     */
    @Override
    public int getIntrinsicHeight() {
        int contentHeight = textDrawable.getIntrinsicHeight() + padding.top + padding.bottom;
        if (gravity == Side.TOP || gravity == Side.BOTTOM) {
            return contentHeight + getIconHeight();
        } else {
            return contentHeight;
        }
    }

    /**
     * Text width plus horizontal padding, plus the icon width only for LEFT or RIGHT; e.g. text
     * 120, padding 10 and 10 and a LEFT icon of 24 give 164.
     */
    @Override
    public int getIntrinsicWidth() {
        int contentWidth = textDrawable.getIntrinsicWidth() + padding.left + padding.right;
        if (gravity == Side.LEFT || gravity == Side.RIGHT) {
            return contentWidth + getIconWidth();
        } else {
            return contentWidth;
        }
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Delays of zero or less are ignored. Each positive call schedules another run at uptime plus
     * the delay, and scheduling only happens while a Drawable callback is attached.
     */
    @Override
    public BalloonBuilder dismissDelayed(long delay) {
        if (delay > 0) {
            scheduleSelf(dismissRunnable, SystemClock.uptimeMillis() + delay);
        }
        return this;
    }

    /**
     * Stays true during the exit fade, since visibility drops only when that animation ends.
     */
    @Override
    public boolean isShowing() {
        return isVisible();
    }

    public int getIconHeight() {
        return icon != null ? icon.getIntrinsicHeight() : 0;
    }

    public int getIconWidth() {
        return icon != null ? icon.getIntrinsicWidth() : 0;
    }

    /**
     * The icon's bounds are set only during layout, so a new icon is placed at the next bounds
     * change.
     */
    @Override
    public BalloonBuilder setIcon(Drawable icon) {
        this.icon = icon;
        invalidateSelf();
        return this;
    }

    /**
     * Read at the next show or dismiss; an animation already running is not stopped.
     */
    @Override
    public BalloonBuilder setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
        return this;
    }

    @Override
    public BalloonBuilder setText(CharSequence text) {
        if (text != null) {
            textDrawable.setText(text);
        } else {
            textDrawable.setText(null);
        }
        invalidateSelf();
        return this;
    }

    @Override
    public BalloonBuilder setTextColor(@ColorInt int color) {
        textDrawable.setTextColor(color);
        invalidateSelf();
        return this;
    }

    /**
     * Changes the icon edge used by the intrinsic size and by onBoundsChange; the current bounds
     * are not laid out again here.
     */
    @Override
    public BalloonBuilder setGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
        return this;
    }

    /**
     * Hit test against the whole bounds with coordinates truncated toward zero, e.g. (10.9, 5.2)
     * is tested as (10, 5); the offset and transformation matrix are not applied.
     */
    @Override
    public boolean contains(float x, float y) {
        return getBounds().contains((int) x, (int) y);
    }

    /**
     * Without an alpha listener, frames change nothing. Otherwise the animated value goes through
     * the listener into the shared transformation, and its alpha is scaled to 0..255 for every
     * part, e.g. 0.5 becomes 127.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (alphaListener != null) {
            float alpha = (float) animation.getAnimatedValue();
            alphaListener.applyTransformation(alpha, transformation);
            setAlpha((int) (transformation.getAlpha() * 255));

            invalidateSelf();
        }
    }

    /**
     * The icon goes to the edge picked by gravity, shifted by iconSpacing along that edge. For
     * LEFT and TOP the text region's start moves past the icon, while for RIGHT and BOTTOM only
     * the space left shrinks. Example: bounds 0,0,200,100, padding 10 on each side, LEFT icon
     * 24x24, spacing 4, text 120x30 give icon 0,4,24,28, text 34,10,154,40 and background
     * 24,0,164,50.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();
        int width = textDrawable.getIntrinsicWidth();
        int height = textDrawable.getIntrinsicHeight();

        int iconWidth = icon != null ? icon.getIntrinsicWidth() : 0;
        int iconHeight = icon != null ? icon.getIntrinsicHeight() : 0;

        // Space left for the text after padding; the icon's share comes off in the switch.
        boundsWidth -= padding.left + padding.right;
        boundsHeight -= padding.top + padding.bottom;

        Rect textRegion = new Rect(bounds);

        switch (gravity) {
            case Side.LEFT:
                if (icon != null) {
                    int left = textRegion.left;
                    int top = textRegion.top + iconSpacing;
                    icon.setBounds(left, top, textRegion.left + iconWidth, top + iconHeight);
                }

                boundsWidth -= iconWidth;
                textRegion.left += iconWidth;
                break;
            case Side.TOP:
                if (icon != null) {
                    int left = textRegion.left + iconSpacing;
                    icon.setBounds(left, textRegion.top, left + iconWidth, textRegion.top + iconHeight);
                }

                boundsHeight -= iconHeight;
                textRegion.top += iconHeight;
                break;
            case Side.RIGHT:
                if (icon != null) {
                    int left = textRegion.right - iconWidth;
                    int top = textRegion.top + iconSpacing;
                    icon.setBounds(left, top, textRegion.right, top + iconHeight);
                }

                boundsWidth -= iconWidth;
                break;
            case Side.BOTTOM:
                if (icon != null) {
                    int left = textRegion.left + iconSpacing;
                    int top = textRegion.bottom - iconHeight;
                    icon.setBounds(left, top, left + iconWidth, textRegion.bottom);
                }

                boundsHeight -= iconHeight;
                break;
            // NONE or any unknown gravity: the icon gets empty bounds and takes no space.
            default:
                if (icon != null) {
                    icon.setBounds(0, 0, 0, 0);
                }

                break;
        }

        // A zero intrinsic width, as with empty text, lets the text take all the width left;
        // height has no such fallback.
        int textWidth = width > 0 ? Math.min(width, boundsWidth) : boundsWidth;
        int textHeight = Math.min(height, boundsHeight);

        // The assignments inside these expressions move the region past the padding and keep the
        // new edges as the origin for right and bottom.
        int globalPadding = textRegion.left += padding.left;
        int globalTopPadding = textRegion.top += padding.top;
        textRegion.right = globalPadding + textWidth;
        textRegion.bottom = globalTopPadding + textHeight;

        textDrawable.setBounds(textRegion);

        // Grows back by the padding so the background encloses the text and its padding but not
        // the icon.
        textRegion.left -= padding.left;
        textRegion.top -= padding.top;
        textRegion.right += padding.right;
        textRegion.bottom += padding.bottom;

        if (background != null) {
            background.setBounds(textRegion);
        }
    }

    /**
     * Unlike the other layout setters, this lays out again at once when bounds are already set.
     */
    @Override
    public BalloonBuilder setIconSpacing(int iconSpacing) {
        this.iconSpacing = iconSpacing;

        Rect bounds = getBounds();
        if (!bounds.isEmpty()) {
            onBoundsChange(bounds);
            invalidateSelf();
        }

        return this;
    }

    @Override
    public BalloonBuilder setDismissListener(BalloonDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public BalloonBuilder setFakeBold(boolean bold) {
        textDrawable.setFakeBold(bold);
        invalidateSelf();
        return this;
    }

    /**
     * Passes the value to each present part; the balloon keeps no alpha of its own.
     */
    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (background != null) {
            background.setAlpha(alpha);
        }
        if (textDrawable != null) {
            textDrawable.setAlpha(alpha);
        }
        if (icon != null) {
            icon.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (background != null) {
            background.setColorFilter(colorFilter);
        }
        if (textDrawable != null) {
            textDrawable.setColorFilter(colorFilter);
        }
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    /**
     * Marks the balloon visible and clears the dismissing guard. With animation on, the
     * transformation is reset before the 0-to-1 fade so a previous exit's alpha and matrix do not
     * carry over. With animation off, no animator runs and the parts keep whatever alpha they last
     * had.
     */
    @Override
    public BalloonBuilder show() {
        setVisible(true, false);
        dismissing = false;

        if (animationEnabled) {
            prepareAnimator(true);

            transformation.clear();
            animator.start();
        }

        return this;
    }

    /**
     * Stored only: intrinsic size reads it right away, but layout picks it up at the next bounds
     * change.
     */
    @Override
    public BalloonBuilder setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
        return this;
    }

    /**
     * Example: 200 and 200 become 200 and 201.
     */
    @Override
    public BalloonBuilder setAnimationDurations(long enterDuration, long exitDuration) {
        // Durations must differ so the end listener can recognize the exit animation
        if (enterDuration == exitDuration) {
            exitDuration++;
        }

        this.enterDuration = enterDuration;
        this.exitDuration = exitDuration;
        return this;
    }

}
