package start;

import android.content.Context;
import android.content.pm.Signature;

import app.net.config.ApiConfig;
import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Points the app's API host setting at the back-end stand-in and signs the installed package (with a non-release key). */
final class AppSetup {
    static void pointAt(BackendServer server, Context app) {
        ApiConfig.setHost(server.baseUrl());
        sign(app);
    }

    /** An installed app is signed; this build's key is not the release key. */
    static void sign(Context app) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature("0a0b0c")};
    }
}
