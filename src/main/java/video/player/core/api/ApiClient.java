/*
 * Performs a blocking HTTP GET against the player API whose base URL and key StartupConfig holds,
 * and returns the body as a string. The method name becomes one extra path segment, and the key
 * and each param become query parameters. One shared OkHttpClient serves every call.
 */
package video.player.core.api;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import video.player.base.StartupConfig;

/** GETs a player API method (e.g. "playerConfig", "ipInfo") from StartupConfig's base URL. */
public class ApiClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public String get(String method, Map<String, Object> params) throws IOException {
        String base = StartupConfig.getApiBaseUrl();
        // An unset base URL and an unparsable one both end in the same IOException.
        HttpUrl url = base == null ? null : HttpUrl.parse(base);
        if (url == null) {
            throw new IOException("player API host is not set");
        }
        HttpUrl.Builder b = url.newBuilder().addPathSegment(method);
        if (StartupConfig.getApiKey() != null) {
            b.addQueryParameter("key", StartupConfig.getApiKey());
        }
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" instead of dropping the
                // parameter.
                b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // try-with-resources closes the response, so the body has to be read inside this block.
        try (Response r = CLIENT.newCall(new Request.Builder().url(b.build()).build()).execute()) {
            if (!r.isSuccessful() || r.body() == null) {
                throw new IOException("HTTP " + r.code());
            }
            return r.body().string();
        }
    }
}
