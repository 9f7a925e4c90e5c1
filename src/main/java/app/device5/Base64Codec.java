package app.device5;

import android.util.Base64;

/** Base64 of the crypto and device code: encodes without line breaks, decodes either form. */
public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
