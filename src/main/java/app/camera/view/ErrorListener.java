package app.camera.view;

/** Takes a failed licence request (HTTP status, or -1 with no answer) to the licence handler. */
public class ErrorListener {
    private final LicenseHandler handler;

    public ErrorListener(RequestExecutor executor, LicenseHandler handler) {
        this.handler = handler;
    }

    public void onError(int status, String body) {
        handler.onRequestFailed(status, body);
    }
}
