/* Stand-in for the Megvii lv5 liveness SDK's result codes (code, name) reported at the end of a detection. */
package com.megvii.lv5;

public enum LivenessResultCode {
    LIVENESS_FINISH(1000),
    LIVENESS_FAILURE(3001),
    USER_CANCEL(3003);

    public final int code;

    LivenessResultCode(int code) {
        this.code = code;
    }
}
