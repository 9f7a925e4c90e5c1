package app.camera.view;

/** Takes a licence answer (HTTP 200) to the licence handler. */
public class SuccessListener {
    private final LicenseHandler handler;

    public SuccessListener(RequestExecutor executor, LicenseHandler handler) {
        this.handler = handler;
    }

    public void onResponse(String body) {
        handler.onLicenceAnswer(body);
    }
}
