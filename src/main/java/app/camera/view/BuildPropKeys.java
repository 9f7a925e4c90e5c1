/*
 * Eleven key names held in a fixed order in one public static array, with no other logic.
 */
package app.camera.view;

public class BuildPropKeys {
    public static final String[] propKeys = {"RO_SECURE", "RO_HARDWARE", "RO_BUILD_FLAVOR",
            "RO_BUILD_TAGS", "RO_BUILD_TYPE",
            "RO_PRODUCT_MODEL", "RO_PRODUCT_MANUFACTURER",
            "RO_PRODUCT_BOARD", "RO_BOARD_PLATFORM",
            "GSM_VERSION_BASEBAND", "Build_FINGERPRINT"};
}
