/*
 * Type numbers and key helpers: getPrimaryType and getSecondaryType return the same values as
 * TYPE_PRIMARY and TYPE_SECONDARY, and getKeyBytes asks the native coder for a key.
 */
package util.crypto;

import com.talvetra.momo.util.jni.Coded;


public class SecurityConstants {
    public static final int TYPE_PRIMARY = 1;
    private static final int TYPE_SECONDARY = 2;
    public static final String versionTag = "f14dd39f";

    public static String encryptWithHalfKey(String text) throws Exception {
        // The key is the first half of the text itself, e.g. "abcdef" is encrypted under "abc"; a
        // failure yields null from AesCipher.encrypt.
        return AesCipher.getInstance().encrypt(text, text.substring(0, text.length() / 2));
    }

    public static int getPrimaryType() {
        return 1;
    }

    public static int getSecondaryType() {
        return 2;
    }

    public static byte[] getKeyBytes() {
        return Coded.getInstance().getKey(2, 1);
    }
}
