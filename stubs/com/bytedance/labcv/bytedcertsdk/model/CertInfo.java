/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the state of one cert session. */
package com.bytedance.labcv.bytedcertsdk.model;

import com.bytedance.labcv.bytedcertsdk.settings.CertSettings;

public class CertInfo {
    public String userId = "";
    public String userIdAlt = "";
    public String accountId = "";
    public String orderId = "";
    public String certifyId = "";
    public String bytedToken = "";
    /** "video" when the liveness run records a video (microphone and storage are then asked for too). */
    public String liveType = "";
    public boolean needVerify;
    public CertSettings settings;
}
