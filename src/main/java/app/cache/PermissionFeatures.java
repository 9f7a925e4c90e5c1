/*
 * Reports permission support; isSupported returns true with no check made.
 */
package app.cache;

public class PermissionFeatures {

    public static boolean isSupported() {
        return true;
    }
}
