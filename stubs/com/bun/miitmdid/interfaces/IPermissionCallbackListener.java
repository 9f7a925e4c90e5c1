/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, a vendor AAR with the native library
 * msaoaidsec, not served by a public registry). It behaves as on a device without an OAID
 * provider: InitSdk answers "device not supported" and no id is ever supplied.
 */
package com.bun.miitmdid.interfaces;

import java.util.List;

public interface IPermissionCallbackListener {
    void onGranted(String[] permissions);

    void onDenied(List<String> deniedList);

    void onAskAgain(List<String> askAgainList);
}
