/*
 * Stand-in for app.probe.StringDecryptor, the JNI entry of the risk-control library that decodes the
 * probe's hidden strings (its native library is not available). It decodes nothing: it returns the
 * text it is given unchanged, so the code around it runs and no hidden text appears.
 */
package app.probe;

public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static Object decrypt(int opcode, int flags, long handle, String text, Object extra) {
        return text;
    }
}
