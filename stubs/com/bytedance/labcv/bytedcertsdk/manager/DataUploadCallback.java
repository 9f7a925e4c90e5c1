/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): hands the answer of the
 * uploaded-video report on, with its duration. */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;

public class DataUploadCallback implements SDKCallBack.CommonRequestCallback {
    private final long startTime;
    private final SDKCallBack.CommonRequestCallback next;

    public DataUploadCallback(RequestManager requestManager, long startTime, SDKCallBack.CommonRequestCallback next) {
        this.startTime = startTime;
        this.next = next;
    }

    @Override
    public void onRequestFinish(BDResponse response) {
        BLog.i("BytedCert", "data upload report took " + (System.currentTimeMillis() - startTime) + "ms");
        next.onRequestFinish(response);
    }
}
