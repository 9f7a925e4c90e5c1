// Stand-in for the Volcengine metasec risk-control SDK (an outside service that no registry here serves):
// one app's manager. It sends nothing; it keeps the device and install ids it is given and the
// reports asked of it, in memory.
package com.volcengine.mobsecBiz.metasec.ml;

import java.util.ArrayList;
import java.util.List;

public final class MSManager {
    private final String appId;
    private String deviceId, installId;
    private final List<String> reports = new ArrayList<>();

    MSManager(String appId) {
        this.appId = appId;
    }

    public synchronized void setBDDeviceID(String did) { deviceId = did; }

    public synchronized void setInstallID(String iid) { installId = iid; }

    public synchronized void report(String event) { reports.add(event + ":" + appId + ":" + deviceId + ":" + installId); }

    public synchronized List<String> getReports() { return new ArrayList<>(reports); }
}
