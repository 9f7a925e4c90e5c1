/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): how the SDK's screens hand their result to BytedFaceLiveManager. */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.callback.H5CallBack;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONObject;

public final class LiveResult {
    private LiveResult() {
    }

    public static void report(BDResponse response) {
        ManagerBridge.call("onFaceLiveFinish", new Class<?>[]{BDResponse.class}, response);
    }

    public static void h5(JSONObject result, H5CallBack.Finish finish) {
        ManagerBridge.call("onH5ResultCallback", new Class<?>[]{JSONObject.class, H5CallBack.Finish.class}, result, finish);
    }
}
