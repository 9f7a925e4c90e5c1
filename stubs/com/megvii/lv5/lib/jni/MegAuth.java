/* Stand-in for the Java side of the Megvii lv5 native licence library (MegAuth in libmegface_v5). The vendor's
 * licence format and key live inside the native library, so this stand-in accepts no licence: nativeSetLicence
 * always answers 0 (no valid licence, no expiry). It makes none. */
package com.megvii.lv5.lib.jni;

import java.util.UUID;

public final class MegAuth {
    private static int cloudPubkey;
    private static String licencePath = "";

    private MegAuth() {
    }

    public static void nativeSetCloudPubkey(int index) {
        cloudPubkey = index;
    }

    public static void nativeSetLicencePath(String path) {
        licencePath = path == null ? "" : path;
    }

    /** The auth message sent with a licence request: request id, SDK version and the licence folder. */
    public static String nativeGetContext(String uuid, String version) {
        return (uuid == null ? UUID.randomUUID().toString() : uuid) + ";" + version + ";" + cloudPubkey + ";" + licencePath.length();
    }

    /** Expiry (seconds) of the licence in data, 0 when it is not a valid licence. */
    public static long nativeSetLicence(String data) {
        return 0L;
    }
}
