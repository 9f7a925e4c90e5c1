/*
 * Lazily caches a network type code from NetworkUtil, using Integer.MAX_VALUE to mean not yet
 * read; only codes 1 to 4 are kept.
 */
package app.network;

import app.device5.NetworkUtil;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetworkType {
    @Nullable
    private static volatile int cachedType = Integer.MAX_VALUE;
    private static final int INVALID_TYPE = Integer.MAX_VALUE;

    public static int getType() {
        if (cachedType == INVALID_TYPE) {
            try {
                refreshType();
            } catch (Exception ignored) {
            }
        }
        // If refreshType threw, the sentinel stays and -1 is returned. Once -1 is cached (e.g.
        // NetworkUtil gave 7), getType no longer refreshes because -1 differs from the sentinel.
        return cachedType == INVALID_TYPE ? -1 : cachedType;
    }

    public static void refreshType() {
        int type = NetworkUtil.getNetworkType();
        if (type == 1 || type == 2 || type == 3 || type == 4) {
            cachedType = type;
        } else {
            cachedType = -1;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkTypeDef {
    }
}
