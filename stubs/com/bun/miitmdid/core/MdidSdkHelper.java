/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, a vendor AAR with the native library
 * msaoaidsec, not served by a public registry). It behaves as on a device without an OAID
 * provider: InitSdk answers "device not supported" and no id is ever supplied.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.Collections;

public final class MdidSdkHelper {
    /** InitSdk result code: this device has no OAID provider. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /** No certificate can be checked without the SDK; an empty one never passes. */
    public static boolean InitCert(Context context, String pem) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean enable, boolean isSdkLogOpen, boolean b2, boolean b3,
                              IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    /** There is no OAID permission to grant on an unsupported device. */
    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        listener.onDenied(Collections.singletonList("com.bun.miitmdid.permission.OAID"));
    }
}
