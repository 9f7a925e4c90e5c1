package app.camera.view;

/** Lets one liveness-SDK initialisation run at a time. */
public final class InitGuard {
    public static final Object lock = new Object();
    public static boolean started;

    private InitGuard() {
    }
}
