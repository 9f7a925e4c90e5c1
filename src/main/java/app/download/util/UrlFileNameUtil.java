/*
 * Extracts the last path segment of a URL, dropping any query and the final extension; empty or
 * null input gives an empty string.
 */
package app.download.util;

import android.text.TextUtils;

public class UrlFileNameUtil {

    /**
     * http://127.0.0.1/a.mp4 -> a
     */
    public static String getFileNameWithoutExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int lastQuestionIndex = url.lastIndexOf("?");
        int lastSlashIndex = url.lastIndexOf("/");
        String fileNameWithExtension;
        // A '?' before the last slash is ignored. For example, h/v/a.b.mp4?x=1 gives a.b, and a
        // URL with no slash uses the whole string.
        if (lastQuestionIndex > lastSlashIndex) {
            fileNameWithExtension = url.substring(lastSlashIndex + 1, lastQuestionIndex);

            // 不带参数
        } else {
            fileNameWithExtension = url.substring(lastSlashIndex + 1);
        }
        if (fileNameWithExtension.contains(".")) {
            return fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."));
        }
        return fileNameWithExtension;
    }
}
