/*
 * Fetches a URL and decodes it to a Bitmap on one background thread, so loads run one at a time in
 * call order. The listener is called on that thread with the bitmap or the exception.
 */
package mwc.engine.service.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mwc.engine.service.image.callback.ImageLoadListener;

/** Loads script images over HTTP(S) off the caller's thread and reports each outcome. */
public class ImageLoader {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void load(String url, ImageLoadListener listener) {
        executor.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode, and throwing here
                    // routes that case to onFailure.
                    if (bitmap == null) throw new java.io.IOException("not an image: " + url);
                    listener.onSuccess(url, bitmap);
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                listener.onFailure(url, e);
            }
        });
    }
}
