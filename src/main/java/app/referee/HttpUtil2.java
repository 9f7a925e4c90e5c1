/*
 * Fetches configuration text over HTTP. fetchConfig builds a URL with a version query, swaps in
 * the host that ConfigManager resolves, and reads the whole body with readBytes. It decodes the
 * body to a String and, on any exception, marks the URL failed with ConfigManager and returns
 * null.
 */
package app.referee;

import android.text.TextUtils;

import app.net.config.ApiConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtil2 {

    /**
     * Copies the response body in chunks of 4096 bytes until read returns -1; the finally block
     * disconnects HTTP connections even when reading throws.
     */
    public static byte[] readBytes(URL url) throws Exception {
        URLConnection urlConnection = url.openConnection();
        try {
            BufferedInputStream buf = new BufferedInputStream(urlConnection.getInputStream());
            ByteArrayOutputStream bio = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            while ((len = buf.read(bytes)) != -1) {
                bio.write(bytes, 0, len);
            }
            buf.close();

            return bio.toByteArray();

        } finally {
            if (urlConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) urlConnection).disconnect();
            }
        }
    }

    public String fetchConfig(String api, int version) {
        String url;
        if (TextUtils.isEmpty(api)) {
            url = ApiConfig.hostFor("https://referee.example") + "/config?version=" + version;
        } else {
            url = api + "?version=" + version;
        }
        try {
            String host = new URL(url).getHost();
            String chosenHost = ConfigManager.getInstance().resolveHost(url);
            if (!TextUtils.isEmpty(chosenHost) && !TextUtils.equals(chosenHost, host)) {
                // String.replace swaps every occurrence of the host text anywhere in the URL, not
                // only the host part.
                url = url.replace(host, chosenHost);
            }
            RefereeLog.logInfo("dev referee url:" + url);
            byte[] b = readBytes(new URL(url));
            // Decodes with the platform default charset.
            return new String(b);
        } catch (Exception e) {
            // url may already hold the substituted host here, so that rewritten URL is the one
            // marked failed; if the first new URL call threw, the original is marked instead.
            ConfigManager.getInstance().markFailed(url);
            e.printStackTrace();
        }
        return null;
    }
}
