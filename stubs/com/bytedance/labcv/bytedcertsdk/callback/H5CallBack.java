/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the H5 page's result callback. */
package com.bytedance.labcv.bytedcertsdk.callback;

import org.json.JSONObject;

public interface H5CallBack {
    void onH5Result(JSONObject result);

    interface Finish {
        void onFinish();
    }
}
