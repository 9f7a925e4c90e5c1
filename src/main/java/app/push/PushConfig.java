/*
 * Compile-time constants for the push code: debug flag, build type and push package name.
 */
package app.push;

public final class PushConfig {

    public static final boolean IS_DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String PUSH_PACKAGE = "com.pelrotia.lovesnail.push";
}
