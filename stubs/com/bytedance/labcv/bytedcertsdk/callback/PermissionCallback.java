/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the answer of its
 * permission request. */
package com.bytedance.labcv.bytedcertsdk.callback;

public interface PermissionCallback {
    void allow();

    void deny();
}
