/*
 * Stand-in for com.talvetra.momo.util.jni.Codec, the JNI class of the app's native codec
 * library, which is not available. c() and a() are the pair that encodes a stored session or
 * token and reads it back; this stand-in stores the text unchanged.
 */
package com.talvetra.momo.util.jni;

public class Codec {
    /** Reads back a value written by {@link #c}. */
    public static String a(String encoded) {
        if (encoded == null) {
            throw new IllegalArgumentException("nothing to decode");
        }
        return encoded;
    }

    /** Encodes a value for storage. */
    public static String c(String plain) {
        if (plain == null) {
            throw new IllegalArgumentException("nothing to encode");
        }
        return plain;
    }
}
