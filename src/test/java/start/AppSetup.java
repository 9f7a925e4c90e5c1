package start;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.Signature;

import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

import app.net.config.ApiConfig;
import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app's API host setting and the offline packages' publisher keys at the back-end stand-in,
 * signs the installed package (with a non-release key) and runs the app as its main process.
 */
final class AppSetup {
    /** Above Linux's pid limit, so no /proc entry of the host answers for it. */
    private static final int MAIN_PID = 4194305;

    static void pointAt(BackendServer server, Context app) {
        ApiConfig.setHost(server.baseUrl());
        System.setProperty("mk.offline.publicKey", server.offlinePublicKey());
        System.setProperty("mk.offline.featureKey", server.offlineFeatureKey());
        sign(app);
        mainProcess(app);
    }

    /** An installed app is signed; this build's key is not the release key. */
    static void sign(Context app) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature("0a0b0c")};
    }

    /** On a device the app's main process has a pid and a running-process entry named after the package, in front. */
    static void mainProcess(Context app) {
        ShadowProcess.setPid(MAIN_PID);
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), MAIN_PID, new String[0]);
        main.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(main));
    }

    /** Drops the process name and main-process answer that ProcessUtils keeps for the life of a process. */
    static void leaveMainProcess() throws ReflectiveOperationException {
        for (String name : new String[]{"cachedProcessName", "mainProcessFlag"}) {
            java.lang.reflect.Field field = app.device4.ProcessUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
