package app.core.base.config;

/**
 * Process-wide switches. {@link #enabled} is set while the first-start privacy gate is up (the
 * user has not agreed yet): PrivacyCache then treats the app as not in the foreground, so no
 * device data is read.
 */
public final class AppFlags {
    public static volatile boolean enabled;

    private AppFlags() {
    }
}
