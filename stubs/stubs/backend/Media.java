// Stand-in for the app's HTTP API back end: reading uploads (multipart bodies) and the facts the
// upload answers report about them (image width/height from PNG/JPEG headers, MP4/M4A duration).
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses multipart/form-data bodies and reads media facts from raw bytes. multipart takes the
 * boundary from the content type, walks the delimiters with indexOf, and splits each part into its
 * headers and data: name, filename and content-type. imageSize reads the PNG header or scans JPEG
 * markers for a start-of-frame segment. duration finds the first "mvhd" bytes and divides their
 * duration by the timescale, rounded to milliseconds, giving 0 when none is found.
 */
final class Media {
    private Media() { }

    /** Splits a multipart/form-data body into its parts. */
    static List<BackendServer.Part> multipart(byte[] body, String contentType) {
        List<BackendServer.Part> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return parts;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next delimiter
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            parts.add(new BackendServer.Part(attr(head, "name"), attr(head, "filename"), header(head, "content-type"), data));
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(name)) return line.substring(i + 1).trim();
        }
        return "";
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static int u16(byte[] b, int i) { return ((b[i] & 255) << 8) | (b[i + 1] & 255); }
    private static long u32(byte[] b, int i) { return ((long) u16(b, i) << 16) | u16(b, i + 2); }

    /** {width, height} of a PNG or JPEG, or null. */
    static int[] imageSize(byte[] b) {
        if (b.length > 24 && (b[0] & 255) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
            return new int[]{(int) u32(b, 16), (int) u32(b, 20)};
        if (b.length > 4 && (b[0] & 255) == 0xFF && (b[1] & 255) == 0xD8) {
            int i = 2;
            while (i + 9 < b.length) {
                if ((b[i] & 255) != 0xFF) { i++; continue; }
                int marker = b[i + 1] & 255;
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC)
                    return new int[]{u16(b, i + 7), u16(b, i + 5)};
                if (marker == 0xD8 || marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7)) { i += 2; continue; }
                i += 2 + u16(b, i + 2);
            }
        }
        return null;
    }

    /** Duration in seconds read from an MP4/M4A movie header ("mvhd"), or 0. */
    static double duration(byte[] b) {
        int i = indexOf(b, "mvhd".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (i < 0 || i + 36 > b.length) return 0;
        long scale, dur;
        if (b[i + 4] == 1) { scale = u32(b, i + 24); dur = (u32(b, i + 28) << 32) | u32(b, i + 32); }
        else { scale = u32(b, i + 16); dur = u32(b, i + 20); }
        return scale == 0 ? 0 : Math.round(dur * 1000.0 / scale) / 1000.0;
    }
}
