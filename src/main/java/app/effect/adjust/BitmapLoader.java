/*
 * Decodes a Bitmap from a local file path or from a URL, returning null when opening or decoding
 * fails and closing the stream either way.
 */
package app.effect.adjust;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.device5.IoUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoader {

    public static Bitmap decodeFile(String path) {
        Bitmap bitmap = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(path);
            // decodeStream itself returns null for data it cannot decode.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
        }
        return bitmap;
    }

    /**
     * Only IOExceptions are caught here; the connection is disconnected and the stream closed in
     * finally, whichever step failed.
     */
    public static Bitmap decodeUrl(String url) {
        Bitmap ret = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            ret = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            IoUtils.closeQuietly(is);
        }
        return ret;
    }

}
