/*
 * Keeps a list of balloon placements and lays out each balloon by setting its bounds from the
 * target rectangle, the arrow side, the offsets and the size limits. It draws the balloons that
 * are showing in list order and decides, for each touch, whether to run a balloon's action, hide
 * the tips or pass the touch on. Adding a balloon makes this layer its drawable callback and its
 * dismiss listener, so its redraws, timed frames and dismissal all return here. The margin and
 * width setters and size changes re-place every balloon.
 */
package com.talvetra.momo.android.view.tips.tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import balloon.popup.BalloonBuilder;
import balloon.popup.BalloonDismissListener;
import balloon.popup.BalloonDrawable;
import balloon.popup.BalloonPlacement;

/**
 * Full-window layer that draws tip balloons next to their targets. A balloon goes on the side its
 * arrow points away from (arrow LEFT: right of the target, TOP: below, RIGHT: left, BOTTOM or
 * none: above), kept marginEdge inside the layer and no wider than the max tip width. A tap on a
 * balloon runs its action; touch flags decide whether a touch hides the tips and whether the
 * touch goes on to the views below.
 */
public class TipViewLayout extends FrameLayout implements Drawable.Callback, BalloonDismissListener {
    /**
     * Later entries draw over earlier ones, but a tap goes to the earliest-added balloon that
     * contains it.
     */
    private final ArrayList<BalloonPlacement> placements = new ArrayList<>();
    private boolean handleEvent;
    private int marginEdge;
    private int maxTipWidth;
    private int tipBackgroundRadius;
    private boolean touchHideNeedNotify;
    private boolean touchToHideAll;
    private boolean hideAllAndTouchInterrupt;

    public TipViewLayout(Context context) {
        super(context);
        // FrameLayout normally skips onDraw; without this line the balloons drawn there would
        // never appear.
        setWillNotDraw(false);
    }

    /** Whether the layer consumes touches instead of passing them on. */
    public void setHandleEvent(boolean handleEvent) {
        this.handleEvent = handleEvent;
    }

    public void setMarginEdge(int marginEdge) {
        this.marginEdge = marginEdge;
        // Re-places the balloons already added so the new margin applies to them as well.
        relayoutTips();
    }

    public void setMaxTipWidth(int maxTipWidth) {
        this.maxTipWidth = maxTipWidth;
        relayoutTips();
    }

    /**
     * The radius is only stored for the getter; layout and drawing here never read it.
     */
    public void setTipBackgroundRadiu(int radius) {
        this.tipBackgroundRadius = radius;
    }

    public int getTipBackgroundRadius() {
        return tipBackgroundRadius;
    }

    /** Whether a hide caused by a touch reports the balloons' dismiss listeners. */
    public void setTouchHideNeedNotify(boolean notify) {
        this.touchHideNeedNotify = notify;
    }

    /** Whether any touch on the layer hides every tip. */
    public void setTouchToHideAll(boolean hideAll) {
        this.touchToHideAll = hideAll;
    }

    /** Whether the touch that hides the tips is kept from the views below. */
    public void setHideAllAndTouchInterrupt(boolean interrupt) {
        this.hideAllAndTouchInterrupt = interrupt;
    }

    public void addTipView(BalloonBuilder tip, Rect targetRect, int dx, int dy, int arrow) {
        // Builders that are not BalloonDrawable are ignored without error.
        if (!(tip instanceof BalloonDrawable)) {
            return;
        }
        BalloonDrawable balloon = (BalloonDrawable) tip;
        // The target rectangle is copied, so later changes to the caller's Rect do not move the
        // balloon.
        BalloonPlacement placement = new BalloonPlacement(balloon, new Rect(targetRect), dx, dy, arrow);
        // Removing an equal placement first means re-adding replaces that entry and moves it to
        // the end, rather than listing it twice.
        placements.remove(placement);
        placements.add(placement);
        balloon.setCallback(this);
        balloon.setDismissListener(this);
        layoutTip(placement);
        invalidate();
    }

    public void removeTipView(BalloonBuilder tip) {
        if (tip instanceof BalloonDrawable) {
            BalloonDrawable balloon = (BalloonDrawable) tip;
            // The lookup uses a placement built from the balloon alone.
            placements.remove(new BalloonPlacement(balloon));
            // Clearing the callback stops the released balloon from redrawing or scheduling frames
            // through this layer.
            balloon.setCallback(null);
            balloon.release();
            invalidate();
        }
    }

    public void clearTips() {
        // The loop runs over a copy because removeTipView changes placements, and changing the
        // list being looped over would throw ConcurrentModificationException.
        for (BalloonPlacement p : new ArrayList<>(placements)) {
            removeTipView(p.balloon);
        }
    }

    public int getTipCount() {
        return placements.size();
    }

    @Override
    public void onDismiss(BalloonBuilder balloon) {
        removeTipView(balloon);
    }

    private void relayoutTips() {
        for (BalloonPlacement p : placements) {
            layoutTip(p);
        }
        invalidate();
    }

    private void layoutTip(BalloonPlacement p) {
        BalloonDrawable b = p.balloon;
        // Before the first layout the size is 0, so the display size is used instead.
        int layerWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int layerHeight = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        int w = b.getIntrinsicWidth();
        int h = b.getIntrinsicHeight();
        // Example: with a layer width of 1080, marginEdge 24 and maxTipWidth 600, room is
        // min(1032, 600) = 600, so an 800-wide balloon is narrowed to 600. Its height stays the
        // same.
        int room = layerWidth - 2 * marginEdge;
        if (maxTipWidth > 0) {
            room = Math.min(room, maxTipWidth);
        }
        // If room is 0 or less, because the margins are wider than the layer, the balloon keeps
        // its own width.
        if (room > 0 && w > room) {
            w = room;
        }
        Rect a = p.anchor;
        int left;
        int top;
        switch (p.gravity) {
            case BalloonBuilder.Side.LEFT:
                left = a.right;
                top = a.centerY() - h / 2;
                break;
            case BalloonBuilder.Side.TOP:
                // Example: with anchor (100,200,300,260) and w 150, left = 200 - 75 = 125 and top
                // = 260, centring the balloon under the target.
                left = a.centerX() - w / 2;
                top = a.bottom;
                break;
            case BalloonBuilder.Side.RIGHT:
                left = a.left - w;
                top = a.centerY() - h / 2;
                break;
            default:
                left = a.centerX() - w / 2;
                top = a.top - h;
                break;
        }
        left += p.offsetX;
        top += p.offsetY;
        // Example: with a layer width of 1080, margin 24 and w 600, left is held between 24 and
        // 456, so a computed 500 becomes 456.
        left = Math.max(marginEdge, Math.min(left, layerWidth - marginEdge - w));
        // No margin applies vertically; top is only held between 0 and layerHeight - h.
        top = Math.max(0, Math.min(top, layerHeight - h));
        b.setBounds(left, top, left + w, top + h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayoutTips();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BalloonPlacement p : placements) {
            // Balloons that are not showing stay in the list but are not drawn.
            if (p.balloon.isShowing()) {
                p.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no tips, the touch is consumed only if handleEvent is set and the FrameLayout
        // itself consumes it.
        if (placements.isEmpty()) {
            return handleEvent && super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (BalloonPlacement p : new ArrayList<>(placements)) {
                if (p.balloon.isShowing() && p.balloon.contains(event.getX(), event.getY())) {
                    p.balloon.performAction();
                    return true;
                }
            }
            if (touchToHideAll) {
                for (BalloonPlacement p : new ArrayList<>(placements)) {
                    // Without notify, the tip is removed here at once; with notify, it stays
                    // listed unless onDismiss removes it.
                    p.balloon.dismissWithAnimation(touchHideNeedNotify);
                    if (!touchHideNeedNotify) {
                        removeTipView(p.balloon);
                    }
                }
                // Returning true keeps this release from the views below.
                return hideAllAndTouchInterrupt || handleEvent;
            }
        }
        // Consuming the press on a showing balloon is needed for its release to reach this view
        // and run the action.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (BalloonPlacement p : placements) {
                if (p.balloon.isShowing() && p.balloon.contains(event.getX(), event.getY())) {
                    return true;
                }
            }
        }
        // touchToHideAll has to consume the press too, or the release that hides the tips would
        // never arrive here.
        return handleEvent || touchToHideAll || super.onTouchEvent(event);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Accepting any BalloonDrawable lets the balloons' invalidations and scheduled frames be
        // handled by this view.
        return super.verifyDrawable(who) || who instanceof BalloonDrawable;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // The whole layer is redrawn, not just the drawable's bounds.
        invalidate();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        // The time given is an uptimeMillis instant; subtracting the current uptime turns it into
        // the delay postDelayed expects.
        postDelayed(what, when - android.os.SystemClock.uptimeMillis());
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        removeCallbacks(what);
    }
}
