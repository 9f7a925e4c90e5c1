/*
 * Trims text, then replaces quotes, carriage returns and newlines with spaces; null or empty input
 * gives an empty string. Example: " a'b\n" trims to "a'b" and becomes "a b".
 */
package app.probe;

public class TextSanitizer {
    static {
        StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]);
    }

    public static String sanitize(String text) {
        if (text != null && text.length() > 0) {
            return text.trim().replace('\'', ' ').replace('\"', ' ').replace('\r', ' ').replace('\n', ' ');
        }
        return "";
    }
}
