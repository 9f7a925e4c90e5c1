/* Stand-in for the vendor statistics SDK's event logger (com.mobile.stats): of(type).id().event().param().send();
   a sent event is kept in memory (sent()) instead of going to the vendor's server. */
package com.mobile.stats.log;

import com.mobile.stats.log.param.EventParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventLogger {
    private static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> fields = new LinkedHashMap<>();

    private EventLogger(String type) {
        fields.put("type", type);
    }

    public static EventLogger of(String type) {
        return new EventLogger(type);
    }

    public EventLogger id(String id) {
        fields.put("id", id);
        return this;
    }

    public EventLogger event(String name) {
        fields.put("event", name);
        return this;
    }

    public EventLogger param(EventParam param) {
        if (param != null) fields.put(param.key, param.value);
        return this;
    }

    public void send() {
        SENT.add(fields);
    }

    /** The events sent so far, oldest first. */
    public static List<Map<String, String>> sent() {
        return new ArrayList<>(SENT);
    }
}
