/*
 * Lets a WebView's plain GET requests go through a shared OkHttpClient that resolves names with
 * MmdnsDns, but only when HostCache already holds an address for the host. intercept answers null
 * for a non-GET, a request with a body, an uncached host, a scheme other than http or https, or
 * any failure during the call. Otherwise it copies the request headers onto an OkHttp request and
 * wraps the response in a WebResourceResponse.
 */
package app.net.dns;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.galravan.mdlog.MDLog;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a WebView's GET requests itself when their host has a cached address ({@link HostCache}), so the
 * page reaches the same address as the app's HTTP client. Anything else returns null: the WebView loads it.
 */
public class WebResourceInterceptor {
    private static final OkHttpClient client = new OkHttpClient.Builder().dns(new MmdnsDns(null)).build();

    public static WebResourceResponse intercept(byte[] post, WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (!"GET".equalsIgnoreCase(request.getMethod()) || post != null || HostCache.get(request.getUrl().getHost()) == null
                || !("http".equals(scheme) || "https".equals(scheme))) {
            return null;
        }
        try {
            Request.Builder builder = new Request.Builder().url(request.getUrl().toString());
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            Response response = client.newCall(builder.build()).execute();
            MediaType type = response.body().contentType();
            // With no content type the body is taken as text/html in utf-8; "application/json;
            // charset=UTF-8" gives application/json and UTF-8.
            String mime = type == null ? "text/html" : type.type() + "/" + type.subtype();
            String charset = type == null || type.charset() == null ? "utf-8" : type.charset().name();
            // WebResourceResponse rejects an empty reason phrase, as HTTP/2 responses carry, so
            // "OK" stands in.
            String reason = response.message().isEmpty() ? "OK" : response.message();
            // The body stream goes to the WebView unread, so the response stays open while the
            // page reads it.
            return new WebResourceResponse(mime, charset, response.code(), reason, null, response.body().byteStream());
        } catch (Exception e) {
            MDLog.printErrStackTrace(MmdnsConstants.TAG, e);
            return null;
        }
    }
}
