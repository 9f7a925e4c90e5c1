/*
 * Closes Closeables while swallowing any exception from close(), so cleanup code cannot throw;
 * close and closeAll both route through closeQuietly.
 */
package app.device5;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stream helpers: closing without a checked exception. */
public class IoUtils {
    /**
     * Shared charset constant, fixed to UTF-8.
     */
    public static final Charset charset = StandardCharsets.UTF_8;

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /**
     * Each element is closed in turn; a null element is skipped and a failing close does not stop
     * the rest.
     */
    public static void closeAll(Closeable... closeables) {
        for (Closeable c : closeables) closeQuietly(c);
    }
}
