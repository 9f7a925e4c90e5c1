package app.camera.view;

/** Switches of the liveness SDK: debug build (the detector then passes the fixed debug licence) and licence logging. */
public final class DebugFlags {
    public static boolean isDebug = false;
    public static boolean licenseLog;
    /** Results of the guide page go to SdkContext (the init's listener) instead of the detection core, and no upload is made. */
    public static boolean enabled;

    private DebugFlags() {
    }
}
