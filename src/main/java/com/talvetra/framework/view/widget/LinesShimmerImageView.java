/*
 * Draws animated diagonal lines over an image, with each line showing only where the image already
 * has pixels. The constructor reads attributes, and init builds a ValueAnimator from them. The
 * first non-zero size from onSizeChanged fixes width, height and the line offsets. Each animator
 * frame moves offsetX and offsetY and invalidates, so onDraw strokes the lines at the new
 * position. Attaching to a window registers a layout listener that starts the shimmer once after
 * the first layout when autoRun is set; hiding or detaching stops it, and becoming visible again
 * restarts it.
 */
package com.talvetra.framework.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device4.DisplayUtils;
import app.config4.AppResources;

public class LinesShimmerImageView extends ImageView {
    
    private static final int DEFAULT_DURATION = 2000;
    /**
     * With SRC_ATOP the line colour lands only on pixels the image already painted, so transparent
     * areas stay empty.
     */
    private static final PorterDuffXfermode SRC_ATOP_MODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    private Paint paint;
    private Path path;
    private ValueAnimator animator;
    private int duration = DEFAULT_DURATION;
    private int width = 0;
    private int height = 0;
    /**
     * Current canvas translation for the lines, rewritten on every animator frame.
     */
    private float offsetX = 0;
    private float offsetY = 0;
    private boolean autoRun = true;
    private boolean attached;
    private boolean detached;
    private boolean layoutDone;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Paired by index; onDraw adds the location values up, because each translate there builds on
     * the previous one.
     */
    private float[] lineWidth, location;
    private int lineColor;
    private float angle = 30f;
    private double radians = angle / 180 * Math.PI;
    private float lineAlpha;
    private int startDelay, repeatCount, repeatMode;
    /**
     * A value of -1 or 0 means no pause; only values above zero add the repeat listener in
     * setupAnimator.
     */
    private int repeatDelay = -1;
    private Rect bounds;
    private int lineCount;
    /**
     * Half-width centre of the last line, subtracted from offsetX and added to offsetY on every
     * frame.
     */
    private int centerOffset;
    /**
     * Gates both drawing in onDraw and restarting in startShimmer; it is cleared only through
     * cancelShimmer.
     */
    private boolean running = false;
    
    public LinesShimmerImageView(Context context) {
        this(context, null);
    }
    
    public LinesShimmerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public LinesShimmerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            init();
            return;
        }
        // Each attribute overrides its default only when present, and a comma list is converted by
        // parseFloats.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AttrIds.Ka, 0, 0);
        try {
            if (a.hasValue(AppResources.AttrIds.La)) {
                setAutoRun(a.getBoolean(AppResources.AttrIds.La, false));
            }
            if (a.hasValue(AppResources.AttrIds.Ra)) {
                setLocation(parseFloats(a.getString(AppResources.AttrIds.Ra)));
            }
            if (a.hasValue(AppResources.AttrIds.Va)) {
                setLineWidth(parseFloats(a.getString(AppResources.AttrIds.Va)));
            }
            if (a.hasValue(AppResources.AttrIds.Pa)) {
                duration = a.getInt(AppResources.AttrIds.Pa, DEFAULT_DURATION);
            }
            if (a.hasValue(AppResources.AttrIds.Ma)) {
                setLineAlpha(a.getFloat(AppResources.AttrIds.Ma, 1));
            }
            if (a.hasValue(AppResources.AttrIds.Ua)) {
                startDelay = a.getInt(AppResources.AttrIds.Ua, 0);
            }
            if (a.hasValue(AppResources.AttrIds.Sa)) {
                repeatCount = a.getInt(AppResources.AttrIds.Sa, 0);
            }
            if (a.hasValue(AppResources.AttrIds.Ta)) {
                repeatMode = a.getInt(AppResources.AttrIds.Ta, ValueAnimator.RESTART);
            }
            if (a.hasValue(AppResources.AttrIds.Na)) {
                setLineColor(a.getColor(AppResources.AttrIds.Na, Color.WHITE));
            }
            if (a.hasValue(AppResources.AttrIds.Oa)) {
                // Degrees, passed straight to canvas.rotate in onDraw.
                angle = a.getInt(AppResources.AttrIds.Oa, 0);
            }
            if (a.hasValue(AppResources.AttrIds.Qa)) {
                repeatDelay = a.getInt(AppResources.AttrIds.Qa, -1);
            }
        } finally {
            a.recycle();
        }
        // Must run after the attributes are read, because setupAnimator copies duration,
        // startDelay and the repeat settings into the animator once; changing those fields later
        // does not reach it.
        init();
    }
    
    private void init() {
        bounds = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.pxToDp(10));
        paint.setAntiAlias(true);
        path = new Path();
        setupAnimator();
        // A software layer gives the view its own bitmap, so SRC_ATOP composites against the drawn
        // image.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
    
    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // With width 100, height 50 and centerOffset 24, value 0 gives offsetX -24 and
                // offsetY 24, and value 1 gives offsetX 176 and offsetY -26, so the lines sweep
                // right and up.
                offsetX = width * 2 * value - centerOffset;
                offsetY = -height * value + centerOffset;
                invalidate();
            }
        });
        if (repeatDelay > 0) {
            // Pause between repeats for repeatDelay milliseconds
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    
                }
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    
                }
                
                @Override
                public void onAnimationCancel(Animator animation) {
                    
                }
                
                @Override
                public void onAnimationRepeat(final Animator animation) {
                    // The animator is paused at each repeat and resumed on the view's message
                    // queue after repeatDelay milliseconds.
                    animation.pause();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animation.resume();
                        }
                    }, repeatDelay);
                }
            });
        }
    }
    
    private float[] parseFloats(String s) {
        // A null string yields null rather than an empty array.
        String[] strings = s != null ? s.split(",") : null;
        if (strings == null) {
            return null;
        }
        float[] result = new float[strings.length];
        for (int i = 0; i < strings.length; i++) {
            // Entries are trimmed, so "0, 12, 24" gives three values; a non-numeric entry makes
            // Float.valueOf throw NumberFormatException.
            result[i] = DisplayUtils.pxToDp(Float.valueOf(strings[i].trim()));
        }
        return result;
    }
    
    private void updateDimensions() {
        updatePath();
        applyPaintStyle();
        // These starting offsets hold only until the first animator frame overwrites them.
        offsetX = -width;
        offsetY = -height;
        radians = angle / 180 * Math.PI;
        bounds.set(0, 0, width, height);
        // Lines are drawn only if location and lineWidth are set before the first non-zero size
        // arrives; extra entries in the longer array are ignored.
        lineCount = location == null || lineWidth == null ? 0 : Math.min(location.length, lineWidth.length);
        // For a last location of 20 and a last width of 8, this gives (int) (20 + 4) = 24; with no
        // lines it stays 0.
        centerOffset = lineCount - 1 >= 0 ? (int) (location[lineCount - 1] + lineWidth[lineCount - 1] / 2) : 0;
    }
    
    private void applyPaintStyle() {
        paint.setXfermode(SRC_ATOP_MODE);
        paint.setColor(lineColor);
        // lineAlpha is taken as a 0–1 fraction, for example 0.5 gives 127; if it is never set it
        // stays 0 and the lines are invisible.
        paint.setAlpha((int) (255 * lineAlpha));
    }
    
    private void updatePath() {
        // The vertical segment spans three heights above and below the origin, so after rotation
        // it still crosses the whole view.
        path.moveTo(0, -height * 3);
        path.lineTo(0, height * 3);
    }
    
    private double computeLength(float x, float y) {
        return Math.sqrt(x * x + y * y);
    }
    
    // A view without a parent counts as shown only while attached to a window
    @Override
    public boolean isShown() {
        View view = this;
        // Walks up the parents while each one is VISIBLE; any hidden ancestor ends the loop and
        // returns false.
        while (view.getVisibility() == VISIBLE) {
            final ViewParent parent = view.getParent();
            if (parent == null) {
                return attached;
            } else if (!(parent instanceof View)) {
                // A parent that is not a View is taken as the window root, so the chain counts as
                // shown.
                return true;
            }
            view = (View) parent;
        }
        
        return false;
    }
    
    public void cancelShimmer() {
        // The animator is cancelled only while it runs, but running is cleared in every case.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        running = false;
    }
    
    private ViewTreeObserver.OnGlobalLayoutListener getGloabelLayoutListner() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A hidden or detached view must not start the shimmer from a late layout pass.
                if (detached) {
                    return;
                }
                if (!layoutDone && autoRun && animator != null) {
                    startShimmer();
                }
                // Set after the first pass so that later layouts never restart the shimmer;
                // onVisibilityChanged also relies on this flag.
                layoutDone = true;
            }
        };
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (globalLayoutListener == null) {
            globalLayoutListener = getGloabelLayoutListner();
        }
        // Added on every attach and removed on detach, so one listener is registered per
        // attachment.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        attached = true;
    }
    
    @Override
    public void onDetachedFromWindow() {
        stopShimmer();
        if (globalLayoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        // Set before the superclass call so a layout callback arriving during teardown returns
        // early.
        detached = true;
        super.onDetachedFromWindow();
        attached = false;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            canvas.save();
            // Rotating about the top-left corner tilts every line by the same angle before the
            // shared offset is applied.
            canvas.rotate(angle);
            canvas.translate(offsetX, offsetY);
            for (int i = 0; i < lineCount; i++) {
                // Each stroke uses half of its width entry passed through DisplayUtils.pxToDp.
                paint.setStrokeWidth(DisplayUtils.pxToDp(lineWidth[i] / 2));
                // Cumulative: with locations 10 and 20, the second line sits 30 units from the
                // first translation.
                canvas.translate(location[i], 0);
                canvas.drawPath(path, paint);
            }
            canvas.rotate(-angle);
            canvas.restore();
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getWidth(), getHeight());
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first non-zero size is kept; while getWidth is still 0, later calls retry.
        if (width == 0) {
            width = getWidth();
            height = getHeight();
            if (width > 0) {
                updateDimensions();
            }
        }
    }
    
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            // Marking the view detached here also makes the layout listener skip starting while it
            // is hidden.
            detached = true;
            stopShimmer();
        } else if (isShown()) {
            detached = false;
            // Restarts only after the first layout, since the lines and offsets depend on a known
            // size.
            if (autoRun && layoutDone) {
                startShimmer();
            }
        }
    }
    
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }
    
    public void setLineAlpha(float lineAlpha) {
        this.lineAlpha = lineAlpha;
    }
    
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
    
    public void setLineWidth(float[] lineWidth) {
        this.lineWidth = lineWidth;
    }
    
    public void setLocation(float[] location) {
        this.location = location;
    }
    
    public void startShimmer() {
        // Prevents restarting an animation that is already in progress.
        if (running || animator == null) {
            return;
        }
        running = true;
        animator.start();
    }
    
    public void stopShimmer() {
        if (!running) {
            return;
        }
        cancelShimmer();
        // Redraws without the lines, because running is now false and onDraw skips them.
        invalidate();
    }
}
