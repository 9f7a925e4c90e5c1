/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the OCR step of an authorization: a failed OCR ends it with that code; a read ID card ends it with the card's data. */
package com.bytedance.labcv.bytedcertsdk.manager;

import android.content.Context;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.model.CertConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BeginAuthCallback implements SDKCallBack.OcrCallback {
    private final SDKCallBack.ResultCallback callback;

    public BeginAuthCallback(Object manager, Map<String, String> params, CertConfig config, Context context, SDKCallBack.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOcrFinish(int returnCode, String errorMessage, String idCardCode, String idCardName) {
        JSONObject data = new JSONObject();
        try {
            data.put("idcard_no", idCardCode);
            data.put("idcard_name", idCardName);
        } catch (JSONException ignored) {
        }
        callback.onResultFinish(returnCode, errorMessage, returnCode == 0 ? data : null);
    }
}
