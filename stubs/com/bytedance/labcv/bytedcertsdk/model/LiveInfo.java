/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the liveness parameters the cert token answer carries. */
package com.bytedance.labcv.bytedcertsdk.model;

import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONObject;

public class LiveInfo {
    public final JSONObject params;

    public LiveInfo(BDResponse response) {
        this.params = response == null || response.jsonData == null ? new JSONObject() : response.jsonData;
    }
}
