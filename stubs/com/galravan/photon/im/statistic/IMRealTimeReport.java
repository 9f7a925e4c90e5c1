// Stand-in for the Photon IM SDK's real-time report (com.galravan.photon.im, not served by any
// registry): the log entries (indicator, time, attributes) waiting to be reported.
package com.galravan.photon.im.statistic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IMRealTimeReport {
    private final List<LogsBean> logs = new ArrayList<>();

    public List<LogsBean> getLogs() {
        return logs;
    }

    public static class LogsBean {
        private String indicator;
        private long time;
        private Map<String, Object> attributes;

        public void setIndicator(String indicator) { this.indicator = indicator; }
        public String getIndicator() { return indicator; }
        public void setTime(long time) { this.time = time; }
        public long getTime() { return time; }
        public void setAttributes(Map<String, Object> attributes) { this.attributes = attributes; }
        public Map<String, Object> getAttributes() { return attributes; }
    }
}
