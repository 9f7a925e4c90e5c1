/*
 * Reports whether a URL's forbidLeftSlide query parameter is exactly "1". An empty URL, a missing
 * parameter, any other value or a parse exception all give false.
 */
package app.browser.util;

import android.net.Uri;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

public class BackPressUtil {
    public static boolean isLeftSlideForbidden(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            return TextUtils.equals(Uri.parse(url).getQueryParameter("forbidLeftSlide"), "1");
        } catch (Exception e) {
            MDLog.printErrStackTrace("BidBackPressUtil", e);
            return false;
        }
    }
}
