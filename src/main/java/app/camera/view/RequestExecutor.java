package app.camera.view;

import android.os.Handler;
import android.os.Looper;

/** Hands the answers of the liveness SDK's requests to the main thread. */
public class RequestExecutor {
    private static final RequestExecutor INSTANCE = new RequestExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RequestExecutor getInstance() {
        return INSTANCE;
    }

    public void deliver(Runnable r) {
        main.post(r);
    }
}
