/*
 * Holds one set of temporary storage credentials with the bucket, endpoint and region they apply
 * to; instances come only from the static factory, which copies its six arguments into the public
 * fields.
 */
package com.bytedance.labcv.bytedcertsdk.tos;

public class BytedCertTosInfo {
    public String accessKey;
    public String secretKey;
    public String stsToken;
    public String bucket;
    public String endpoint;
    public String region;

    private BytedCertTosInfo() {
    }

    /**
     * Arguments map to fields in declaration order, and no value is checked, so null or empty
     * strings are stored as given.
     */
    public static BytedCertTosInfo createTosInfo(String accessKey, String secretKey, String stsToken, String bucket, String endpoint,
                                                 String region) {
        BytedCertTosInfo tosInfo = new BytedCertTosInfo();
        tosInfo.accessKey = accessKey;
        tosInfo.secretKey = secretKey;
        tosInfo.stsToken = stsToken;
        tosInfo.bucket = bucket;
        tosInfo.endpoint = endpoint;
        tosInfo.region = region;
        return tosInfo;
    }

    @Override
    public String toString() {
        return "BytedCertTosInfo{" +
                "accessKey='" + accessKey + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", stsToken='" + stsToken + '\'' +
                ", bucket='" + bucket + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", region='" + region + '\'' +
                '}';
    }
}
