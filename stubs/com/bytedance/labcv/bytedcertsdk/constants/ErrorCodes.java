/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): its error codes (code, message). */
package com.bytedance.labcv.bytedcertsdk.constants;

import android.util.Pair;

public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static final class Messages {
        public static final Pair<Integer, String> unknownError = new Pair<>(-1000, "unknown error");
        public static final Pair<Integer, String> invalidParams = new Pair<>(-1001, "invalid params");
        public static final Pair<Integer, String> guideFailure = new Pair<>(-1002, "guide page refused");
        public static final Pair<Integer, String> noFace = new Pair<>(-1003, "no face detected");
        public static final Pair<Integer, String> noToken = new Pair<>(-1004, "no security token");
    }
}
