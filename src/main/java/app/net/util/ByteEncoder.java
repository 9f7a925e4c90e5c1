package app.net.util;

import android.util.Base64;

/** Base64 text (no line breaks) of bytes. */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
