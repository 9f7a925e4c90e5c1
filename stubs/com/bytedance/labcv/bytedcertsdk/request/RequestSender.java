/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): builds the cert service requests (action + version in the url, the AK id in the headers). */
package com.bytedance.labcv.bytedcertsdk.request;

import com.bytedance.labcv.bytedcertsdk.AppContextHolder;

import java.util.Map;

public class RequestSender {
    public String accessKeyId = "";
    public String secretAccessKey = "";
    public final RequestConfig config = new RequestConfig();
    public AppContextHolder contextHolder;

    public static final class Holder {
        private static final RequestSender INSTANCE = new RequestSender();

        public static RequestSender getInstance() {
            return INSTANCE;
        }
    }

    public RequestCall buildRequest(String method, String action, String version, String body) {
        RequestCall call = new RequestCall("cert://" + config.service + "/?Action=" + action + "&Version=" + version);
        call.headers.put("X-Method", method);
        call.headers.put("X-Region", config.region);
        call.headers.put("X-AccessKeyId", config.accessKeyId);
        if (contextHolder != null && contextHolder.getContext() != null) {
            for (Map.Entry<String, String> e : contextHolder.getContext().entrySet()) call.headers.put(e.getKey(), e.getValue());
        }
        return call;
    }
}
