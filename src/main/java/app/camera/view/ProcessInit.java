/*
 * Posts a JSON body of token, type, code and the delta bytes in Base64 to the given host, on a new
 * thread for each call. The response code is read but the answer is dropped and every exception is
 * swallowed, so the caller learns nothing of the outcome. A null or empty host skips sending
 * entirely.
 */
package app.camera.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends the packed result of a liveness run (the delta) to the liveness service's host, in the background. */
public class ProcessInit {
    private static final ProcessInit INSTANCE = new ProcessInit();

    public static ProcessInit getInstance() {
        return INSTANCE;
    }

    public void upload(Context context, String host, String bizToken, int type, byte[] delta, int code, String video) {
        if (TextUtils.isEmpty(host)) return;
        new Thread(() -> {
            try {
                // A null token becomes "" and a null delta an empty Base64 string, so the body
                // always has all four fields.
                JSONObject body = new JSONObject().put("biz_token", bizToken == null ? "" : bizToken).put("type", type)
                        .put("code", code).put("delta", Base64.encodeToString(delta == null ? new byte[0] : delta, Base64.NO_WRAP));
                HttpURLConnection c = (HttpURLConnection) new URL(host).openConnection();
                try {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.setRequestProperty("User-Agent", new RequestHeaderBuilder(context).buildUserAgent());
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                // Waits for the server's answer before the connection is closed; the code itself
                // is not used.
                c.getResponseCode();
                } finally {
                    // Runs even when writing the body throws.
                    c.disconnect();
                }
            } catch (Exception ignored) {
            }
        }, "meglive-upload").start();
    }
}
