/*
 * Shares a UTF-8 charset and a close helper that skips null and swallows any Exception from
 * closing.
 */
package player.core;

import java.io.Closeable;
import java.nio.charset.Charset;

final class IoUtils {
    static final Charset charset = Charset.forName("UTF-8");

    private IoUtils() {
    }

    static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
