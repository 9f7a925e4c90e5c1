/*
 * SHA-256 and hex-formatting helpers. The byte-array digests return null on any failure. sha256Hex
 * returns empty input unchanged and "" when no digest is available. Hex output is lowercase except
 * in toHexSpaced, which is uppercase and space-separated.
 */
package util.crypto;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hashing {
    /**
     * Two lowercase digits per byte, so a 32-byte digest gives 64 characters.
     */
    private static String bytesToHex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1)
                builder.append("0");
            builder.append(hex);
        }
        return builder.toString();
    }

    public static byte[] sha256Bytes(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset, so digests of non-ASCII text depend on
            // it; null input throws inside the try and returns null.
            md.update(input.getBytes());
            return md.digest();
        } catch (Exception e) {
        }
        return null;
    }

    public static byte[] sha256Raw(byte[] input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(input);
            return md.digest();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * E.g. {0x0a, 0xff} gives "0A FF " with a trailing space; null returns "".
     */
    public static String toHexSpaced(String label, byte[] buf) {
        StringBuilder result = new StringBuilder();
        if (buf == null)
            return "";
        for (byte element : buf) {
            String intString = Integer.toHexString(element & 0xFF);
            if (intString.length() == 1)
                intString = "0" + intString;
            result.append(intString.toUpperCase());
            result.append(" ");
        }
        return result.toString();
    }

    public static String sha256Hex(String input) {
        // Null or empty input is returned as is, so null stays null and "" stays "".
        if (TextUtils.isEmpty(input)) {
            return input;
        } else {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                MDLog.printErrStackTrace("momoenc", e);
            }
            if (md != null) {
                md.update(input.getBytes());
                byte[] digest = md.digest();
                return bytesToHex(digest);
            }
            return "";
        }
    }
}
