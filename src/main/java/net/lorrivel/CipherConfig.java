/*
 * Holds fixed build constants for reading elsewhere: a package identifier, version code 1 and name
 * "1.0", and a release build type with debugging off.
 */
package net.lorrivel;

public final class CipherConfig {

    public static final String PACKAGE_NAME = "com.talvetra.momoenc";

    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
