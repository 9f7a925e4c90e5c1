package app.camera.view;

import app.liveness.callback.TextCallback;

/** Where the app hands back the licence answer it fetched itself (licence mode 2). */
public class LicenseResultCallback implements TextCallback {
    private final LicenseHandler handler;

    public LicenseResultCallback(SdkContext state, String key) {
        this.handler = new LicenseHandler(state, key);
    }

    @Override
    public void onText(String text) {
        handler.onLicenceAnswer(text);
    }
}
