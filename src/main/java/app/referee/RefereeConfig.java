/*
 * Holds referee settings with defaults: port 443, the default API host, 2 retries, both timeouts
 * at 10000, disabled, and a cache duration of one day in seconds. Most setters return this so
 * calls can be chained, but setRetryCount and setDataDir return void and so end a chain.
 * setApiHost maps an empty host to the default, and setCacheDuration rejects values that are not
 * positive.
 */
package app.referee;

import android.text.TextUtils;

import java.security.InvalidParameterException;
import java.util.HashMap;

import app.framework.referee.callback.RefereeCallback;

/**
 * 配置类
 */
public class RefereeConfig {

    public String getDataDir() {
        return dataDir;
    }

    /**
     * Pairs a host with a secure flag; it has no setters, so it does not change after
     * construction.
     */
    public static class HostEntry {
        public HostEntry(String host, boolean secure) {
            this.host = host;
            this.secure = secure;
        }

        private String host;
        public String getHost() {
            return host;
        }

        public boolean isSecure() {
            return secure;
        }

        /**
         * Field initializers run before the constructor body, so the constructor argument always
         * replaces this false.
         */
        private boolean secure = false;

    }
    public static final String DEFAULT_API_HOST = "ap.example";

    public static final String REFEREE_HOST = "referee.example";

    private int port = 443;
    private String apiHost = DEFAULT_API_HOST;
    /**
     * Null until setHostMap is called, and the getter returns this same map.
     */
    private HashMap<String, HostEntry> hostMap;
    private int retryCount = 2;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private boolean enabled = false;
    private String dataDir;
    /**
     * 24 * 60 * 60 = 86400 seconds. Because the field is public, assigning it directly skips the
     * positivity check in setCacheDuration.
     */
    public long cacheDuration = 24 * 60 * 60;// 秒为单位，默认一天
    public HashMap<String, String> extraParams;
    public RefereeCallback callback;
    private boolean verbose = false;


    public RefereeConfig setVerbose(boolean to){
        this.verbose = to;
        return this;
    }

    public int getPort() {
        return port;
    }

    public String getApiHost() {
        return apiHost;
    }

    public HashMap<String, HostEntry> getHostMap() {
        return hostMap;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isVerbose(){
        return verbose;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public RefereeConfig setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public RefereeConfig setCallback(RefereeCallback callback){
        this.callback = callback;
        return this;
    }

    public RefereeConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public RefereeConfig setPort(int port) {
        this.port = port;
        return this;
    }

    public RefereeConfig setApiHost(String apiHost) {
        // Passing null or "" stores DEFAULT_API_HOST, "ap.example".
        this.apiHost = TextUtils.isEmpty(apiHost) ? DEFAULT_API_HOST : apiHost;
        return this;
    }

    public RefereeConfig setHostMap(HashMap<String, HostEntry> hostMap) {
        this.hostMap = hostMap;
        return this;
    }

    /**
     * Returns void, so it cannot be chained like the other setters.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public RefereeConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public RefereeConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public RefereeConfig setCacheDuration(long durationInSec) {
        // Zero or a negative value throws InvalidParameterException and leaves the previous
        // duration in place.
        if (durationInSec <= 0) {
            throw new InvalidParameterException("durationInSec 必须大于0!!!");
        }
        this.cacheDuration = durationInSec;
        return this;
    }

    public void setDataDir(String dir) {
        this.dataDir = dir;
    }

    public static final int ERROR_CODE_17 = 17;
    public static final int ERROR_CODE_18 = 18;
    public static final int ERROR_CODE_19 = 19;
    public static final int ERROR_CODE_20 = 20;

}
