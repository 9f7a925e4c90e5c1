/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the step that keeps the cert_init answer for the session. */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

public class CertInitTask {
    public final Object manager;
    public BDResponse result;

    public CertInitTask(Object manager) {
        this.manager = manager;
    }
}
