package video.player.util.context;

import android.content.Context;

/** Application context of the player SDK, set by PlayerSdk.init. */
public final class ContextHolder {
    private static volatile Context context;

    private ContextHolder() {
    }

    public static void init(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
