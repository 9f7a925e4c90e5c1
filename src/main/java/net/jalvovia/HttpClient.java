/*
 * Abstracts a form POST that returns the response text, native library loading, and the app
 * identity and switch values an implementation supplies.
 */
package net.jalvovia;

import java.util.Map;

public interface HttpClient {
    String post(Map<String, String> params, Map<String, String> headers) throws Exception;

    boolean loadLibrary(String libName);

    String getUserAgent();

    boolean isEnabled();

    boolean isSecure();

    String getProductId();

    int getAppVersion();

    String getAppKey();

    String getAppSecret();

    boolean isAllowed(String path);
}
