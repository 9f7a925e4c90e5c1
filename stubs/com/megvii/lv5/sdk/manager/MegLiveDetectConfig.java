/* Stand-in for the Megvii FaceID lv5 liveness SDK (com.megvii.lv5, not served by any registry): the settings of one
 * detection. The SDK's own (shrunk) setter names are kept: q = biz token, t = host, u = language, w = model path. */
package com.megvii.lv5.sdk.manager;

public class MegLiveDetectConfig {
    private String bizToken = "";
    private String host = "";
    private String language = "";
    private String modelPath = "";

    public void q(String bizToken) { this.bizToken = bizToken; }
    public void t(String host) { this.host = host; }
    public void u(String language) { this.language = language; }
    public void w(String modelPath) { this.modelPath = modelPath; }

    public String getBizToken() { return bizToken; }
    public String getHost() { return host; }
    public String getLanguage() { return language; }
    public String getModelPath() { return modelPath; }
}
