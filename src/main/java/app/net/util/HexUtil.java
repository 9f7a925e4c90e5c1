package app.net.util;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import app.util.ByteUtils;

/** Lower-case hex text of bytes, and back. */
public final class HexUtil {
    private HexUtil() {
    }

    public static String toHex(byte[] data) {
        return ByteUtils.toHexString(data).toLowerCase(Locale.ROOT);
    }

    public static String encode(byte[] data) {
        return toHex(data);
    }

    /** The bytes of hex text (upper or lower case); throws IllegalArgumentException on any other character or an odd length. */
    public static byte[] decode(byte[] hex) {
        if (hex.length % 2 != 0) {
            throw new IllegalArgumentException("odd hex length " + hex.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length / 2);
        for (int i = 0; i < hex.length; i += 2) {
            out.write((digit(hex[i]) << 4) | digit(hex[i + 1]));
        }
        return out.toByteArray();
    }

    private static int digit(byte c) {
        int d = Character.digit((char) c, 16);
        if (d < 0) {
            throw new IllegalArgumentException("not a hex digit: " + (char) c);
        }
        return d;
    }
}
