// Stand-in for the Photon IM SDK's periodic report entry (com.galravan.photon.im, not served by any
// registry): one measurement written to the report file (indicator, time, attributes).
package com.galravan.photon.im.statistic;

import java.util.Map;

public class IMPeriodicReport {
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
