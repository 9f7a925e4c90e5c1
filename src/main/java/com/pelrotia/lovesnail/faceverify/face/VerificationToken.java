/*
 * The result of a verification-token request. It holds a status code, a message, identifiers and
 * provider-specific token objects. The provider string decides which provider branch applies
 * through the is* methods, which compare it case-sensitively against fixed names.
 */
package com.pelrotia.lovesnail.faceverify.face;

import androidx.annotation.Nullable;

import com.pelrotia.lovesnail.faceverify.bean.VolcToken;

import java.io.Serializable;

public class VerificationToken implements Serializable {
    public String certifyId;
    public String token;
    public String userId;
    /**
     * Defaults to 0 when the response sets no code.
     */
    public int code = 0;

    public String message;
    @Nullable
    public TencentToken tencentToken;
    /**
     * Unlike tencentToken, this field has no getter or setter and is reached only through the
     * public field.
     */
    @Nullable
    public VolcToken volcEngineProToken;
    public String provider;
    public String verifyType;

    public String getCertifyId() {
        return certifyId;
    }

    public int getCode() {
        return code;
    }

    public String getProvider() {
        return provider;
    }

    @Nullable
    public TencentToken getTencentToken() {
        return tencentToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerifyType() {
        return verifyType;
    }

    /**
     * Calling equals on the literal returns false for a null provider instead of throwing. The
     * match is exact, so "Aliyun" returns false.
     */
    public boolean isAliyun() {
        return "aliyun".equals(this.provider);
    }

    public boolean isFaceIdv5() {
        return "faceIdv5".equals(this.provider);
    }

    /**
     * This check alone also requires the token object. For example, a provider of "tencent" with a
     * null tencentToken returns false.
     */
    public boolean isTencent() {
        return "tencent".equals(this.provider) && this.tencentToken != null;
    }

    /**
     * Only the provider is checked here, so volcEngineProToken may still be null when this returns
     * true.
     */
    public boolean isVolcEnginePro() {
        return "volcEnginePro".equals(this.provider);
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setTencentToken(@Nullable TencentToken tencentToken) {
        this.tencentToken = tencentToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
