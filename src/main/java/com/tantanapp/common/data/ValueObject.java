package com.tantanapp.common.data;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the models read and written by app.json.codec: it keeps the key it was parsed under,
 * the names of the fields present in the input, and the protobuf size cache.
 */
public abstract class ValueObject extends BaseData {
    /** Serialized protobuf size, or -1 while not yet computed. */
    public int cachedSize = -1;
    private String key;
    private final Set<String> parsedFields = new HashSet<>();

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void addParsedField(String name) {
        parsedFields.add(name);
    }

    public boolean hasParsedField(String name) {
        return parsedFields.contains(name);
    }

    /** The state to write; objects that change while written return a copy. */
    public ValueObject snapshot() {
        return this;
    }

    /** Called when all fields are read. */
    public void onParsed() {
    }

    /** Called after onParsed. */
    public void afterParsed() {
    }
}
