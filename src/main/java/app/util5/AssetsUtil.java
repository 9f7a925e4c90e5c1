/*
 * Loads text and bitmaps from the app's assets or resources through the engine's Android context,
 * and returns null on failure. Each loader has a one-argument form that passes a null listener.
 * With a null listener a caught exception is printed; otherwise it goes to the listener's onError.
 */
package app.util5;

import app.util.StreamUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.talvetra.mwc.sdk.MWCEngine;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    private static final String TAG = "AssetsUtil";

    /**
     *
     * 读 Asset 的 TEXT
     * @param fileName  文件路径, 可以是 "assets:///" + 文件路径 , 也可以用 Android 标准路径读取
     */
    public static String readAsset(String fileName) {
        return readAsset(fileName, null);
    }

    /**
     * Returns null for a null or empty name and on an IOException; an existing but empty asset
     * yields an empty string rather than null.
     */
    public static String readAsset(String fileName, @Nullable AssetErrorListener listener) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        InputStream is = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream out = null;

        try {
            if (fileName.startsWith("assets:///")) {
                String path = fileName.substring("assets:///".length());
                is = AssetsUtil.class.getResourceAsStream("/assets/" + path);
            } else {
                is = MWCEngine.getContext().getResources().getAssets().open(fileName);
            }
            bis = new BufferedInputStream(is);
            out = new ByteArrayOutputStream();
            int ch;
            byte[] buffer = new byte[2048];
            // ch is the number of bytes actually read, so a short final chunk writes only its
            // valid bytes; -1 marks end of stream.
            while ((ch = bis.read(buffer)) != -1) {
                out.write(buffer, 0, ch);
            }
            // Bytes are decoded with the platform default charset.
            return new String(out.toByteArray());

        } catch (IOException e) {
            if (listener == null) {
                e.printStackTrace();
            } else {
                listener.onError(e);
            }
        } finally {
            StreamUtils.closeQuietly(bis, out, is);
        }

        return null;
    }

    /**
     * 加载图片文件
     * @param resID            图片资源id
     */
    public static Bitmap loadResourceBitmap(int resID) {
        return loadResourceBitmap(resID, null);
    }

    /**
     * Catches any Exception thrown while decoding, not only IOException.
     */
    public static Bitmap loadResourceBitmap(int resID, @Nullable AssetErrorListener listener) {
        try {
            return BitmapFactory.decodeResource(MWCEngine.getContext().getResources(), resID);
        } catch (Exception e) {
            if (listener == null) {
                e.printStackTrace();
            } else {
                listener.onError(e);
            }
        }
        return null;
    }

    /**
     * 加载 Assets 文件中的图片
     *
     * @param path 文件路径
     */
    public static Bitmap loadAssetBitmap(String path) {
        return loadAssetBitmap(path, null);
    }

    public static Bitmap loadAssetBitmap(String path, @Nullable AssetErrorListener listener) {
        try {
            InputStream is = MWCEngine.getContext().getResources().getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            if (listener == null) {
                e.printStackTrace();
            } else {
                listener.onError(e);
            }
        }
        return null;
    }

    /**
     * Receives the exception a loader caught, in place of printing it; the loader still returns
     * null afterwards.
     */
    public interface AssetErrorListener {
        void onError(Exception e);
    }


}
