/*
 * Runs each HttpRequest on its own new thread: posts the JSON body with the request's headers,
 * reads the whole answer as UTF-8 text, then hands it through the request's executor to the
 * success listener for status 200 or to the error listener with the status otherwise. Any
 * exception reaches the error listener with status -1 and the exception message.
 */
package app.camera.view;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Sends the liveness SDK's requests, one thread each, with the queue's timeout (ms). */
public class RequestQueue {
    /**
     * Made on the first getInstance call; that method is synchronized so concurrent first calls
     * share one instance.
     */
    private static RequestQueue instance;
    public int timeout = 10000;

    public static synchronized RequestQueue getInstance(Context context) {
        if (instance == null) instance = new RequestQueue();
        return instance;
    }

    public void add(final HttpRequest request) {
        // Copied before the thread starts, so changing timeout after add does not affect a request
        // already queued.
        final int t = timeout;
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
                try {
                    c.setConnectTimeout(t);
                    c.setReadTimeout(t);
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json");
                    // Set after Content-Type, so a Content-Type among the headers replaces the
                    // JSON one.
                    if (request.headers != null) for (Map.Entry<String, String> h : request.headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
                    try (OutputStream os = c.getOutputStream()) {
                        os.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    int code = c.getResponseCode();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Statuses of 400 and up are read from the error stream, which may be null;
                    // the text is then "".
                    try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                        if (in != null) {
                            byte[] buf = new byte[4096];
                            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                        }
                    }
                    String text = out.toString("UTF-8");
                    // Only exactly 200 counts as success; for example a 204 or 302 goes to the
                    // error listener with its code and body.
                    if (code == 200) request.executor.deliver(() -> request.success.onResponse(text));
                    else request.executor.deliver(() -> request.error.onError(code, text));
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                // A null message becomes the text "null" through String.valueOf.
                request.executor.deliver(() -> request.error.onError(-1, String.valueOf(e.getMessage())));
            }
        }, "meglive-request").start();
    }
}
