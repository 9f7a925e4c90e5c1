/*
 * Serves one registered app's calls from the bridge. Reports are queued with the app's id, the
 * device id, the install id and the collect mode. Its token is the one ProbeDispatcher created for
 * its handle.
 */
package app.probe;

import android.content.Context;

/** A registered app's session with the bridge; its reports are queued in ReportQueue. */
final class AppSession implements SecurityBridge.SecManager {
    /**
     * Static, so a collect mode or install id set through any session applies to the reports of
     * every session.
     */
    private static volatile int collectMode;
    private static volatile String installId;
    private final AppConfig config;
    private final Context context;
    private final long handle;

    AppSession(AppConfig config, Context context, long handle) {
        this.config = config;
        this.context = context;
        this.handle = handle;
    }

    @Override
    public void setCollectMode(int mode) {
        collectMode = mode;
    }

    @Override
    public void report(String event) {
        ReportQueue.create(context).add(config.appId, event, ProbeDispatcher.deviceId, installId, collectMode);
    }

    @Override
    public String getToken() {
        return ProbeDispatcher.token(handle);
    }

    @Override
    public void setBDDeviceID(String did) {
        ProbeDispatcher.deviceId = did;
    }

    @Override
    public void setInstallID(String iid) {
        installId = iid;
    }
}
