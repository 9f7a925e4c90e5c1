package app.push.client.api;

import android.content.Context;

/**
 * Stand-in for the MiPush SDK's report upload (the SDK is served by no registry): there is no push
 * server, so nothing is reported.
 */
public final class ReportSync {
    private ReportSync() {
    }

    public static void sync(Context context) {
    }
}
