/*
 * Contract for reading a value from an InputStream given a key and an optional class filter.
 * STRING_READER reads the whole stream as UTF-8 text and ignores both the key and the filter.
 */
package app.json.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public interface StreamReader<T> {
    public static final StreamReader<String> STRING_READER = new StreamReader<String>() {
        @Override
        public String parseStream(InputStream inputStream, String key) throws IOException {
            return parseStreamWithFilter(inputStream, key, null);
        }

        @Override
        public String parseStreamWithFilter(InputStream inputStream, String key, ClassFilter classFilter) throws IOException {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                // Reads in 1024-byte chunks until read returns -1. Decoding happens once at the
                // end, so a multi-byte character split across two chunks is still decoded whole.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    } else {
                        String text = byteArrayOutputStream.toString("UTF-8");
                        // The buffer is closed once the read reaches the end; the input stream is closed in every case.
                        byteArrayOutputStream.close();
                        return text;
                    }
                }
            } finally {
                inputStream.close();
            }
        }
    };

    T parseStream(InputStream inputStream, String key) throws IOException;

    T parseStreamWithFilter(InputStream inputStream, String key, ClassFilter classFilter) throws IOException;
}
