/* Stand-in for the tantanapp face-certification SDK: the result of a face check (code "0" = passed). */
package com.tantanapp.media.ttmediamncertification.bean;

public class FacertificationResult2 {
    public String code;
    public boolean success;
    public String message;
    public String orderNo;
    public String token;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public boolean getSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
