package app.framework.stat.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named monitoring event with its text and number attributes, in the order they were put.
 */
public class FabricEvent {
    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public FabricEvent(String name) {
        this.name = name;
    }

    public FabricEvent putString(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public FabricEvent putNumber(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
