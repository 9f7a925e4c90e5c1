/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): its callback interfaces. */
package com.bytedance.labcv.bytedcertsdk.callback;

import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONObject;

public final class SDKCallBack {
    private SDKCallBack() {
    }

    public interface ResultCallback {
        void onResultFinish(int resultCode, String resultMessage, JSONObject resultData);
    }

    public interface StringResultCallback {
        void onResultFinish(String result);
    }

    public interface OcrCallback {
        void onOcrFinish(int returnCode, String errorMessage, String idCardCode, String idCardName);
    }

    public interface FaceLiveCallback {
        void onFaceLiveFinish(BDResponse response);
    }

    public interface UploadVideoCallback {
        void onUploadFinsh(String orderId, int resultCode, String errorMsg, String data);
    }

    public interface RequestPermissionsCallback {
        void onRequestPermissions(String[] permissions);
    }

    public interface CommonRequestCallback {
        void onRequestFinish(BDResponse response);
    }

    public interface BytedTokenCallback {
        void onBytedTokenFinish(int code, String message, String bytedToken, String certifyId, JSONObject data);
    }
}
