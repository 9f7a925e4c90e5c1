/*
 * Null-tolerant string tests, an MD5 hex digest, StringBuilder shortcuts and a few number, file
 * and URL checks. Many methods are aliases that delegate to one implementation, so changing that
 * target changes every alias with it.
 */
package app.device5;

import android.text.TextUtils;
import android.util.Patterns;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** String helpers shared by the whole app (also reached as app.util.StringUtil). */
public class StringUtils {

    /**
     * Empty means null or zero length; a whitespace-only string is not empty here, unlike in
     * isBlank.
     */
    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }

    public static boolean isNotEmpty(CharSequence s) { return !isEmpty(s); }

    public static boolean hasContent(CharSequence s) { return !isBlank(s); }

    /**
     * trim() strips every character up to U+0020, so tabs and newlines also count as blank.
     */
    public static boolean isBlank(CharSequence s) { return s == null || s.toString().trim().isEmpty(); }

    public static boolean isNotBlank(CharSequence s) { return !isBlank(s); }

    /** A usable id: not blank and not a "null" placeholder. */
    public static boolean isValid(String s) { return !isBlank(s) && !"null".equalsIgnoreCase(s.trim()); }

    /**
     * Null-safe on a only: a null a gives false even when b is also null.
     */
    public static boolean matches(String a, String b) { return a != null && a.equals(b); }

    public static boolean matchesPrefix(String s, String prefix) { return s != null && prefix != null && s.startsWith(prefix); }

    /**
     * The separator is quoted so it is matched literally rather than as a regex; null or empty
     * input yields null, not an empty array.
     */
    public static String[] split(String s, String sep) { return isEmpty(s) ? null : TextUtils.split(s, java.util.regex.Pattern.quote(sep)); }

    /** Lower-case hex MD5 of the UTF-8 bytes; "" for null. */
    public static String md5(String s) {
        if (s == null) return "";
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(d.length * 2);
            // Each byte becomes two hex digits, high nibble first, masked with 0xf so negative
            // bytes do not sign-extend; byte -1 (0xff) gives "ff", giving 32 characters for the
            // 16-byte digest.
            for (byte b : d) sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String s) { return md5(s); }

    // ---- builder forms ----

    public static StringBuilder newBuilder(Object first) { return new StringBuilder(String.valueOf(first)); }

    public static StringBuilder builder(Object first) { return newBuilder(first); }

    public static StringBuilder builderOf(Object first) { return newBuilder(first); }

    public static String concat(Object... parts) { return buildString(parts); }

    public static String buildString(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    public static StringBuilder append(StringBuilder sb, Object value, String next) { return sb.append(value).append(next); }

    public static void appendAll(StringBuilder sb, Object... parts) { for (Object p : parts) sb.append(p); }

    public static String appendAndBuild(StringBuilder sb, Object... parts) { appendAll(sb, parts); return sb.toString(); }

    public static StringBuilder appendValue(StringBuilder sb, Object value, char quote, String next) {
        return sb.append(value).append(quote).append(next);
    }

    /**
     * Appends value, the quote and end, then returns the text of the whole builder, not only the
     * appended part.
     */
    public static String appendValueAndBuild(StringBuilder sb, Object value, char quote, char end) {
        return sb.append(value).append(quote).append(end).toString();
    }

    public static String appendToString(StringBuilder sb, Object value, char quote, char end) {
        return appendValueAndBuild(sb, value, quote, end);
    }

    public static String appendInt(StringBuilder sb, int value, String end) { return sb.append(value).append(end).toString(); }

    public static String joinLong(long value, String suffix) { return value + suffix; }

    public static String joinInt(int value, String suffix) { return value + suffix; }

    /**
     * Only positive values are printed: 0 or a negative value yields def.
     */
    public static String intOrDefault(int value, String def) { return value > 0 ? String.valueOf(value) : def; }

    public static String defaultIfNull(String s, String def) { return s == null ? def : s; }

    // ---- numbers, time, files ----

    public static long elapsedSince(long startMillis) { return System.currentTimeMillis() - startMillis; }

    /** (end - start) * t + offset: the linear step between two values. */
    public static float lerp(float end, float start, float t, float offset) { return (end - start) * t + offset; }

    /**
     * The offset, not start, is added: interpolate(10, 2, 0.5f, 2) gives (10 - 2) * 0.5 + 2 = 6.
     */
    public static float interpolate(float end, float start, float t, float offset) { return lerp(end, start, t, offset); }

    /**
     * A null or empty path gives false without touching the file system.
     */
    public static boolean fileExists(String path) { return !isEmpty(path) && new File(path).exists(); }

    public static boolean isFileExist(String path) { return fileExists(path); }

    /**
     * Uses the platform WEB_URL pattern with matches(), so the whole string must be a URL; null
     * gives false.
     */
    public static boolean isValidPath(String url) { return url != null && Patterns.WEB_URL.matcher(url).matches(); }
}
