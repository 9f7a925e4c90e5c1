/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): one built request (url + headers). */
package com.bytedance.labcv.bytedcertsdk.request;

import java.util.HashMap;
import java.util.Map;

public class RequestCall {
    public final Map<String, String> headers = new HashMap<>();
    private final String url;

    public RequestCall(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
