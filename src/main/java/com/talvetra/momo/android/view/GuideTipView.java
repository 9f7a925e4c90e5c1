/*
 * Fills the view with a translucent colour, then draws the hole shape with a CLEAR transfer mode;
 * the software layer set in the constructor gives the view its own bitmap, so the cleared pixels
 * become see-through. The hole is computed fresh from the target, or else from the centre point,
 * on each draw, touch release and getHole call. Setters only store values; init attaches the layer
 * to the activity's content and redraws it, and dismiss detaches it.
 */
package com.talvetra.momo.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-window guide layer: dims the screen except a hole (circle or rounded rectangle) around a
 * target view or a given centre, and shows a tip text in a rounded box next to the hole. A tap on
 * the hole reports {@link OnTipClickListener#onTargetClick}, elsewhere
 * {@link OnTipClickListener#onOutsideClick}; with click-exit on, any tap removes the layer.
 */
public class GuideTipView extends FrameLayout {
    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    public interface OnTipClickListener {
        void onTargetClick(GuideTipView view);

        void onOutsideClick(GuideTipView view);
    }

    /** Where the tip goes relative to the hole. */
    public static final int TIP_TOP = 0;
    public static final int TIP_BOTTOM = 1;
    public static final int TIP_LEFT = 2;
    public static final int TIP_RIGHT = 3;

    private final Activity activity;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ARGB: black at alpha 0xB3, about 70% opaque.
     */
    private int bgColor = 0xB3000000;
    /**
     * Window coordinates {x, y}, used only when there is no laid-out target view.
     */
    private int[] center;
    /**
     * Zero or less picks a default for each case: half the target's larger side, 40dp around a
     * centre, or an 8dp corner for rectangles.
     */
    private int radius;
    private MyShape shape = MyShape.CIRCULAR;
    private View targetView;
    private int tipBackgroundRadius;
    private int tipDirection = TIP_BOTTOM;
    private int offsetX;
    private int offsetY;
    private CharSequence tipText;
    private boolean clickExit = true;
    private OnTipClickListener listener;
    private final RectF hole = new RectF();
    private final RectF tipBox = new RectF();

    public GuideTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        boxPaint.setColor(Color.WHITE);
        textPaint.setColor(0xFF222222);
        textPaint.setTextSize(dp(14));
        tipBackgroundRadius = dp(6);
    }

    /**
     * Rounds to whole pixels: at density 2.75, dp(14) is 38.5, stored as 39.
     */
    private int dp(float v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    /** Adds the layer over the activity's content (once). */
    public void init() {
        // Adds itself only while unattached, so a second call just re-lays out and redraws; with
        // no content view nothing is added.
        if (getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        requestLayout();
        invalidate();
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCenter(int[] center) {
        this.center = center;
    }

    public void setOnClickExit(boolean clickExit) {
        this.clickExit = clickExit;
    }

    public void setOnclickListener(OnTipClickListener listener) {
        this.listener = listener;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setShape(MyShape shape) {
        this.shape = shape;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setTipBackgroundRadius(int tipBackgroundRadius) {
        this.tipBackgroundRadius = tipBackgroundRadius;
    }

    public void setTipDirection(int tipDirection) {
        this.tipDirection = tipDirection;
    }

    public void setTipOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setTipText(CharSequence text) {
        tipText = text;
    }

    /**
     * Scales by scaledDensity, so it follows the user's font size, unlike the dp-based default set
     * in the constructor.
     */
    public void setTipTextSize(int sizeSp) {
        textPaint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTipRichText(CharSequence richText) {
        tipText = richText;
    }

    public RectF getHole() {
        computeHole();
        // Hands out a copy so callers cannot change the rectangle used for drawing and hit tests.
        return new RectF(hole);
    }

    private void computeHole() {
        int[] self = new int[2];
        // Subtracting this view's own window position puts the hole in this view's coordinates: a
        // target at (100, 300) under a layer at (0, 80) gives a hole starting at (100, 220).
        getLocationInWindow(self);
        // A target with zero width counts as not laid out, so the centre point, if set, is used
        // instead.
        if (targetView != null && targetView.getWidth() > 0) {
            int[] at = new int[2];
            targetView.getLocationInWindow(at);
            float l = at[0] - self[0];
            float t = at[1] - self[1];
            hole.set(l, t, l + targetView.getWidth(), t + targetView.getHeight());
            if (shape == MyShape.CIRCULAR) {
                // Without a radius the circle's diameter is the target's larger side: a 120x60
                // target gets a 120x120 circle on its centre.
                float r = radius > 0 ? radius : Math.max(hole.width(), hole.height()) / 2f;
                float cx = hole.centerX();
                float cy = hole.centerY();
                hole.set(cx - r, cy - r, cx + r, cy + r);
            }
        } else if (center != null) {
            float r = radius > 0 ? radius : dp(40);
            hole.set(center[0] - r - self[0], center[1] - r - self[1], center[0] + r - self[0], center[1] + r - self[1]);
        } else {
            hole.setEmpty();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeHole();
        canvas.drawColor(bgColor);
        if (!hole.isEmpty()) {
            if (shape == MyShape.CIRCULAR) {
                canvas.drawOval(hole, holePaint);
            } else {
                float r = radius > 0 ? radius : dp(8);
                canvas.drawRoundRect(hole, r, r, holePaint);
            }
        }
        if (tipText == null || tipText.length() == 0) {
            return;
        }
        int pad = dp(10);
        // Leaves two pads on each side, one inside the box and one from the edge, and never goes
        // under 40dp; at 1080px wide with a 28px pad, text may take 968px.
        int maxWidth = Math.max(dp(40), getWidth() - 4 * pad);
        // Short text gets a box just wide enough for one line; longer text wraps at maxWidth.
        int textWidth = (int) Math.min(maxWidth, Math.ceil(Layout.getDesiredWidth(tipText, textPaint)));
        StaticLayout layout = new StaticLayout(tipText, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        float w = textWidth + 2 * pad;
        float h = layout.getHeight() + 2 * pad;
        float cx = hole.isEmpty() ? getWidth() / 2f : hole.centerX();
        float cy = hole.isEmpty() ? getHeight() / 2f : hole.centerY();
        float left;
        float top;
        switch (tipDirection) {
            case TIP_TOP:
                left = cx - w / 2;
                top = hole.top - pad - h;
                break;
            case TIP_LEFT:
                left = hole.left - pad - w;
                top = cy - h / 2;
                break;
            case TIP_RIGHT:
                left = hole.right + pad;
                top = cy - h / 2;
                break;
            default:
                left = cx - w / 2;
                top = hole.bottom + pad;
                break;
        }
        // Clamps after the offset so the box keeps a pad from every edge: a left tip beside a hole
        // at the screen's left edge is pushed back to x = pad.
        left = Math.max(pad, Math.min(left + offsetX, getWidth() - pad - w));
        top = Math.max(pad, Math.min(top + offsetY, getHeight() - pad - h));
        tipBox.set(left, top, left + w, top + h);
        canvas.drawRoundRect(tipBox, tipBackgroundRadius, tipBackgroundRadius, boxPaint);
        canvas.save();
        // Moves the origin to the box's inner corner so the layout draws inside it; restore undoes
        // the shift.
        canvas.translate(left + pad, top + pad);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release decides, and the tap is tested against the hole in this view's
        // coordinates.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            computeHole();
            boolean onTarget = hole.contains(event.getX(), event.getY());
            if (listener != null) {
                if (onTarget) {
                    listener.onTargetClick(this);
                } else {
                    listener.onOutsideClick(this);
                }
            }
            // Runs after the listener, so the listener still sees the layer attached.
            if (clickExit) {
                dismiss();
            }
        }
        // Consuming every event keeps touches from reaching the views beneath, the target
        // included, while the layer is shown.
        return true;
    }
}
