package app.push.common.util.log;

import android.util.Log;

/** Stand-in for the MiPush SDK's logger (the SDK is served by no registry): writes to the Android log. */
public final class PushLog {
    private PushLog() {
    }

    public static void error(Throwable e) {
        Log.e("PushLog", "push error", e);
    }
}
