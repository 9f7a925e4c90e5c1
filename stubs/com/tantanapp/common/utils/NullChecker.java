/* Stand-in for the vendor SDK's NullChecker utility (com.tantanapp common utils), which no registry serves. */
package com.tantanapp.common.utils;

public final class NullChecker {
    private NullChecker() {
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }
}
