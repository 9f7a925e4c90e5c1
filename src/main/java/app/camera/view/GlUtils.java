package app.camera.view;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.device.util.StreamUtils;

/** GL helpers of the liveness preview: the full-screen quad, its texture coordinates and shader sources. */
public final class GlUtils {
    /** Full-screen quad as a triangle strip. */
    public static final float[] VERTEX_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /** Upside down, as camera/frame-buffer textures come. */
    public static final float[] TEXTURE_COORDS_FLIPPED = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    /** A frame-buffer copy keeps the orientation. */
    public static final float[] COPY_TEXTURE_COORDS = TEXTURE_COORDS;

    private GlUtils() {
    }

    /** The text of a raw resource (a shader source); "" when it cannot be read. */
    public static String readRawResource(Context context, int id) {
        try (InputStream in = context.getResources().openRawResource(id)) {
            return new String(StreamUtils.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
