/*
 * Computes the 16-byte MD5 digest of a byte array, turning a missing algorithm into an
 * IllegalStateException.
 */
package app.log.storage;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /** The 16-byte MD5 digest of data. */
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
