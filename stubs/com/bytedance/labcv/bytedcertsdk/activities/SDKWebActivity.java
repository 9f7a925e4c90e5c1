/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the SDK's H5 page (guide / OCR). Here the guide is agreed at once (null result); an OCR is answered with unknownError, as no ID card can be read. */
package com.bytedance.labcv.bytedcertsdk.activities;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.labcv.bytedcertsdk.constants.AppConstants;
import com.bytedance.labcv.bytedcertsdk.constants.ErrorCodes;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject result = null;
        if (!AppConstants.guideMode) {
            result = new JSONObject();
            try {
                result.put("error_code", ErrorCodes.Messages.unknownError.first);
                result.put("errorMessage", ErrorCodes.Messages.unknownError.second);
            } catch (JSONException ignored) {
            }
        }
        com.bytedance.labcv.bytedcertsdk.manager.LiveResult.h5(result, this::finish);
    }
}
