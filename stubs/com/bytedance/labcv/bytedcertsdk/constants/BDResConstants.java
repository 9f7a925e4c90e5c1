/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): its upload error codes. */
package com.bytedance.labcv.bytedcertsdk.constants;

import android.util.Pair;

public final class BDResConstants {
    private BDResConstants() {
    }

    public static final class ErrorType {
        public static final Pair<Integer, String> TOS_UPLOAD_ERROR = new Pair<>(-1101, "tos upload error");
    }
}
