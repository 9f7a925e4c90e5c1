package ui.widget.util;

import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;

import app.device5.context.AppContext;
import i.a.a.b_2;
import i.a.a.f_2;
import i.a.a.j_2;

public class LottieHelper {
    public static void stopIfPlaying(LottieAnimationView animationView) {
        // A null view is ignored.
        if (animationView == null) return;
        if (animationView.t()) animationView.l();
    }

    public static b_2 loadComposition(final String compositionString, final LottieAnimationView animationView) {
        // Same as loadCompositionInto with playOnLoad set to true.
        return loadCompositionInto(compositionString, animationView, true);
    }

    public static b_2 loadCompositionInto(final String compositionString,
                                          final LottieAnimationView targetView,
                                          final boolean playOnLoad) {
        // A null or empty string returns null without starting any load.
        if (TextUtils.isEmpty(compositionString)) return null;

         return f_2.a_2.a(AppContext.getContext(), compositionString, new j_2() {
            @Override
            public void a(f_2 composition) {
                // The callback can run after the load finishes, so a null target is skipped there.
                if (targetView != null) {
                    targetView.setComposition(composition);
                    targetView.x();
                    targetView.v(playOnLoad);
                }
            }
        });
    }
}
