package start;

import app.net.config.ApiConfig;
import stubs.backend.BackendServer;

/** Points the app's API host setting at the back-end stand-in. */
final class AppSetup {
    static void pointAt(BackendServer server) {
        ApiConfig.setHost(server.baseUrl());
    }
}
