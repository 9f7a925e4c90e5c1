/*
 * A serializable set of public string fields with matching getters and setters, carried in
 * VerificationToken.tencentToken. VerificationToken.isTencent returns true only when this object
 * is present, so its fields are read only after that check passes. No field is validated, and any
 * of them may be null.
 */
package com.pelrotia.lovesnail.faceverify.face;

import java.io.Serializable;

public class TencentToken implements Serializable {
    public String agreementNo;
    public String appId;
    public String faceId;
    public String keyLicence;
    public String nonce;
    /**
     * The sign is stored as received, and nothing in this class computes or checks it.
     */
    public String sign;
    public String userId;
    public String verifyMode;

    public String getAgreementNo() {
        return agreementNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getKeyLicence() {
        return keyLicence;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setKeyLicence(String keyLicence) {
        this.keyLicence = keyLicence;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifyMode(String verifyMode) {
        this.verifyMode = verifyMode;
    }
}
