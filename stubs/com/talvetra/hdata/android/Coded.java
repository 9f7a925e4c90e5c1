/*
 * Stand-in for com.talvetra.hdata.android.Coded, the JNI class of the native library libsmses,
 * which is not available. It decodes nothing and holds no key:
 * - command 105 (decode a hidden string) returns null, so DataDecoder.decode gives "error" and the
 *   code around it runs without any hidden text;
 * - command 106 (seal the device report) returns the bytes unchanged: there is no key to seal with;
 * - command 104 (the report's address) returns the API host setting (ApiConfig, which tests and the
 *   start command point at the back-end stand-in) + "/v1/device/fingerprint", and just that path
 *   (no host, so nothing is sent) while the setting is unset;
 * - any other command returns null.
 */
package com.talvetra.hdata.android;

import java.nio.charset.StandardCharsets;

import app.net.config.ApiConfig;

public class Coded {
    public static byte[] doCommand(byte[] data, int command) {
        switch (command) {
            case 104:
                return (ApiConfig.hostFor("") + "/v1/device/fingerprint").getBytes(StandardCharsets.UTF_8);
            case 106:
                return data;
            default:
                return null;
        }
    }
}
