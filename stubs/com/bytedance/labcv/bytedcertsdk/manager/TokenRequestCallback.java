/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): hands the token answer on, with its duration. */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;

public class TokenRequestCallback implements SDKCallBack.CommonRequestCallback {
    private final long startTime;
    private final SDKCallBack.CommonRequestCallback next;

    public TokenRequestCallback(RequestManager requestManager, long startTime, SDKCallBack.CommonRequestCallback next, String requestBody) {
        this.startTime = startTime;
        this.next = next;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        BLog.i("BytedCert", "cert_token took " + (System.currentTimeMillis() - startTime) + "ms");
        next.onRequestFinish(response);
    }
}
