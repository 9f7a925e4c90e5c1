/*
 * Static entry point that registers apps with ProbeDispatcher and feeds device IDs and reports
 * into each app's MSManager. register validates the config and runs init once to register the
 * command handlers. It then sends the config as a JSON array through ProbeDispatcher and stores it
 * by app ID if the dispatcher replies true. getManager and startInitReport depend on that
 * registration. startInitReport attaches token listeners and an ID observer, pushes known device
 * IDs, and sends a single init report. Volatile flags checked under the class lock limit init, the
 * init report and the device ID update to one run each.
 */
package app.probe;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;
import com.volcengine.mobsecBiz.metasec.ml.MSManager;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

public class SecurityBridge {

    /**
     * Registered configs, keyed by appId, or by appKey when appId is empty. A key that is already
     * present makes register return false.
     */
    private static final Map<String, AppConfig> appConfigs = new ConcurrentHashMap<String, AppConfig>();
    /**
     * Set once init finishes; until then getManager returns null and register runs init.
     */
    private static volatile boolean configs = false;
    /**
     * Set once the init report is sent; after that startInitReport does nothing.
     */
    private static volatile boolean reported = false;
    /**
     * Set once IDs reach a manager. It also stops the init report from being sent.
     */
    private static volatile boolean deviceIdSet = false;

    /**
     * Copy-on-write set, so notifyTokenLoaded can iterate while startInitReport adds observers;
     * adding the same observer twice keeps one copy.
     */
    private static Set<ITokenObserver> tokenListeners = new CopyOnWriteArraySet<ITokenObserver>();

    public static synchronized boolean register(Context context, AppConfig appConfig, String envId, String recorder) {
        if (context == null) {
            throw new NullPointerException("context could not be null");
        }
        if (appConfig == null) {
            throw new NullPointerException("config could not be null");
        }
        // An empty or null appId falls back to appKey; if both are null or empty, registration
        // throws.
        String realAppId = (appConfig.appId != null && appConfig.appId.length() > 0) ? appConfig.appId : appConfig.appKey;
        if (realAppId == null || realAppId.length() <= 0) {
            throw new NullPointerException("appID must be set");
        }

        // Checked again inside the block so init runs only once; init also checks the flag itself.
        if (!configs) {
            synchronized (SecurityBridge.class) {
                if (!configs) {
                    init(context, envId);
                    configs = true;
                }
            }
        }

        // Checked after init, so even a duplicate registration triggers init on the first call,
        // but it sends nothing.
        if (appConfigs.containsKey(realAppId)) {
            return false;
        }

        // Fields are positional: ten encoded strings, then three flags as text, then extra params
        // and extra headers, each as a flat array of alternating keys and values.
        JSONArray payload = new JSONArray();

        payload.put(appConfig.encode(appConfig.appId));
        payload.put(appConfig.encode(appConfig.appToken));
        payload.put(appConfig.encode(appConfig.appKey));
        payload.put(appConfig.encode(appConfig.appSecret));
        payload.put(appConfig.encode(DeviceInfo.getInfo()));
        payload.put(appConfig.encode(appConfig.appName));
        payload.put(appConfig.encode(appConfig.channel));
        payload.put(appConfig.encode(appConfig.versionName));
        payload.put(appConfig.encode(appConfig.updateVersion));
        payload.put(appConfig.encode(appConfig.manifestVersion));
        payload.put(String.valueOf(appConfig.flagA));
        payload.put(String.valueOf(appConfig.flagB));
        payload.put(String.valueOf(appConfig.flagC));

        JSONArray jsonArray1 = new JSONArray();
        // Entries with empty keys are skipped, so each key and its value are added as a pair.
        for (Map.Entry<String, String> stringEntry : appConfig.extraParams.entrySet()) {
            if (TextUtils.isEmpty(stringEntry.getKey())) {
                continue;
            }

            jsonArray1.put(appConfig.encode(stringEntry.getKey()));
            jsonArray1.put(appConfig.encode(stringEntry.getValue()));
        }
        payload.put(jsonArray1);

        JSONArray jsonArray2 = new JSONArray();
        for (Map.Entry<String, String> entry : appConfig.extraHeaders.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            jsonArray2.put(appConfig.encode(entry.getKey()));
            jsonArray2.put(appConfig.encode(entry.getValue()));
        }
        payload.put(jsonArray2);

        Boolean ret = (Boolean) ProbeDispatcher.call(67108865, payload.toString());
        // Only a true reply stores the config. A false reply leaves the app unregistered, so a
        // later register call sends it again.
        if (!ret) {
            return false;
        } else {
            appConfigs.put(realAppId, appConfig);
            return true;
        }
    }

    /**
     * Stores the application context for the handlers, runs process setup, and registers each
     * handler object under its opcode before the module setup calls.
     */
    public static synchronized void init(Context context, String envId) {
        if (configs) return;
        context = context.getApplicationContext();
        AppContextHolder.get().set(context);
        ProcessInit.init(context, envId);

        // Registers the command handlers under their opcodes.
        StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]);
        ProbeDispatcher.call(16777218, new Command16777218Handler());
        ProbeDispatcher.call(16777217, new SaveHandler());
        StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]);
        ProbeDispatcher.call(16777219, new Command16777219Handler());
        ProbeDispatcher.call(16777221, new SetProbeBaseUrlHandler());
        ProbeDispatcher.call(16777222, new GetProbeBaseUrlHandler());
        ProbeDispatcher.call(16777223, new SetProbeExtraParamHandler());
        ProbeDispatcher.call(16777224, new GetProbeExtraParamHandler());
        ProbeDispatcher.call(16777225, new SetProbeExtraParamsHandler());
        ProbeDispatcher.call(16777226, new GetProbeExtraParamsHandler());
        ProbeDispatcher.call(16777228, new SetProbeRequestInterceptorHandler());
        ProbeDispatcher.call(16777232, new ConfigureProbeTaskHandler());
        ProbeDispatcher.call(16777233, new Command16777233Handler());
        ProbeDispatcher.call(16777235, new Command16777235Handler());
        ProbeDispatcher.call(16777238, new Command16777238Handler());
        ProbeDispatcher.call(16777239, new Command16777239Handler());
        ProbeDispatcher.call(16777241, new Command16777241Handler());
        ProbeDispatcher.call(16777242, new Command16777242Handler());
        ProbeDispatcher.call(16777243, new Command16777243Handler());
        ProbeDispatcher.call(16777244, new Command16777244Handler());
        ProbeDispatcher.call(16777245, new Command16777245Handler());
        ProbeDispatcher.call(16777246, new FlushHandler());
        ProbeDispatcher.call(16777247, new QueryHandler());
        ProbeDispatcher.call(16777248, new Command16777248Handler());
        ProbeDispatcher.call(16777249, new Command16777249Handler());
        ProbeDispatcher.call(16777250, new Command16777250Handler());
        ProbeDispatcher.call(16777251, new Command16777251Handler());
        ProbeDispatcher.call(16777240, new Command16777240Handler());
        ProbeDispatcher.call(16777252, new Command16777252Handler());
        ProbeDispatcher.call(16777253, new Command16777253Handler());
        ProbeDispatcher.call(16777254, new Command16777254Handler());
        ProbeDispatcher.call(16777255, new Command16777255Handler());
        ProbeDispatcher.call(16777256, new Command16777256Handler());
        ProbeDispatcher.call(16777257, new Command16777257Handler());
        ProbeDispatcher.call(16777258, new Command16777258Handler());
        ProbeDispatcher.call(16777259, new Command16777259Handler());
        ProbeDispatcher.call(33554435, new Command33554435Handler());
        ModuleInit.init();
        com.volcengine.mobsecBiz.metasec.ml.a_2.a();


        StringDecryptor.decrypt(16777219, 0, 0, null, context);
        // Set last, so if any step above throws, the flag stays false and init runs again on the
        // next register.
        configs = true;
    }

    public static String getDeviceId() {
        return (String) ProbeDispatcher.get(67108867);
    }

    /**
     * Returns null before init, when the dispatcher gives no handle for the ID, or when the ID has
     * no stored config. Otherwise it wraps the handle, cast to Long, in an AppSession.
     */
    public static synchronized SecManager getManager(String appId) {
        if (appId == null) {
            throw new NullPointerException("appID must be set");
        }

        if (!configs) return null;
        Object ptr = ProbeDispatcher.call(67108866, appId);
        if (ptr == null) {
            return null;
        }
        AppConfig config = appConfigs.get(appId);
        if (config == null) {
            return null;
        }

        return new AppSession(config, AppContextHolder.get().getContext(), (Long) ptr);
    }

    public static void onDeviceIdsLoaded(String did, String iid, String appId) {
        reportDidUpdate(did, iid, appId);
    }

    /**
     * Does nothing before a context is stored, after the init report was sent, or for an app that
     * lacks a manager handle or a stored config.
     */
    public static void startInitReport(String appKey) {
        synchronized (SecurityBridge.class) {
            if (AppContextHolder.get().getContext() == null) {
                return;
            }
            if (reported) {
                return;
            }
            AppConfig config = appConfigs.get(appKey);
            if (getManager(appKey) == null || config == null) {
                return;
            }

            // The app's token observers join the shared set, so tokens passed to notifyTokenLoaded
            // later reach them.
            tokenListeners.addAll(config.observers);

            // The observer is added only when the runtime check passes; IDs then arrive later
            // through its callbacks.
            if (RuntimeCheck.hasPrimaryRuntime()) {
                AppLog.addDataObserver(new DeviceIdObserver(config));
            }

            MSManager manager = MSManagerUtils.get(appKey);
            if (manager == null) {
                return;
            }

            // IDs that AppLog already holds are pushed now. This sets deviceIdSet, which then
            // skips the init report below.
            if (RuntimeCheck.hasPrimaryRuntime() && !(TextUtils.isEmpty(AppLog.getDid()) || TextUtils.isEmpty(AppLog.getIid()))) {
                reportDidUpdate(AppLog.getDid(), AppLog.getIid(), appKey);
            }
            if (reported || deviceIdSet) {
                return;
            }

            // Checked again under the lock before sending the init report. The lock is already
            // held here, so taking it again succeeds at once.
            synchronized (SecurityBridge.class) {
                if (reported || deviceIdSet) {
                    return;
                }


                manager.report("_init_report");
                reported = true;
            }
        }
    }

    /**
     * Applies the first did/iid pair to the manager and reports it once; later pairs are ignored.
     * With no manager, the flag stays unset, so a later call can still apply a pair.
     */
    private static void reportDidUpdate(String did, String iid, String appId) {
        MSManager manager = MSManagerUtils.get(appId);
        if (manager == null) return;
        if (deviceIdSet) return;

        synchronized (SecurityBridge.class) {
            if (!deviceIdSet) {
                manager.setBDDeviceID(did);
                manager.setInstallID(iid);
                manager.report("_update_bddid");
                deviceIdSet = true;
            }
        }
    }

    /**
     * Operations an app session offers; getManager returns an implementation.
     */
    public interface SecManager {
        void setCollectMode(int mode);

        void report(String event);

        String getToken();

        void setBDDeviceID(String did);

        void setInstallID(String iid);
    }

    /**
     * Empty or null tokens are dropped; any other token goes to each observer in the shared set.
     */
    public static void notifyTokenLoaded(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }

        for (ITokenObserver listener : tokenListeners) {
            listener.onTokenLoaded(token);
        }
    }
}
