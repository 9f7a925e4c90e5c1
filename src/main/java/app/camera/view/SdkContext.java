package app.camera.view;

import android.content.Context;

import com.megvii.lv5.sdk.manager.MegLiveDetectPrivateConfig;
import com.megvii.lv5.x2;

import java.util.Timer;

import app.liveness.callback.ResultCallback;
import app.liveness.listener.LivenessImageListener;

/** The state of one liveness-SDK initialisation and where its outcome is reported. */
public class SdkContext {
    public static final String SDK_VERSION = "MegLiveStill 5.7.2A";
    public static int initMarker = 1;

    public static final class InstanceHolder {
        public static final SdkContext instance = Dispatcher.INSTANCE;
    }

    /** Reports the end of a liveness run (its result code, message and packed result) to the init's listener. */
    public void reportResult(com.megvii.lv5.LivenessResultCode code, String message, String bizToken, byte[] delta) {
        if (listener != null) listener.onFailureWithImage(code.code, message, SDK_VERSION, delta);
    }

    public static final class Dispatcher {
        public static final SdkContext INSTANCE = new SdkContext();
    }

    public LivenessImageListener listener;
    public Context appContext;
    public MegLiveDetectPrivateConfig config;
    public ResultCallback resultCallback;
    public Timer timer;

    /** Ends the run with an error (code, message). */
    public void notifyError(int code, String message) {
        end();
        if (listener != null) listener.onError(code, message);
    }

    /** Ends the run with one of the SDK's failures; a refused second init leaves the running one alone. */
    public void fail(x2 error) {
        if (error != x2.REQUEST_FREQUENTLY) end();
        if (listener != null) listener.onFailureWithImage(error.code, error.name(), SDK_VERSION, null);
    }

    /** Ends the run with the licence in force until expiry (seconds). */
    public void succeed(long expiry) {
        end();
        if (listener != null) listener.onProgress(String.valueOf(expiry));
    }

    private void end() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        synchronized (InitGuard.lock) {
            InitGuard.started = false;
        }
    }
}
