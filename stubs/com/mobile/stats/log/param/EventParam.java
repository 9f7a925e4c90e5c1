/* Stand-in for the vendor statistics SDK's event parameter (com.mobile.stats): one key and value. */
package com.mobile.stats.log.param;

public class EventParam {
    public final String key;
    public final String value;

    public EventParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
