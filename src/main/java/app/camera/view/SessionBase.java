package app.camera.view;

/** Base of the liveness screens' session access (SessionProvider). */
public interface SessionBase {
}
