/*
 * Holds the handlers behind ProbeDispatcher's commands and the state they share. A ProbeTaskBase
 * handler gets the call's argument in extras. The settings handlers read and write process-wide
 * state in ProbeSettings: a base URL, a concurrent map of extra params, and an interceptor object.
 * SaveHandler stores byte records as files under the app's files folder. ConfigureProbeTaskHandler
 * passes JSON text to whichever MonitorReporter is installed. The CommandNNN handlers override
 * nothing.
 */
package app.probe;

import android.content.Context;

import app.device.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * The command handlers SecurityBridge.init registers with ProbeDispatcher. The settings handlers keep the
 * probe's base URL, extra params and request interceptor here; the CommandNNN handlers are the opcodes
 * whose work lies on the native side of the SDK, so they have no Java side of their own.
 */
final class ProbeSettings {
    /**
     * Volatile, so a value set on one thread is seen by getters on other threads.
     */
    static volatile String baseUrl;
    static volatile Object requestInterceptor;
    static final Map<String, String> extraParams = new ConcurrentHashMap<>();

    private ProbeSettings() {
    }
}

/** Saves, deletes and reads the probe's record files (path = folder under the app's files, tag = file name). */
final class SaveHandler extends PermissionDispatcher {
    private static File file(String path, String tag) {
        Context context = AppContextHolder.get().getContext();
        // The context must already be set through AppContextHolder before any record call; without
        // it, getFilesDir throws a NullPointerException.
        return new File(new File(context.getFilesDir(), path), tag);
    }

    @Override
    public Object[] saveRecords(String symbol, byte[] data, String path, String tag) {
        File file = file(path, tag);
        // The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream throws
        // FileNotFoundException, an IOException, and the call returns {false}.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return new Object[]{true};
        } catch (IOException e) {
            return new Object[]{false};
        } finally {
            closeQuietly(out);
        }
    }

    @Override
    public Object[] deleteRecords(String symbol, String path, String tag) {
        return new Object[]{file(path, tag).delete()};
    }

    @Override
    public Object[] queryRecords(String symbol, String path, String tag) {
        File file = file(path, tag);
        // A missing record gives {null}, the same result as a read failure, so callers cannot tell
        // the two apart.
        if (!file.exists()) return new Object[]{null};
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return new Object[]{StreamUtils.readAll(in)};
        } catch (IOException e) {
            return new Object[]{null};
        } finally {
            closeQuietly(in);
        }
    }
}

final class SetProbeBaseUrlHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public Object invoke(int cmd, long flags, String key, Object extras) {
        // The cast throws a ClassCastException for a non-String argument; null clears the URL.
        ProbeSettings.baseUrl = (String) extras;
        return null;
    }
}

final class GetProbeBaseUrlHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public Object invoke(int cmd, long flags, String key, Object extras) {
        return ProbeSettings.baseUrl;
    }
}

/** extras = {name, value}; a null value removes the param. */
final class SetProbeExtraParamHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public Object invoke(int cmd, long flags, String key, Object extras) {
        // extras must be an array of at least two Strings. ConcurrentHashMap takes no null values,
        // which is why a null value goes to remove: {"k", null} removes k, while {"k", "v"} sets
        // it. A null name throws a NullPointerException.
        String[] param = (String[]) extras;
        if (param[1] == null) ProbeSettings.extraParams.remove(param[0]);
        else ProbeSettings.extraParams.put(param[0], param[1]);
        return null;
    }
}

final class GetProbeExtraParamHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public Object invoke(int cmd, long flags, String key, Object extras) {
        // A null name throws a NullPointerException, since ConcurrentHashMap allows no null keys;
        // an unknown name gives null.
        return ProbeSettings.extraParams.get((String) extras);
    }
}

final class SetProbeExtraParamsHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(int cmd, long flags, String key, Object extras) {
        // Merges into the current params without clearing them. A null key or value throws a
        // NullPointerException, possibly after some entries were already added.
        ProbeSettings.extraParams.putAll((Map<String, String>) extras);
        return null;
    }
}

final class GetProbeExtraParamsHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public Object invoke(int cmd, long flags, String key, Object extras) {
        // Returns a copy, so later setting changes do not show in the caller's map and the caller
        // cannot change the shared map.
        return new java.util.HashMap<>(ProbeSettings.extraParams);
    }
}

final class SetProbeRequestInterceptorHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public Object invoke(int cmd, long flags, String key, Object extras) {
        ProbeSettings.requestInterceptor = extras;
        return null;
    }
}

/** Configures the installed monitor reporter (ModuleInit) from the JSON text given. */
final class ConfigureProbeTaskHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public Object invoke(int cmd, long flags, String key, Object extras) {
        MonitorReporter reporter = MonitorReporter.current();
        // Returns false both when no reporter has been installed through MonitorReporter.install
        // and when the reporter rejects the config.
        return reporter != null && reporter.configure((String) extras);
    }
}

/**
 * With no override, these opcodes reach the base invoke and throw an UnsupportedOperationException
 * naming the opcode, which ProbeDispatcher.call rethrows unchanged.
 */
final class Command16777218Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777219Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777233Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777235Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777238Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777239Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777240Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777241Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777242Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777243Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777244Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777245Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777248Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777249Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777250Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777251Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777252Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777253Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777254Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777255Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777256Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777257Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777258Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command16777259Handler extends ProbeDispatcher.ProbeTaskBase {}
final class Command33554435Handler extends ProbeDispatcher.ProbeTaskBase {}
