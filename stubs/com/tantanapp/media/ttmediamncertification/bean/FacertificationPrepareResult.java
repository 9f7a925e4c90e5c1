/* Stand-in for the tantanapp face-certification SDK: the answer of prepare. */
package com.tantanapp.media.ttmediamncertification.bean;

public class FacertificationPrepareResult {
    public boolean success;
    public String code;
    public String message;

    public FacertificationPrepareResult(boolean success, String code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
