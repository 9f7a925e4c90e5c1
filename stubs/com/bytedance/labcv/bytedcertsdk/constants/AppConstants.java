/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): global flags and the H5 page url. */
package com.bytedance.labcv.bytedcertsdk.constants;

public final class AppConstants {
    public static boolean guideMode;
    public static boolean boe;

    private AppConstants() {
    }

    public static String getWebUrl() {
        return "file:///android_asset/bytedcert/index.html" + (guideMode ? "#/guide" : "#/ocr");
    }
}
