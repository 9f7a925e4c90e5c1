/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): one answer of the cert service. */
package com.bytedance.labcv.bytedcertsdk.net;

import android.util.Pair;

import org.json.JSONObject;

public class BDResponse {
    public boolean success;
    public int errorCode;
    public String errorMsg = "";
    public String logId = "";
    public JSONObject jsonData;

    public BDResponse(Pair<Integer, String> error) {
        this.success = false;
        this.errorCode = error.first;
        this.errorMsg = error.second;
    }

    public BDResponse(JSONObject data) {
        this.success = true;
        this.errorCode = 0;
        this.jsonData = data == null ? new JSONObject() : data;
    }
}
