/*
 * A serializable holder for the credential strings of one provider token. VerificationToken
 * carries it as volcEngineProToken. Its fields are public and also have getters and setters, so
 * both ways of access reach the same values. Nothing here validates the values, so any field may
 * be null.
 */
package com.pelrotia.lovesnail.faceverify.bean;

import java.io.Serializable;

public class VolcToken implements Serializable {

    public String accessKeyId;
    public String bytedToken;
    /**
     * clientConfig is kept as one raw string, and nothing here parses it.
     */
    public String clientConfig;
    public String secretAccessKey;
    public String stsToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getBytedToken() {
        return bytedToken;
    }

    public String getClientConfig() {
        return clientConfig;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public String getStsToken() {
        return stsToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setBytedToken(String bytedToken) {
        this.bytedToken = bytedToken;
    }

    public void setClientConfig(String clientConfig) {
        this.clientConfig = clientConfig;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    public void setStsToken(String stsToken) {
        this.stsToken = stsToken;
    }
}
