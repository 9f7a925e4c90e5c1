/*
 * Builds a ripple view and runs staggered rotation animations over a set of views.
 * createStrokeRipple sets up two anti-aliased paints, one filled and one stroked, from color
 * resources and passes both to a RippleViewStroke. animateViews gives each view its own rotation
 * from createRotateAnimation. It shows and starts the first view at once and posts the others
 * through TaskScheduler under the given tag. The listener is attached only to the last view's
 * animation.
 */
package app.ripple.animation;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.talvetra.momo.likematch.widget.RippleViewStroke;

import androidx.annotation.ColorRes;

import app.device4.DisplayUtils;
import app.device5.task.TaskScheduler;

public class RippleAnimations {

  public static RippleViewStroke createStrokeRipple(Context context, @ColorRes int fillColorId,
      @ColorRes int strokeColorId, int widthInPx) {
    Paint fillPaint = new Paint();
    Paint strokePaint = new Paint();
    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);
    fillPaint.setColor(context.getResources().getColor(fillColorId));
    strokePaint.setColor(context.getResources().getColor(strokeColorId));
    strokePaint.setStrokeWidth(widthInPx);
    return new RippleViewStroke(context, fillPaint, strokePaint);
  }

  public static Animation createRotateAnimation(long duration) {
    int width = DisplayUtils.getScreenWidth();
    // The pivot sits below the screen at 1.5 times the real height, so views swing along a wide
    // arc; for example, a real height of 2000 puts the pivot y at 3000.
    int height = (int) (DisplayUtils.getRealHeight() * 1.5);

    // Rotates from -60 degrees back to 0 around the horizontal center, since width >> 1 halves the
    // width (1080 gives 540).
    Animation rotateAlphaAnimation = new RotateAnimation(-60, 0, RotateAnimation.ABSOLUTE, width >> 1,
        RotateAnimation.ABSOLUTE, height);
    rotateAlphaAnimation.setDuration(duration);
    return rotateAlphaAnimation;
  }

  public static void animateViews(final String tag, final Animation.AnimationListener listener, long delay,
      long duration, final View... views) {
    if (views == null) {
      return;
    }
    final int length = views.length;
    DecelerateInterpolator interpolator = new DecelerateInterpolator();
    for (int i = 0; i < length; i++) {
      // Each view gets its own animation instance so that each can start on its own schedule.
      final Animation animation = createRotateAnimation(duration);
      animation.setInterpolator(interpolator);
      if (i == 0) {
        views[i].setVisibility(View.VISIBLE);
        views[i].startAnimation(animation);
      } else {
        final int index = i;
        // Each later view starts delay * i after the call; with a delay of 100, view 1 starts at
        // 100 ms and view 2 at 200 ms.
        TaskScheduler.postDelayed(tag, new Runnable() {
          @Override
          public void run() {
            views[index].setVisibility(View.VISIBLE);
            views[index].startAnimation(animation);
          }
        }, delay * i);
      }
      // With a single view, that view is both first and last, so it receives the listener too.
      if (i == length - 1) {
        animation.setAnimationListener(listener);
      }
    }
  }
}
