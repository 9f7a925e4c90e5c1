/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the security token of the session. */
package com.bytedance.labcv.bytedcertsdk.model;

public class SecurityInfo {
    public String token = "";
}
