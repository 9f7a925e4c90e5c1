/*
 * Stand-in for com.talvetra.hdata.android.Coded, the JNI class of the native library libsmses,
 * which is not available. doCommand decodes nothing: it returns null for every command, so
 * DataDecoder.decode gives "error" and the code around it runs without any hidden text.
 */
package com.talvetra.hdata.android;

public class Coded {
    public static byte[] doCommand(byte[] data, int command) {
        return null;
    }
}
