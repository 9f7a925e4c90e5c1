/*
 * Reads an InputStream to its end in 2048-byte chunks and returns all the bytes; the input stream
 * is left open for the caller to close.
 */
package app.device.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[2048];
        while (true) {
            int n = is.read(b);
            if (n == -1) {
                break;
            }
            out.write(b, 0, n);
        }
        out.close();
        return out.toByteArray();
    }

}
