/*
 * Posts a short toast to the main looper, so show can be called from any thread. Until init stores
 * a context, show returns without doing anything.
 */
package video.player.util.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows the player's error tips on the main thread. */
public final class ToastUtil {
    private static volatile Context context;

    private ToastUtil() {
    }

    public static void init(Context c) {
        // Storing the application context rather than the caller's context keeps an activity from
        // being held by this static field.
        context = c == null ? null : c.getApplicationContext();
    }

    public static void show(final String text) {
        final Context c = context;
        if (c == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(c, text, Toast.LENGTH_SHORT).show());
    }
}
