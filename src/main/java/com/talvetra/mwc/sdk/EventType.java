/*
 * Pairs each of three event types with its dotted string name and maps names back by scanning
 * values().
 */
package com.talvetra.mwc.sdk;

import androidx.annotation.NonNull;

public enum EventType {
    MK_CREATE("mk.create"),
    MK_ONDRAW("mk.ondraw"),
    MK_DESTROY("mk.destroy");

    public final String value;

    private EventType(String value) {
        this.value = value;
    }

    /**
     * Unknown or null names return null, because equals(null) is false.
     */
    public static EventType fromTypeName(String eventType) {
        for (EventType et : values()) {
            if (et.value.equals(eventType)) {
                return et;
            }
        }
        return null;
    }

    @Override
    public @NonNull String toString() {
        return value;
    }
}
