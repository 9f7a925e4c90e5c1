/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): its logger. */
package com.bytedance.labcv.bytedcertsdk.utils;

import android.util.Log;

public final class BLog {
    private BLog() {
    }

    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void d(String tag, String msg) { Log.d(tag, msg); }
}
