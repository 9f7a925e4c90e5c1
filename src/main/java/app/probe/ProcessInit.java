package app.probe;

import android.content.Context;

/** The process-wide start of the bridge: keeps the environment id the app registered under. */
final class ProcessInit {
    static volatile String envId;

    private ProcessInit() {
    }

    static void init(Context context, String envId) {
        ProcessInit.envId = envId;
    }
}
