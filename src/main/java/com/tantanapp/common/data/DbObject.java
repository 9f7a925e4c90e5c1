package com.tantanapp.common.data;

import android.content.ContentValues;

/**
 * Helpers for writing nullable column values: a null value is stored as SQL NULL.
 */
public final class DbObject {
    private DbObject() {
    }

    public static void putInt(ContentValues values, String key, Integer value) {
        if (value == null) values.putNull(key); else values.put(key, value);
    }

    public static void putLong(ContentValues values, String key, Long value) {
        if (value == null) values.putNull(key); else values.put(key, value);
    }

    public static void putFloat(ContentValues values, String key, Float value) {
        if (value == null) values.putNull(key); else values.put(key, value);
    }
}
