/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the liveness screen. It looks through the camera stand-in (stubs.device.FaceCamera): a face -> success (code 0), none -> ErrorCodes.Messages.noFace; the result goes to BytedFaceLiveManager.onFaceLiveFinish. */
package com.bytedance.labcv.bytedcertsdk.activities;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.labcv.bytedcertsdk.constants.ErrorCodes;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.device.FaceCamera;

public class FaceLivePreActivity extends Activity {
    /** Set when the user was sent to the system settings for a permission. */
    public boolean openedSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BDResponse response;
        byte[] frame = FaceCamera.capture();
        if (frame != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("image_size", frame.length);
            } catch (JSONException ignored) {
            }
            response = new BDResponse(data);
        } else {
            response = new BDResponse(ErrorCodes.Messages.noFace);
        }
        com.bytedance.labcv.bytedcertsdk.manager.LiveResult.report(response);
        finish();
    }
}
