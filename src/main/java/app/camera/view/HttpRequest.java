/*
 * Holds what RequestQueue needs for one POST: the executor that delivers the outcome, URL, JSON
 * body, extra headers (may be null), and the listeners for a 200 answer and for anything else.
 */
package app.camera.view;

import org.json.JSONObject;

import java.util.Map;

/** One JSON POST of the liveness SDK and where its answer goes. */
public class HttpRequest {
    public final RequestExecutor executor;
    public final String url;
    public final JSONObject body;
    public final SuccessListener success;
    public final ErrorListener error;
    public final Map<String, String> headers;

    public HttpRequest(RequestExecutor executor, String url, JSONObject body, SuccessListener success, ErrorListener error, Map<String, String> headers) {
        this.executor = executor;
        this.url = url;
        this.body = body;
        this.success = success;
        this.error = error;
        this.headers = headers;
    }
}
