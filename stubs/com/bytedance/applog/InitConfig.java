// Stand-in for the ByteDance analytics SDK (AppLog, an outside service that no registry here serves):
// its start options, kept as given.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;
    String appName, language, region;
    int uriConfig;
    boolean autoStart, macEnable, imeiEnable, oaidEnabled, autoTrackEnabled, logEnable;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setAppName(String appName) { this.appName = appName; }
    public void setUriConfig(int uriConfig) { this.uriConfig = uriConfig; }
    public void setAutoStart(boolean autoStart) { this.autoStart = autoStart; }
    public void setMacEnable(boolean macEnable) { this.macEnable = macEnable; }
    public void setImeiEnable(boolean imeiEnable) { this.imeiEnable = imeiEnable; }
    public void setOaidEnabled(boolean oaidEnabled) { this.oaidEnabled = oaidEnabled; }
    public void setAutoTrackEnabled(boolean autoTrackEnabled) { this.autoTrackEnabled = autoTrackEnabled; }
    public void setLogEnable(boolean logEnable) { this.logEnable = logEnable; }
    public void setLanguage(String language) { this.language = language; }
    public void setRegion(String region) { this.region = region; }
}
