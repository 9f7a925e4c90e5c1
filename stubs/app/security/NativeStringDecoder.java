/*
 * Stand-in for app.security.NativeStringDecoder, the JNI decoder of the app's hidden strings (its
 * native library is not available). It decodes nothing: every input gives an empty string, so the
 * code around it runs and no hidden text appears.
 */
package app.security;

public final class NativeStringDecoder {
    private NativeStringDecoder() {
    }

    public static String decode(byte[] data) {
        return "";
    }
}
