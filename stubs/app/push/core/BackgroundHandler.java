package app.push.core;

import android.os.Handler;
import android.os.HandlerThread;

/** Stand-in for the MiPush SDK's background handler (the SDK is served by no registry): one worker thread. */
public final class BackgroundHandler {
    private static Handler handler;

    private BackgroundHandler() {
    }

    public static synchronized Handler get() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("push-background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
