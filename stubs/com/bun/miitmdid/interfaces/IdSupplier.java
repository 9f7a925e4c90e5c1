/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, a vendor AAR with the native library
 * msaoaidsec, not served by a public registry). It behaves as on a device without an OAID
 * provider: InitSdk answers "device not supported" and no id is ever supplied.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    boolean isSupportRequestOAIDPermission();

    String getOAID();
}
