/*
 * Process-wide entry point holding static player settings and services. init stores the init
 * config, sets up toast and context helpers, applies the player config stored in preferences,
 * starts network-change handling, then fetches the config again in the background and saves it
 * when it differs. Players come from createPlayer and read userAgent, suppressErrorTips,
 * configParser and the cache controller statically when they open a source or report an error. The
 * cache controller is a single PreloadManager, created with its holder class.
 */
package player.core;

import android.content.Context;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.mm.player.config.PlayerInitConfig;

import androidx.annotation.NonNull;

import app.util.NetworkStatus;
import video.player.util.context.ContextHolder;
import video.player.util.task.TaskExecutor;
import video.player.util.toast.ToastUtil;

import video.player.base.AppParams;
import video.player.base.PrefsStore;
import video.player.base.StartupConfig;

import org.json.JSONObject;

import java.util.HashMap;

import video.player.core.api.ApiClient;
import video.player.core.network.NetworkHelper;
import video.player.core.model.ConfigParser;
import video.player.core.model.IpInfo;
import video.player.core.stats.StatsReporter;

public class PlayerSdk {
    /**
     * Defaults to 1024 and is changed only through setBlockSize.
     */
    public static int blockSize = 1024;

    public static String userAgent;
    public static String userId;
    public static boolean suppressErrorTips;

    /**
     * Replaced by init; volatile makes the new config visible to other threads.
     */
    public static volatile PlayerInitConfig config = new PlayerInitConfig.Builder("").build();

    /** Preload cache folder; empty = "ijkCache" on external storage. Read once by PreloadManager. */
    public static String cacheDirPath;
    /** Proxy cache limit passed as cache_max_limit_size; 0 or less means 1024. */
    public static int cacheMaxLimitSize;
    /** Playback defaults of VideoView. */
    public static final Settings settings = new Settings();

    /**
     * Held in a final field, so one instance is shared; loop is volatile, so a change made on one
     * thread is seen by others.
     */
    public static final class Settings {
        public volatile boolean loop = true;

        public boolean shouldLoop() {
            return loop;
        }
    }

    /**
     * Parsed from the stored string at init and again when the fetched config differs;
     * MediaPlayerImpl reads it at open.
     */
    @NonNull
    public static ConfigParser configParser = new ConfigParser();

    /**
     * Created by the first init; later init calls keep the existing helper and its listener.
     */
    private static NetworkHelper networkHelper;

    public static void stopAllCacheTasks() {
        getCacheController().stopAllTasks();
    }

    public static void setSuppressErrorTips(boolean suppressErrorTips) {
        PlayerSdk.suppressErrorTips = suppressErrorTips;
    }

    /**
     * Returns the holder's single instance.
     */
    public static CacheController getCacheController() {
        return CacheControllerHolder.getController();
    }

    public static final class CacheControllerHolder {
        /**
         * Created when the holder class is first used, which the JVM does once and thread-safely.
         */
        private static CacheController controller = new PreloadManager();

        public static CacheController getController(){
            return controller;
        }
    }

    public static void init(Context context, PlayerInitConfig initConfig) {
        // Assigned first, before anything that may read PlayerSdk.config.
        config = initConfig;
        //初始化Toast
        ToastUtil.init(context);
        ContextHolder.init(context);
        StartupConfig.setConfig(initConfig.getApiKey());
        // The last stored config is applied synchronously, so players opened right after init
        // already see it.
        final String configStr = PrefsStore.getString("player_config", "");
        MDLog.i("CosmosPlayer", "player_config is : " + configStr);
        configParser.parse(configStr);
        // StatsReporter keeps a string form of the parsed config, refreshed whenever the parser
        // changes.
        StatsReporter.config = configParser.toConfigString();
        initIpInfoFetcher(context);
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                try {
                    // The request and parsing run on the executor; any network or JSON failure is
                    // logged and the config already applied stays in effect.
                    final String result = new ApiClient().get("playerConfig", new HashMap<String, Object>(3));
                    MDLog.i("Cosmos-API", "getConfig result: %s", result);
                    JSONObject obj = new JSONObject(result);
                    String newConfig = obj.getJSONObject("data").optString("config");
                    MDLog.i("CosmosPlayer", "player_config is : " + newConfig);
                    // Only a config that differs from the one read at startup is parsed, published
                    // to stats and saved for the next launch.
                    if (!TextUtils.equals(configStr, newConfig)) {
                        configParser.parse(newConfig);
                        StatsReporter.config = configParser.toConfigString();
                        PrefsStore.putString("player_config", newConfig);
                    }
                } catch (Exception e) {
                    MDLog.printErrStackTrace("CosmosPlayer", e);
                }
            }
        });
    }

    @Deprecated
    public static void initWithKey(Context context, String apiKey) {
        // Builds an init config from the key and the device id and channel of the application
        // context, then runs init.
        PlayerSdk.init(context, new PlayerInitConfig.Builder(apiKey)
                .setDeviceId(AppParams.getDeviceId(context.getApplicationContext()))
                .setChannel(AppParams.getChannel(context.getApplicationContext()))
                .build());
    }

    public static void setUserId(String uid) {
        PlayerSdk.userId = uid;
    }

    public static MediaPlayerApi createPlayer() {
        // Each call gives a new, independent player with its own listeners and state.
        return new MediaPlayerImpl();
    }

    public static void setLogEnabled(boolean enabled, String writeFile) {
        if(!TextUtils.isEmpty(writeFile)){
            // A non-empty path turns on file logging, which stays on even when enabled is false.
            MDLog.openFileWrite(null, writeFile);
        }
        MDLog.setOpenStackInfo(enabled);
        MDLog.setConsoleLogOpen(enabled);
        // 设置log等级
        MDLog.setLevel(0);
    }

    public static void setStatsEnabled(boolean enabled) {
        // Also gates IP info lookups on network change.
        StatsReporter.enabled = enabled;
    }

    public static void setBlockSize(int blockSize) {
        PlayerSdk.blockSize = blockSize;
    }

    public static void setUserAgent(String userAgent) {
        PlayerSdk.userAgent = userAgent;
    }

    private static void initIpInfoFetcher(Context context) {
        // The guard makes repeated init calls register only one network listener.
        if (networkHelper == null) {
            networkHelper = new NetworkHelper(context);
            networkHelper.listener = new NetworkHelper.NetworkListener() {
                @Override
                public void onNetworkChanged() {
                    // 统计模块未开启时，不获取IP信息
                    if (!StatsReporter.enabled) return;

                    // IP info is cleared on every change while stats are on and fetched again only
                    // when the network is available, so stats do not keep the previous network's
                    // values.
                    boolean moduleReady = NetworkStatus.isNetworkAvailable();
                    StatsReporter.setIpInfo(null);
                    if (moduleReady) {
                        TaskExecutor.execute(2, new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final String result = new ApiClient().get("ipInfo", null);
                                    JSONObject obj = new JSONObject(result);
                                    // data is a string field holding another JSON object, parsed a
                                    // second time below; a missing or empty field leaves IP info
                                    // cleared.
                                    String data = obj.optString("data");

                                    MDLog.i("CosmosPlayer", "player ip info is : " + data);
                                    if (!TextUtils.isEmpty(data)) {
                                        IpInfo ipInfo = new IpInfo();
                                        if (!TextUtils.isEmpty(data)) {
                                            try {
                                                JSONObject object = new JSONObject(data);
                                                ipInfo.city = object.optString("city", "");
                                                ipInfo.province = object.optString("province", "");
                                                ipInfo.isp = object.optString("isp", "");
                                                ipInfo.ip = object.optString("ip", "");
                                            } catch (Exception ex) {
                                                MDLog.printErrStackTrace("CosmosPlayer", ex);
                                            }
                                        }
                                        // Set even when the inner parse failed part way, keeping
                                        // whichever fields were read.
                                        StatsReporter.setIpInfo(ipInfo);
                                    }
                                } catch (Exception exp) {
                                    MDLog.printErrStackTrace("CosmosPlayer", exp);
                                }
                            }
                        });
                    }
                }
            };
        }
    }
}
