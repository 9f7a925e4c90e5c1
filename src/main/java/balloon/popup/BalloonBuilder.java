/*
 * Fluent contract for configuring, showing and dismissing a balloon, with BalloonDrawable as the
 * implementation shown. Every setter returns the builder, so calls chain. Gravity values come from
 * Side and choose which edge the icon sits on. The default durations are milliseconds and drive
 * the enter and exit fades.
 */
package balloon.popup;

import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.ColorInt;
import balloon.animation.AlphaListener;

public interface BalloonBuilder {

    int DEFAULT_ENTER_DURATION = 200;
    int DEFAULT_EXIT_DURATION = 150;

    @Retention(RetentionPolicy.SOURCE)
    @interface Gravity {
    }

    /**
     * Edge codes for setGravity; BalloonDrawable treats NONE and any unlisted value as no icon
     * placement, giving the icon empty bounds and no space.
     */
    interface Side {
        int NONE = 0;
        int LEFT = 1;
        int TOP = 2;
        int RIGHT = 3;
        int BOTTOM = 4;
    }

    BalloonBuilder dismiss();

    BalloonBuilder setAlphaListener(AlphaListener alphaListener);

    BalloonBuilder setActionListener(BalloonActionListener actionListener);

    @Deprecated
    BalloonBuilder setOffset(float offsetX, float offsetY);

    BalloonBuilder setTextSize(float textSize);

    BalloonBuilder setBackground(Drawable background);

    BalloonBuilder dismissWithAnimation(boolean dismissWithAnimation);

    BalloonBuilder dismissDelayed(long delay);

    BalloonBuilder setIcon(Drawable icon);

    BalloonBuilder setAnimationEnabled(boolean animationEnabled);

    BalloonBuilder setText(CharSequence text);

    BalloonBuilder setTextColor(@ColorInt int color);

    BalloonBuilder setGravity(@Gravity int gravity);

    BalloonBuilder setIconSpacing(int iconSpacing);

    BalloonBuilder setDismissListener(BalloonDismissListener dismissListener);

    BalloonBuilder setFakeBold(boolean bold);

    BalloonBuilder show();

    BalloonBuilder setPadding(int start, int top, int end, int bottom);

    BalloonBuilder setAnimationDurations(long enterDuration, long exitDuration);

    boolean isShowing();

}
