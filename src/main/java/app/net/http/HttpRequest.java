/*
 * Sends a fixed text body as a UTF-8 POST over HttpURLConnection with 15-second connect and read
 * timeouts, and returns the body of a 2xx response decoded as UTF-8. Each send opens its own
 * connection and disconnects it in finally, whether it succeeds or throws.
 */
package app.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.device.util.StreamUtils;

/** One POST of a text body; {@link #send} answers the response body as text. */
public class HttpRequest {
    private static final int TIMEOUT_MS = 15000;
    private final String url;
    private final String body;

    /**
     * A null body makes send throw NullPointerException at getBytes.
     */
    public HttpRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    /** Throws IOException on a network failure or a status other than 2xx. */
    public String send() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            // The output stream is closed before the status is read, which completes the request
            // body.
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Integer division keeps the status class: 204 / 100 = 2 passes, while 302 / 100 = 3
            // and 404 / 100 = 4 throw.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(StreamUtils.readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
