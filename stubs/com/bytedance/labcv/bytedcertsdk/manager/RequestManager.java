/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the client of the remote "cv" cert service, answered here on the device: cert_init and the token calls need the AK set by setSignAccessKeySecretAccessKey; fetchCertToken needs the security token. No network. */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.constants.ErrorCodes;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class RequestManager {
    public boolean refSource;

    public static final class InstanceHolder {
        public static RequestManager getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static final class Holder {
        private static final RequestManager INSTANCE = new RequestManager();

        public static RequestManager getInstance() {
            return INSTANCE;
        }
    }

    public void sendRequest(SDKCallBack.CommonRequestCallback callback, String url, Map<String, String> headers, String body) {
        String ak = headers == null ? null : headers.get("X-AccessKeyId");
        BDResponse response;
        if (ak == null || ak.isEmpty()) {
            response = new BDResponse(ErrorCodes.Messages.invalidParams);
        } else {
            try {
                JSONObject data = new JSONObject();
                // The byted_token is a fresh random value made on the device, and the AK is only
                // checked for being non-empty, where the SDK gets its token back from the cert
                // service.
                if (url.contains("Action=CertTokenForSDK")) data.put("byted_token", "bt-" + UUID.randomUUID());
                else if (!url.contains("Action=CertInit") && !url.contains("Action=CommonProcess")) throw new JSONException("unknown action");
                data.put("req_key", new JSONObject(body == null || body.isEmpty() ? "{}" : body).optString("req_key"));
                response = new BDResponse(data);
            } catch (JSONException e) {
                response = new BDResponse(ErrorCodes.Messages.unknownError);
            }
        }
        callback.onRequestFinish(response);
    }

    public void fetchCertToken(String securityToken, SDKCallBack.CommonRequestCallback callback) {
        if (securityToken == null || securityToken.isEmpty()) {
            callback.onRequestFinish(new BDResponse(ErrorCodes.Messages.noToken));
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // Fixed to "motion" here, while the SDK takes the liveness parameters from the cert
            // service's answer.
            data.put("liveness_type", "motion");
            data.put("ref_source", refSource ? 1 : 0);
        } catch (JSONException ignored) {
        }
        callback.onRequestFinish(new BDResponse(data));
    }
}
