/*
 * Hands out one tip manager per activity and forwards every TipApi call to a delegate fixed when
 * the manager is created. For a usable activity the delegate is a layout-backed manager whose
 * full-screen container is added to the given root. For a finishing or destroyed activity the
 * delegate is the shared do-nothing instance. Managers are cached in a static map keyed by the
 * activity's hash code: getOrCreate or of fill it, dismissFor only hides tips, and releaseFor
 * drops the entry and releases the delegate.
 */
package tips.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.galravan.mdlog.MDLog;
import com.talvetra.momo.android.view.tips.tip.TipViewLayout;

import app.device5.context.AppContext;
import ui.widget.util.ViewAction;
import balloon.animation.AlphaListener;
import balloon.popup.BalloonBuilder;
import balloon.popup.TextBalloonBuilder;
import balloon.popup.TextTransformer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TipManager implements TipApi {

    /**
     * Shared wrapper around the do-nothing singleton, returned for every unusable activity instead
     * of building a layout.
     */
    @NonNull
    private static final TipManager NO_OP = new TipManager(NoOpTipManager.getInstance());
    @NonNull
    private static final SparseArray<TipManager> managers = new SparseArray<>();

    /**
     * Set in the constructor and never reassigned; each TipApi method below forwards to it.
     */
    private TipApi delegate;

    private TipManager(@NonNull TipApi api) {
        this.delegate = api;
    }

    @NonNull
    public static TipManager getOrCreate(@NonNull Activity activity, @NonNull ViewGroup root) {
        // The hash code is the only key, so a second call for the same activity returns the cached
        // manager even if a different root is passed.
        final int code = activity.hashCode();
        TipManager tm = managers.get(code);
        if (tm != null) {
            return tm;
        }
        // A finishing or destroyed activity gets NO_OP, and that choice is cached too, so later
        // calls for the same activity keep getting the do-nothing manager until releaseFor.
        if (isActivityUnusable(activity)) {
            tm = NO_OP;
            if (AppContext.debug) {
                MDLog.e("TipManager", "bind a destroyed activity " + activity);
            }
        } else {
            // The match-parent tip container is appended as the last child of root; the layout
            // manager then measures the status bar from the activity.
            TipViewLayout tipContainer = new TipViewLayout(activity);
            root.addView(tipContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final TipLayoutManager api = new TipLayoutManager(tipContainer);
            api.computeStatusBarHeight(activity);
            tm = new TipManager(api);
        }
        managers.put(code, tm);
        return tm;
    }

    /**
     * True once the activity has begun finishing or is destroyed; either one prevents building a
     * tip layout.
     */
    public static boolean isActivityUnusable(final @NonNull Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Hides tips for an activity that is already mapped but keeps its entry. A null or unmapped
     * activity is ignored, and no manager is created.
     */
    public static void dismissFor(@Nullable Activity activity) {
        if (activity == null) return;
        int code = activity.hashCode();
        final TipApi tipApi = managers.get(code);
        if (tipApi != null) {
            tipApi.dismiss();
        }
    }

    public static void releaseFor(@Nullable Activity activity) {
        if (activity == null) return;
        int code = activity.hashCode();
        final TipApi api = managers.get(code);
        // Removing the entry means a later getOrCreate for this activity builds a fresh manager
        // instead of returning the released one.
        managers.delete(code);
        if (api != null) {
            api.release();
        }
    }

    @NonNull
    public static TipManager of(@NonNull final Activity activity) {
        // Uses the activity's content view as root, cast to ViewGroup; a cached manager ignores
        // this root anyway.
        return TipManager.getOrCreate(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    /**
     * Unlike the other setters, this returns the delegate's result, so further chained calls go
     * straight to the delegate rather than through this wrapper.
     */
    @Override
    public TipApi setOnClickListener(View.OnClickListener clickListener) {
        return delegate.setOnClickListener(clickListener);
    }

    @Override
    public BalloonBuilder findTipView(View anchorView) {
        return delegate.findTipView(anchorView);
    }

    /**
     * Setters forward to the delegate and return this typed as TipManager, so chains stay on the
     * wrapper.
     */
    @Override
    public TipManager setBackground(Drawable background) {
        delegate.setBackground(background);
        return this;
    }

    @Override
    public TipManager setAnimated(boolean animated) {
        delegate.setAnimated(animated);
        return this;
    }

    @Override
    public TipManager setTextSize(int size) {
        delegate.setTextSize(size);
        return this;
    }

    @Override
    public TipManager setFullscreen(boolean fullScreen) {
        delegate.setFullscreen(fullScreen);
        return this;
    }

    @Override
    public TipManager setFocusable(boolean focusable) {
        delegate.setFocusable(focusable);
        return this;
    }

    @Override
    public TipManager setMaxWidth(int maxWidth) {
        delegate.setMaxWidth(maxWidth);
        return this;
    }

    @Override
    public TipManager setMargins(int left, int top, int right, int bottom) {
        delegate.setMargins(left, top, right, bottom);
        return this;
    }

    @Override
    public TipManager setAlpha(float alpha) {
        delegate.setAlpha(alpha);
        return this;
    }

    @Override
    public TipManager setAnimator(AlphaListener animator) {
        delegate.setAnimator(animator);
        return this;
    }

    @Override
    public TipManager setMaskColor(int maskColor) {
        delegate.setMaskColor(maskColor);
        return this;
    }

    @Override
    public TipManager setRadius(int radius) {
        delegate.setRadius(radius);
        return this;
    }

    @Override
    public TipManager setOutsideTouchable(boolean outsideTouchable) {
        delegate.setOutsideTouchable(outsideTouchable);
        return this;
    }

    @Override
    public TipManager setDismissOnTouch(boolean flag) {
        delegate.setDismissOnTouch(flag);
        return this;
    }

    @Override
    public TipManager setFlags(boolean outside, boolean singleTap) {
        delegate.setFlags(outside, singleTap);
        return this;
    }

    @Override
    public TipManager setIcons(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        delegate.setIcons(left, top, right, bottom);
        return this;
    }

    @Override
    public TipManager setAutoHide(boolean flag) {
        delegate.setAutoHide(flag);
        return this;
    }

    @Override
    public void dismiss() {
        delegate.dismiss();
    }

    /**
     * Returns this but typed as TipApi, so a chain after it loses the TipManager return type.
     */
    @Override
    public TipApi setTextColor(int color) {
        delegate.setTextColor(color);
        return this;
    }

    @Override
    public void removeTip(View anchorView) {
        delegate.removeTip(anchorView);
    }

    /**
     * Show methods pass the delegate's builder through unchanged, which is null when the delegate
     * is the do-nothing manager.
     */
    @Override
    @Nullable
    public TextBalloonBuilder showTipWithCallback(View anchorView, CharSequence text, @Nullable TextTransformer builder, int delay) {
        return delegate.showTipWithCallback(anchorView, text, builder, delay);
    }


    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void attachTo(View root) {
        delegate.attachTo(root);
    }

    @Override
    public boolean isShowing() {
        return delegate.isShowing();
    }

    @Override
    @Nullable
    public BalloonBuilder showTip(View anchorView, CharSequence text, int gravity) {
        return delegate.showTip(anchorView, text, gravity);
    }

    @Override
    @Nullable
    public BalloonBuilder showTipAt(View anchorView, CharSequence text, int position, int width, int shadowColor) {
        return delegate.showTipAt(anchorView, text, position, width, shadowColor);
    }


    @Override
    @Nullable
    public TextBalloonBuilder showTipWithAction(final View anchorView, final CharSequence text, int gravity, int arrowDirection, @Nullable TextTransformer builder, final int onClickAction) {
        return delegate.showTipWithAction(anchorView, text, gravity, arrowDirection, builder, onClickAction);
    }

    @Override
    public void show(View root, ViewAction action) {
        delegate.show(root, action);
    }

    @Override
    public boolean isShowingFor(View anchorView) {
        return delegate.isShowingFor(anchorView);
    }

    @Override
    public void recycle() {
        delegate.recycle();
    }
}
