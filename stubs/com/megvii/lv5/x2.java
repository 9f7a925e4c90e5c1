/* Stand-in for the Megvii lv5 liveness SDK's error enum (shrunk name com.megvii.lv5.x2, kept as the app calls it):
 * the failures that SDK init reports, each with its code. */
package com.megvii.lv5;

public enum x2 {
    REQUEST_FREQUENTLY(1003),
    LOAD_LIB_FAILED(1004),
    DEVICE_NOT_SUPPORT(1005),
    NO_CAMERA_PERMISSION(1006),
    NETWORK_ERROR(1007),
    LICENSE_ERROR(1008);

    public final int code;

    x2(int code) {
        this.code = code;
    }
}
