/*
 * Hashes a string's UTF-8 bytes with MD5 and prints the 16-byte digest as hex.
 */
package app.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of a string as 32 lower-case hex digits (cache keys). */
public final class HashUtil {
    private HashUtil() {
    }

    public static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads leading zeros, so a digest
            // starting with 0x00 still gives 32 digits.
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
