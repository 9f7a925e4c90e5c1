/*
 * Declares the calls for showing, querying and removing tip balloons anchored to views, plus
 * setters that configure the tips shown next. In this code it is implemented by a forwarding
 * facade and by a do-nothing variant that returns null from every builder-returning method.
 * Callers therefore code against this type and treat each show result as possibly null.
 */
package tips.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import ui.widget.util.ViewAction;
import balloon.animation.AlphaListener;
import balloon.popup.BalloonBuilder;
import balloon.popup.TextBalloonBuilder;
import balloon.popup.TextTransformer;

import androidx.annotation.Nullable;

public interface TipApi {

    /**
     * The queue calls this before applying each new tip's settings.
     */
    void reset();

    TipApi setOnClickListener(View.OnClickListener clickListener);

    TipApi setMargins(int left, int top, int right, int bottom);

    /**
     * May return null; the do-nothing implementation always does.
     */
    BalloonBuilder findTipView(View anchorView);

    void removeTip(View anchorView);

    void release();

    void attachTo(View root);

    boolean isShowing();

    @Nullable
    TextBalloonBuilder showTipWithCallback(View anchorView, CharSequence text, @Nullable TextTransformer transformer, int gravity);

    @Nullable
    TextBalloonBuilder showTipWithAction(View anchorView, CharSequence text, int gravity, int alpha, @Nullable TextTransformer builder, int delayDuration);

    /**
     * The queue passes each tip's per-tip configuration and its showTipAt call in as action.
     */
    void show(View root, ViewAction action);

    @Nullable
    BalloonBuilder showTipAt(View anchorView, CharSequence text, int position, int width, int shadowColor);

    @Nullable
    BalloonBuilder showTip(View anchorView, CharSequence text, int gravity);

    void dismiss();

    void recycle();

    boolean isShowingFor(View anchorView);

    /**
     * Setters return a TipApi so calls can be chained; the forwarding facade returns either itself
     * or its delegate here.
     */
    TipApi setTextColor(int color);

    TipApi setIcons(Drawable left, Drawable top, Drawable right, Drawable bottom);

    TipApi setTextSize(int size);

    TipApi setMaxWidth(int maxWidth);

    TipApi setRadius(int radius);

    TipApi setFlags(boolean outside, boolean singleTap);

    TipApi setFullscreen(boolean fullScreen);

    TipApi setDismissOnTouch(boolean flag);

    TipApi setAnimator(AlphaListener animator);

    TipApi setBackground(Drawable background);

    TipApi setAnimated(boolean animated);

    TipApi setMaskColor(int maskColor);

    TipApi setAlpha(float alpha);

    TipApi setAutoHide(boolean flag);

    TipApi setOutsideTouchable(boolean outsideTouchable);

    TipApi setFocusable(boolean focusable);
}
