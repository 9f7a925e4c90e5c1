/*
 * Helpers for a LottieAnimationView. One stops a running animation. The other loads an animation
 * from an asset file asynchronously and applies it to the view once loaded.
 */
package ui.widget.util;

import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;

import app.device5.context.AppContext;
import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

public class LottieHelper {
    public static void stopIfPlaying(LottieAnimationView animationView) {
        if (animationView == null) return;
        if (animationView.isAnimating()) animationView.cancelAnimation();
    }

    public static Cancellable loadComposition(final String compositionString, final LottieAnimationView animationView) {
        return loadCompositionInto(compositionString, animationView, true);
    }

    public static Cancellable loadCompositionInto(final String compositionString,
                                          final LottieAnimationView targetView,
                                          final boolean playOnLoad) {
        // Returns null instead of a Cancellable for a null or empty asset name, so callers must
        // check the result before cancelling.
        if (TextUtils.isEmpty(compositionString)) return null;

         // Loads with the application context obtained from AppContext. The returned Cancellable
         // can stop a pending load.
         return LottieComposition.Factory.fromAssetFileName(AppContext.getContext(), compositionString, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (targetView != null) {
                    targetView.setComposition(composition);
                    if (playOnLoad) targetView.playAnimation();
                    // Looping follows the same flag, so a composition loaded without playback is
                    // also left non-looping.
                    targetView.loop(playOnLoad);
                }
            }
        });
    }
}
