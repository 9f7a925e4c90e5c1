/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): a security-token request. */
package com.bytedance.labcv.bytedcertsdk.security;

public class SecurityRequest {
    public final String appId;
    public final String licence;
    public final int type;

    public SecurityRequest(String appId, String licence, int type) {
        this.appId = appId;
        this.licence = licence;
        this.type = type;
    }
}
