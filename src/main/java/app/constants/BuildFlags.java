/*
 * Holds one build switch; set in a static block, it is not a compile-time constant.
 */
package app.constants;

public final class BuildFlags {
    public static final boolean FEATURE_ENABLED;

    static {
        FEATURE_ENABLED = false;
    }
}
