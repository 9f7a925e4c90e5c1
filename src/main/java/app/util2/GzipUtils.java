/*
 * Converts a string to gzip bytes and back, using the CollectionUtils.UTF8 charset in both
 * directions so a round trip gives back the same text. compress writes everything into an
 * in-memory buffer. decompress inflates 32 bytes at a time into a second buffer and decodes the
 * text once at the end.
 */
package app.util2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static byte[] compress(String data) throws IOException {
        // The string's length is only a starting capacity; the buffer grows as needed.
        ByteArrayOutputStream innerBout = new ByteArrayOutputStream(data.length());
        GZIPOutputStream gzipo = new GZIPOutputStream(innerBout);
        gzipo.write(data.getBytes(CollectionUtils.UTF8));
        // close finishes the gzip stream and writes its trailer, so it must come before
        // toByteArray or the output would be cut short.
        gzipo.close();
        byte[] compressByte = innerBout.toByteArray();
        innerBout.close();
        return compressByte;
    }

    public static String decompress(byte[] contentBytes) throws IOException {
        ByteArrayInputStream innerBin = new ByteArrayInputStream(contentBytes);
        // 32 is the inflater's input buffer size. An empty or non-gzip array fails here with an
        // IOException while the header is read.
        GZIPInputStream gin = new GZIPInputStream(innerBin, 32);
        // The bytes are gathered first and decoded once, so a character split across reads stays whole.
        ByteArrayOutputStream builder = new ByteArrayOutputStream();
        byte[] buff = new byte[32];
        try {
            for (; ; ) {
                int size = gin.read(buff);
                if (size == -1)
                    break;
                builder.write(buff, 0, size);
            }
        } finally {
            // Runs even when a read throws on corrupt data, so the stream is released before the
            // exception propagates.
            gin.close();
        }
        innerBin.close();
        return new String(builder.toByteArray(), CollectionUtils.UTF8);
    }
}
