/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): keeps the cert_init answer. */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;

public class CertInitResultCallback implements SDKCallBack.CommonRequestCallback {
    private final CertInitTask task;

    public CertInitResultCallback(RequestManager requestManager, CertInitTask task) {
        this.task = task;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        task.result = response;
        BLog.i("BytedCert", "cert_init success=" + response.success + " code=" + response.errorCode);
    }
}
