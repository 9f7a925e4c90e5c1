/*
 * Compile-time constants that give the build type, the package name and a debug switch.
 */
package app.cache;

public final class DebugFlags {
    
    public static final String buildType = "release";

    public static final String packageName = "com.pelrotia.lovesnail.privacy";

    public static final boolean debug = false;

}
