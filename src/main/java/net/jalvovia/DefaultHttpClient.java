/*
 * Implements HttpClient with one POST endpoint and fixed settings. post sends params as a
 * form-encoded body to the index path on the host chosen by ApiConfig, adds the caller's headers,
 * and returns the body text only on HTTP 200. Any other status, or any failure, yields null;
 * failures are also logged through CipherManager. The other methods return constants, except
 * loadLibrary, which reports whether System.loadLibrary succeeded, and getUserAgent, which embeds
 * getAppVersion.
 */
package net.jalvovia;

import com.galravan.mdlog.MDLog;

import app.net.config.ApiConfig;
import app.util.StringUtil;
import net.lorrivel.CipherManager;
import app.device5.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class DefaultHttpClient implements HttpClient {
    private static final String indexPath = "/v1/download/kosi/index";

    @Override
    public String post(Map<String, String> params, Map<String, String> headers) {
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        try {
            URL url = new URL(ApiConfig.hostFor("https://api.vendor.example") + indexPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");

            connection.setDoOutput(true);
            // Caller headers are set first, so Content-Type and User-Agent always end up with the
            // fixed values even if the caller supplied them.
            if (headers != null) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    connection.setRequestProperty(key, value);
                }
            }
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("User-Agent", getUserAgent());
            DataOutputStream dataOutputStream = new DataOutputStream(
                    connection.getOutputStream());
            StringBuilder builder = new StringBuilder();
            // Each pair becomes key=encodedValue&, leaving a trailing ampersand; e.g. {"type":"1"}
            // gives "type=1&". Only values are URL-encoded, and a null value makes URLEncoder
            // throw, which ends in the catch and a null result.
            for (String key : params.keySet()) {
                builder.append(key);
                builder.append("=");
                builder.append(URLEncoder.encode(params.get(key), "UTF-8"));
                builder.append("&");
            }
            dataOutputStream.writeBytes(builder.toString());
            dataOutputStream.flush();
            dataOutputStream.close();
            //获取响应状态
            int responseCode = connection.getResponseCode();
            // A non-200 status falls through to return null without reading the error stream.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(connection.getInputStream());
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int len;
                // Copies the body in 2048-byte chunks until read signals end of stream.
                while ((len = inputStream.read(buffer)) > 0) {
                    result.write(buffer, 0, len);
                }
                return new String(result.toByteArray(), "UTF-8");
            }
        } catch (Exception e) {
            CipherManager.logError(e);
        } finally {
            // Runs on success and on failure; inputStream is still null when no 200 body was read.
            IoUtils.close(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    public boolean loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable t) {
            MDLog.printErrStackTrace("momoenc", t);
            return false;
        }
        return true;
    }

    @Override
    public String getUserAgent() {
        // The version from getAppVersion goes between the fixed prefix and the fixed device
        // suffix, e.g. ".../Android/5931 (...)".
        StringBuilder builder = StringUtil.builderOf("SampleApp/8.25_dev Android/");
        builder.append(getAppVersion());
        builder.append(" (IN2020; Android 10; Gapps 0; zh_CN; 1; OnePlus)");
        return builder.toString();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public String getProductId() {
        return "YOUR_PRODUCT_ID";
    }

    @Override
    public int getAppVersion() {
        return 5931;
    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    @Override
    public boolean isAllowed(String path) {
        return true;
    }
}
