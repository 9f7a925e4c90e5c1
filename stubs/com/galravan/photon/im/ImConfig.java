// Stand-in for the Photon IM SDK's configuration (com.galravan.photon.im, not served by any
// registry): the report switches (all off unless set: there is no report server), the pending
// real-time report, and the attributes every report entry carries.
package com.galravan.photon.im;

import com.galravan.photon.im.statistic.IMRealTimeReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImConfig {
    private static final ImConfig INSTANCE = new ImConfig();
    /** Entries kept before the oldest are dropped (there is nowhere to send them). */
    static final int REAL_TIME_BATCH = 100;

    public volatile boolean reportEnabled;
    public volatile boolean httpReportEnabled;
    public volatile boolean realTimeReportEnabled;
    public volatile boolean periodicReportEnabled;
    public List<String> reportWhitelist = new ArrayList<>();
    public final IMRealTimeReport realTimeReport = new IMRealTimeReport();

    public static ImConfig getInstance() {
        return INSTANCE;
    }

    /** The attributes of a report entry: the signed-in IM user and the measured cost (ms). */
    public Map<String, Object> createReportAttributes(long cost) {
        Map<String, Object> m = new HashMap<>();
        m.put("uid", PhotonIMClient.getInstance().userId());
        m.put("cost", cost);
        return m;
    }

    /** Keeps the real-time report to its batch size, dropping the oldest entries. */
    public synchronized void checkRealTimeReport() {
        List<IMRealTimeReport.LogsBean> logs = realTimeReport.getLogs();
        while (logs.size() > REAL_TIME_BATCH) logs.remove(0);
    }
}
