package app.util;

import java.io.UnsupportedEncodingException;

public class ByteUtils {
    public static String charsetName = "utf-8";

    /**
     * Two uppercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF". The 0xFF mask
     * stops negative bytes from widening to eight digits.
     */
    public static String toHexString(byte[] bts) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < bts.length; i++) {
            String s1 = Integer.toHexString(bts[i] & 0xFF);
            if (s1.length() == 1) {
                s.append("0");
                s.append(s1);
            } else {
                s.append(s1);
            }
        }
        return s.toString().toUpperCase();
    }

    private static final String zeroDigit = "0";
    private static final String hexPrefix = "#";

    /**
     * Get the hex value byte array of the passed in string
     *
     * @param s hex string like 00ab87c23
     * @return Hex value byte array of the passed in string
     */
    public static byte[] hexToBytes(String s) {
        try {
            // An odd trailing character is dropped. "#" makes Integer.decode read hex, and
            // byteValue wraps, so "0aff" gives {10, -1}. Invalid digits return null.
            byte[] bytes = new byte[s.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = Integer.decode(hexPrefix
                        + s.substring(2 * i, 2 * i + 2)).byteValue();
            }
            return bytes;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Get the integer value of the binary data represented by a pair of
     * unsigned bytes, given as 0 to 0xff.
     *
     * @param data array consisting of 2 element
     * @return The value 0 to 0xffff
     */
    public static int bytesToShort(byte[] data) {
        // Masks keep both bytes unsigned: {0x12, 0x34} gives 4660.
        return (data[0] & 0xff) << 8 | (data[1] & 0xff);
    }

    public static byte[] shortToBytes(int at) {
        byte[] ret = new byte[2];
        // Only the low 16 bits survive: 0x12345 gives {0x23, 0x45}.
        ret[0] = (byte) (at >> 8 & 0xff);
        ret[1] = (byte) (at & 0xff);
        return ret;
    }

    /**
     * Gets the key byte data
     *
     * @param key the key string
     * @return the key byte array that can be used
     */
    public static final byte[] getKeyBytes(String key) {
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException(
                    "ByteUtils: Key must not be empty");
        }
        try {
            return key.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}
