/* Stand-in for the Megvii lv5 liveness SDK's full init settings. The SDK's shrunk getter names are kept as the app
 * calls them (a = biz token, q = liveness kind, t = licence mode 1 url / 2 callback, x = licence url, u = model path,
 * h/N = action count, o = flash sequence, p/m = action timeout/count, f/e/A = flash timeout/colours/light,
 * j/i/g = mixed timeouts/colours, d/c/b = distance timeouts/colours); the setters have plain names. */
package com.megvii.lv5.sdk.manager;

public class MegLiveDetectPrivateConfig {
    private String bizToken = "";
    private LivenessTypeE type = LivenessTypeE.Action;
    private int mode = 1;
    private String url = "";
    private String modelPath = "";
    private Integer actionCount;
    private int[] sequence;
    private int actionTimeout = 10, flashTimeout = 10, flashColors = 3, distanceTimeout = 10;
    private boolean flashLight;

    public MegLiveDetectPrivateConfig setBizToken(String v) { bizToken = v; return this; }
    public MegLiveDetectPrivateConfig setType(LivenessTypeE v) { type = v; return this; }
    public MegLiveDetectPrivateConfig setMode(int v) { mode = v; return this; }
    public MegLiveDetectPrivateConfig setUrl(String v) { url = v; return this; }
    public MegLiveDetectPrivateConfig setModelPath(String v) { modelPath = v; return this; }
    public MegLiveDetectPrivateConfig setSequence(int[] v) { sequence = v; return this; }

    public String a() { return bizToken; }
    public LivenessTypeE q() { return type; }
    public int t() { return mode; }
    public String x() { return url; }
    public String u() { return modelPath; }
    public Integer h() { return actionCount; }
    public void N(int count) { actionCount = count; }
    public int[] o() { return sequence; }
    public int p() { return actionTimeout; }
    public int m() { return actionCount == null ? 3 : actionCount; }
    public int f() { return flashTimeout; }
    public int e() { return flashColors; }
    public boolean A() { return flashLight; }
    public int j() { return actionTimeout; }
    public int i() { return flashTimeout; }
    public int g() { return flashColors; }
    public int d() { return distanceTimeout; }
    public int c() { return flashTimeout; }
    public int b() { return flashColors; }
}
