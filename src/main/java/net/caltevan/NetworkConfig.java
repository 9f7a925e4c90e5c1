/*
 * Compile-time build constants: debugging off, a fixed package name and the release build type.
 */
package net.caltevan;

public final class NetworkConfig {
    public static final boolean debug = false;
    public static final String packageName = "com.example.app.network";
    public static final String buildType = "release";
}
