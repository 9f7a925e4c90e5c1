/*
 * Shows a short-lived popup at the top of an activity's window that wraps a caller-supplied view.
 * It closes after a set duration, on an upward swipe, or on request. Builder gathers the settings,
 * and build() hands that same builder to TipPopup. Each show() reads the builder to create an
 * AnimatedPopupWindow, whose content is a SwipeDismissFrame holding the anchor view. When the
 * window's dismiss listener fires, it cancels the pending timed close and runs onDismiss.
 */
package app.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.tantanapp.common.utils.NullChecker;
import com.pelrotia.lovesnail.privacy.v.pushbubble.VFrame;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StringUtil;
import app.cache.thread.MainThreadExecutor;
import app.utils.DensityUtils;
import app.cache.ui.AnimatorUtils;
import app.cache.res.ColorIds;

import lib.functions.Action;
import lib.functions.AnimatorFactory;
import lib.functions.Producer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TipPopup extends BasePopup {
    /**
     * Pixel size of 92dp. It is the content frame's minimum width and height, and the distance the
     * default enter and slide-out animations move the content vertically.
     */
    private static final int POPUP_WIDTH = DensityUtils.dpToPx(92.0F);

    public static int getPopupWidth() {
        return POPUP_WIDTH;
    }

    /**
     * The same builder object is read by AnimatedPopupWindow and on every show(), so setter calls
     * made on it after build() still affect later shows.
     */
    private final Builder builder;
    /**
     * Null until the first show(). Each show() replaces it with a new window, so dismissPopup()
     * only reaches the most recent one.
     */
    private AnimatedPopupWindow popupWindow;

    private TipPopup(@NonNull Builder builder) {
        this.builder = builder;
    }

    /**
     * Runs from the window's dismiss listener. It first removes the timed close posted in show(),
     * so that close cannot fire after the window is gone, then reports onDismiss.
     */
    private void notifyDismissed(Runnable uiTask) {
        MainThreadExecutor.removeCallbacks(uiTask);

        if (NullChecker.isNotNull(onDismiss)) {
            onDismiss.call();
        }
    }

    @Override
    public int getKey() {
        // Popups for the same activity share this key, because it is the activity's hashCode and
        // nothing specific to this tip.
        return Builder.getActivity(builder).hashCode();
    }

    @Override
    public String getTag() {
        return Builder.getTag(builder);
    }

    @Override
    public String getId() {
        return Builder.getId(builder);
    }

    @Override
    public int show() {
        // A missing canShow check counts as permission to show.
        boolean canShow = this.canShow == null || this.canShow.call();
        Activity activity = Builder.getActivity(builder);

        // A refused show, or one on a finishing activity, creates no window but still runs
        // onDismiss and returns 0. So onDismiss runs for refused and failed shows as well as after
        // a shown window closes.
        if (!canShow || activity.isFinishing()) {
            if (NullChecker.isNotNull(onDismiss)) {
                onDismiss.call();
            }
            return 0;
        }

        // A fresh window is made on every call, and its constructor moves the anchor into a new
        // frame. Calling show() again while an earlier window from this builder is still attached
        // therefore fails when the anchor cannot be re-added.
        popupWindow = new AnimatedPopupWindow(builder);
        // Bound to this particular window instance, so a later show() that reassigns popupWindow
        // does not redirect it. The same instance is posted below and handed to notifyDismissed,
        // so the removal targets the exact task that was posted.
        Runnable r = popupWindow::dismiss;
        popupWindow.setOnDismissListener(() -> {
            notifyDismissed(r);
        });
        popupWindow.show();

        // Without a window token nothing appears, so this is handled like a refused show.
        if (!popupWindow.isShowing()) {
            if (NullChecker.isNotNull(onDismiss)) {
                onDismiss.call();
            }
            return 0;
        }

        if (NullChecker.isNotNull(onShow)) {
            onShow.call();
        }

        // The timed close is handed to MainThreadExecutor.postDelayed only once the window is
        // known to be showing. It calls the window's overridden dismiss(), so it plays the
        // fade-out when one is set.
        MainThreadExecutor.postDelayed(Builder.getActivity(builder), r,
                Builder.getDuration(builder));
        // Returns the display duration, 3000 by default. A builder with duration 0 also returns 0
        // here, the same value as a refused show.
        return Builder.getDuration(builder);
    }

    /**
     * Does nothing before the first show() or once the latest window has closed. Otherwise it
     * closes through the window's animated dismiss().
     */
    public void dismissPopup() {
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            return;
        }

        popupWindow.dismiss();
    }

    /**
     * Source-only marker for the size constants accepted by Builder.setSizeType. It is absent from
     * compiled classes and does not check values at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SizeType {
        int SIZE_SMALL = 1;
        int SIZE_MEDIUM = 2;
        int SIZE_LARGE = 3;
    }

    /**
     * Holds a tip's settings, with defaults set in the constructor. Setters return the builder for
     * chaining, and the static getters are how TipPopup and AnimatedPopupWindow read the fields.
     */
    public static class Builder {
        private static final String DEFAULT_TAG = "default";
        /**
         * Delay handed to MainThreadExecutor.postDelayed, and the value show() returns.
         */
        private static final int DEFAULT_DURATION = 3000;
        /**
         * Length of each of the three default animations.
         */
        private static final long ANIMATION_DURATION = 300;

        /**
         * Default ids come from System.currentTimeMillis(), so two builders created within the
         * same millisecond get the same id unless setId is called.
         */
        private static final Producer<String> idProducer = () -> {
            return StringUtil.newBuilder("").append(System.currentTimeMillis()).toString();
        };

        /**
         * Default entry fades from 0 to 1 while moving from POPUP_WIDTH pixels above its place
         * down to 0, both at once. The overshoot carries the content slightly below its rest
         * position before it settles. Each call builds a new set, so windows never share animator
         * objects.
         */
        private static final AnimatorFactory<View, Animator> enterAnimatorFactory = (view) -> {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", -POPUP_WIDTH, 0f);
            translateYAnimator.setInterpolator(new OvershootInterpolator());
            animatorSet.playTogether(alphaAnimator, translateYAnimator);
            animatorSet.setDuration(ANIMATION_DURATION);
            return animatorSet;
        };

        /**
         * Default close changes alpha from 1 to 0 only, with no movement.
         */
        private static final AnimatorFactory<View, Animator> fadeOutAnimatorFactory = (view) -> {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            animatorSet.playTogether(alphaAnimator);
            animatorSet.setDuration(ANIMATION_DURATION);
            return animatorSet;
        };

        /**
         * Played after an upward swipe. It moves the content up by POPUP_WIDTH pixels, back to the
         * offset the entry animation starts from, without fading.
         */
        private static final AnimatorFactory<View, Animator> slideOutAnimatorFactory = (view) -> {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -POPUP_WIDTH);
            animatorSet.playTogether(translateYAnimator);
            animatorSet.setDuration(ANIMATION_DURATION);
            return animatorSet;
        };

        // Shared by every builder that does not set its own layout params
        private static final FrameLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        private final Activity activity;
        /**
         * The view placed inside the popup. The window is positioned on the activity's decor view,
         * not on this view.
         */
        private final View anchor;
        private String id;
        private String tag;
        private int duration;
        private AnimatorFactory<View, Animator> enterAnimator;
        private AnimatorFactory<View, Animator> fadeOutAnimator;
        /**
         * Gets gravity CENTER when a window is built, which overwrites any gravity the caller set.
         */
        private FrameLayout.LayoutParams layoutParams;
        private boolean swipeDismissEnabled;
        private AnimatorFactory<View, Animator> slideOutAnimator;

        public Builder(@NonNull Activity activity, @NonNull View anchor) {
            id = idProducer.call();
            tag = DEFAULT_TAG;

            duration = DEFAULT_DURATION;
            enterAnimator = enterAnimatorFactory;
            fadeOutAnimator = fadeOutAnimatorFactory;
            slideOutAnimator = slideOutAnimatorFactory;
            layoutParams = DEFAULT_LAYOUT_PARAMS;

            swipeDismissEnabled = true;

            this.activity = activity;
            this.anchor = anchor;
        }

        public static Activity getActivity(Builder builder) {
            return builder.activity;
        }

        public static int getDuration(Builder builder) {
            return builder.duration;
        }

        public static AnimatorFactory getSlideOutAnimator(Builder builder) {
            return builder.slideOutAnimator;
        }

        public static String getId(Builder builder) {
            return builder.id;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static boolean isSwipeDismissEnabled(Builder builder) {
            return builder.swipeDismissEnabled;
        }

        public static FrameLayout.LayoutParams getLayoutParams(Builder builder) {
            return builder.layoutParams;
        }

        public static View getAnchor(Builder builder) {
            return builder.anchor;
        }

        public static AnimatorFactory getEnterAnimator(Builder builder) {
            return builder.enterAnimator;
        }

        public static AnimatorFactory getFadeOutAnimator(Builder builder) {
            return builder.fadeOutAnimator;
        }

        public TipPopup build() {
            return new TipPopup(this);
        }

        public Builder setTag(@NonNull String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setId(@NonNull String id) {
            this.id = id;
            return this;
        }

        /**
         * No range check: the value is used as the post delay and returned from show() as given.
         */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Null makes the window close at once with no animation when dismissed.
         */
        public Builder setFadeOutAnimator(@Nullable AnimatorFactory<View, Animator> fadeOutAnimator) {
            this.fadeOutAnimator = fadeOutAnimator;
            return this;
        }

        /**
         * A MATCH_PARENT width here makes the popup window fill the width; any other width gives a
         * wrap-content window. Gravity is replaced with CENTER when the window is built.
         */
        public Builder setLayoutParams(@NonNull FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Replaces any params set earlier, and a later setLayoutParams replaces these. Each size
         * makes new params with wrap-content width and a fixed height; for example, SIZE_MEDIUM
         * gives a height of dpToPx(72). Any other value falls back to the shared default params.
         */
        public Builder setSizeType(@SizeType int sizeType) {
            switch (sizeType) {
                case SizeType.SIZE_SMALL:
                    layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(52.0F));
                    break;
                case SizeType.SIZE_MEDIUM:
                    layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(72.0F));
                    break;
                case SizeType.SIZE_LARGE:
                    layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(96.0F));
                    break;
                default:
                    layoutParams = DEFAULT_LAYOUT_PARAMS;
                    break;
            }
            return this;
        }

        /**
         * Null shows the window without an entry animation.
         */
        public Builder setEnterAnimator(@Nullable AnimatorFactory<View, Animator> enterAnimator) {
            this.enterAnimator = enterAnimator;
            return this;
        }

        /**
         * False leaves both touch handlers in SwipeDismissFrame on their default behaviour.
         */
        public Builder setSwipeDismissEnabled(boolean swipeDismissEnabled) {
            this.swipeDismissEnabled = swipeDismissEnabled;
            return this;
        }

        /**
         * Null makes a swipe close the window at once.
         */
        public Builder setSlideOutAnimator(@Nullable AnimatorFactory<View, Animator> slideOutAnimator) {
            this.slideOutAnimator = slideOutAnimator;
            return this;
        }

    }

    /**
     * A PopupWindow whose content, size and animations are fixed in the constructor from the
     * builder. dismiss() is overridden to play the exit animation, while closeQuietly,
     * dismissWithoutAnimation and hideWithoutAnimation close the window directly.
     */
    public static class AnimatedPopupWindow extends PopupWindow {
        private final Builder builder;
        /**
         * Created once per window and reused by every show() and dismiss() on it. Null when the
         * builder's factory is null.
         */
        private final Animator enterAnimator;
        private final Animator exitAnimator;

        public AnimatedPopupWindow(@NonNull Builder builder) {
            this.builder = builder;

            SwipeDismissFrame contentView =
                    new SwipeDismissFrame(Builder.getActivity(builder));
            // With View's standard touch handling, a clickable view claims ACTION_DOWN. The frame
            // then keeps receiving the rest of the gesture, including the ACTION_UP its swipe
            // check reads, even when the anchor does not take the touch.
            contentView.setClickable(true);
            contentView.setPadding(DensityUtils.DEFAULT_PADDING, DensityUtils.DEFAULT_PADDING,
                    DensityUtils.DEFAULT_PADDING, DensityUtils.DEFAULT_PADDING);
            contentView.setBackgroundResource(ColorIds.popup_background);
            // Together with the next line, keeps the frame at least POPUP_WIDTH in each direction
            // however small the anchor is.
            contentView.setMinimumWidth(getPopupWidth());
            contentView.setMinimumHeight(getPopupWidth());
            contentView.setSwipeEnabled(Builder.isSwipeDismissEnabled(builder));
            // An upward swipe plays the builder's slide-out animation in place of the fade-out
            // used by dismiss().
            contentView.setSwipeCallback(() -> dismissWithSlideOut(builder, contentView));

            // Mutates the builder's params object to centre the anchor inside the padded frame.
            // That object is the shared DEFAULT_LAYOUT_PARAMS unless a size or params were set.
            Builder.getLayoutParams(builder).gravity = Gravity.CENTER;
            // The anchor becomes a child of this frame. Android rejects adding a view that already
            // has a parent, so one anchor can serve only one open window at a time. A frame left
            // from an earlier tip that has closed gives the anchor up first.
            if (Builder.getAnchor(builder).getParent() instanceof SwipeDismissFrame
                    && !((SwipeDismissFrame) Builder.getAnchor(builder).getParent()).isAttachedToWindow()) {
                ((SwipeDismissFrame) Builder.getAnchor(builder).getParent()).removeView(Builder.getAnchor(builder));
            }
            // If the anchor still has a parent at this point, addView throws IllegalStateException
            // and no window is made.
            contentView.addView(Builder.getAnchor(builder), Builder.getLayoutParams(builder));

            // Both animators are built against the frame, not the anchor, so the padding and
            // background move with the content.
            enterAnimator = Builder.getEnterAnimator(builder) == null ? null
                    : (Animator) Builder.getEnterAnimator(builder).call(contentView);

            exitAnimator = Builder.getFadeOutAnimator(builder) == null ? null
                    : (Animator) Builder.getFadeOutAnimator(builder).call(contentView);

            // Params from setSizeType have WRAP_CONTENT width, so the window wraps; only a
            // MATCH_PARENT width widens the window to match.
            if (Builder.getLayoutParams(builder).width == FrameLayout.LayoutParams.MATCH_PARENT) {
                this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            } else {
                this.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
            }

            // Height always wraps the frame, which is at least POPUP_WIDTH tall.
            this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);

            this.setContentView(contentView);
        }

        /**
         * Static entry point that closes the window immediately, skipping the exit animation. It
         * goes through superDismiss because a static method cannot call super.dismiss().
         */
        public static void dismissWithoutAnimation(AnimatedPopupWindow popupWindow) {
            popupWindow.superDismiss();
        }

        /**
         * Closes without animation and ignores an IllegalArgumentException from super.dismiss().
         */
        private void hideWithoutAnimation() {
            try {
                super.dismiss();
            } catch (IllegalArgumentException e) {
                // do nothing
            }
        }

        /**
         * Builds a new slide-out animator for each swipe from the builder's factory. A null
         * factory closes the window straight away.
         */
        private void dismissWithSlideOut(Builder builder, SwipeDismissFrame contentView) {
            dismissWithAnimator(Builder.getSlideOutAnimator(builder) == null ? null
                    : (Animator) Builder.getSlideOutAnimator(builder).call(contentView));
        }

        /**
         * Null means no animation and closes at once. A running animator is left alone, so
         * repeated calls during the exit animation neither restart it nor add a second listener.
         * Otherwise a DismissAnimatorListener given this window is attached before start().
         */
        public void dismissWithAnimator(@Nullable Animator animator) {
            if (animator == null) {
                super.dismiss();
                return;
            }

            if (animator.isRunning()) {
                return;
            }

            AnimatorUtils.addListener(animator, new DismissAnimatorListener(this));
            animator.start();
        }

        /**
         * Same body as hideWithoutAnimation, but public: an immediate close with
         * IllegalArgumentException ignored.
         */
        public void closeQuietly() {
            try {
                super.dismiss();
            } catch (IllegalArgumentException e) {
                // do nothing
            }
        }

        /**
         * Every plain dismiss() call, including the timed close from TipPopup.show() and
         * dismissPopup(), plays the fade-out animator when there is one.
         */
        @Override
        public void dismiss() {
            dismissWithAnimator(exitAnimator);
        }

        /**
         * Ignored while the entry animation is still running. Returns without showing when the
         * activity has no window, decor view or window token, which TipPopup.show() detects
         * through isShowing(). The window is placed at the top centre of the decor view with no
         * offset.
         */
        public void show() {
            if (enterAnimator != null && enterAnimator.isRunning()) {
                return;
            }

            Window window = Builder.getActivity(builder).getWindow();
            if (window == null || window.getDecorView() == null
                    || window.getDecorView().getWindowToken() == null) {
                return;
            }

            if (enterAnimator != null) {
                enterAnimator.start();
            }

            showAtLocation(window.getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        /**
         * Lets the static dismissWithoutAnimation reach PopupWindow.dismiss() past this class's
         * override.
         */
        private void superDismiss() {
            super.dismiss();
        }
    }

    /**
     * Frame that detects an upward drag and reports it once through swipeCallback. Both touch
     * handlers fall back to the default behaviour when swipe is disabled.
     */
    public static class SwipeDismissFrame extends VFrame {
        /**
         * Minimum upward travel, in pixels, before a movement counts as a swipe.
         */
        private static final int swipeThreshold = DensityUtils.TOUCH_SLOP;
        private Action swipeCallback;
        private boolean swipeEnabled;
        /**
         * Raw screen Y of the last ACTION_DOWN seen while swipe is enabled.
         */
        private float touchDownY;

        public SwipeDismissFrame(Context context) {
            super(context);
        }

        public void setSwipeCallback(Action swipeCallback) {
            this.swipeCallback = swipeCallback;
        }

        public void setSwipeEnabled(boolean swipeEnabled) {
            this.swipeEnabled = swipeEnabled;
        }

        /**
         * Sees each event before the anchor does. Raw coordinates are used so the frame's own
         * translation does not shift the measured distance. Once an ACTION_MOVE lies more than the
         * threshold above the down point, returning true takes the gesture from the anchor and
         * sends the rest to onTouchEvent. For example, down at y=500 and a move to y=480 with a
         * threshold of 16 gives 20 > 16. Downward moves give a negative difference and never
         * intercept.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!swipeEnabled) {
                return super.onInterceptTouchEvent(event);
            }

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchDownY - event.getRawY() > swipeThreshold) {
                        return true;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(event);
        }

        /**
         * On ACTION_UP or ACTION_CANCEL, compares the end point with the down point using the same
         * threshold. A qualifying swipe runs the callback, then clears it, so later touches during
         * the slide-out cannot trigger a second close. A drag that ends no more than the threshold
         * above its start falls through to the default handling.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!swipeEnabled) {
                return super.onTouchEvent(event);
            }

            // Once cleared after a swipe, the callback stays null for the rest of this frame's
            // life.
            if (swipeCallback == null) {
                return super.onTouchEvent(event);
            }

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (touchDownY - event.getRawY() > swipeThreshold) {
                        swipeCallback.call();
                        swipeCallback = null;
                        return true;
                    }
                    break;
            }
            return super.onTouchEvent(event);
        }
    }
}
