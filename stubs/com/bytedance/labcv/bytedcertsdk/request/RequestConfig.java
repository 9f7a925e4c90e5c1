/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the signing settings of the cert service. */
package com.bytedance.labcv.bytedcertsdk.request;

public class RequestConfig {
    public String accessKeyId = "";
    public String secretAccessKey = "";
    public String region = "";
    public String service = "";
}
