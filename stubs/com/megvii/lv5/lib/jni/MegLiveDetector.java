/* Stand-in for the Java side of the Megvii lv5 native liveness detector (MegLiveDetector in libfaceidlivenessv5;
 * shrunk accessor a() kept as the app calls it). A detector handle needs a licence accepted by the native licence
 * check (MegAuth), which this stand-in never has, so nativeCreateHandle answers 0 and no detection runs. Frames given to
 * a handle are judged by whether they hold an image (face seen -> step 16 pass, none -> step 0 with a quality error). */
package com.megvii.lv5.lib.jni;

import java.util.HashMap;
import java.util.Map;

public final class MegLiveDetector {
    private static final MegLiveDetector INSTANCE = new MegLiveDetector();
    private final Map<Long, byte[]> lastFrame = new HashMap<>();

    public static MegLiveDetector a() {
        return INSTANCE;
    }

    public synchronized long nativeCreateHandle(int type, double minFaceSize, double threshold, int width, boolean flag, int height,
                                                int redundancy, int[] crop, boolean cropAlign, String license, String bdModel, int bdModelInt,
                                                long k0, long k1, long k2, long k3, float yawBorder, String verifyKey, float moveEuler,
                                                float moveBorder, String behaviorKey, int keyframe, boolean cache, boolean defaultLicense,
                                                int versionType, float flipBrow, int adaptive, int checkAdaptive, boolean mutex) {
        return 0L;
    }

    public boolean nativeLoadModel(long h, byte[] coefficients, byte[] zoomIndices, byte[] cache, boolean batchInterrupt, boolean performance) {
        return h != 0 && coefficients != null && coefficients.length > 0;
    }

    public synchronized void nativeLiveDetect(long h, byte[] image, int w, int hh, int angle, boolean isBack, float zoom, boolean vFlip, boolean hFlip) {
        lastFrame.put(h, image);
    }

    private synchronized boolean face(long h) {
        byte[] f = lastFrame.get(h);
        return f != null && f.length > 0;
    }

    public int getCurrentStep(long h) { return face(h) ? 16 : 0; }
    public boolean doActionVideoRecord(long h) { return false; }
    public int getActionFailedType(long h) { return 0; }
    public int getQualityErrorType(long h) { return face(h) ? 0 : 1; }
    public float getMoveProgress(long h) { return face(h) ? 1f : 0f; }
    public int getActionCurrentIndex(long h) { return 0; }
    public int getActionCurrentType(long h) { return 0; }
    public float getLiveProgress(long h) { return face(h) ? 1f : 0f; }
    public int getLiveFailedType(long h) { return face(h) ? 0 : 1; }
    public synchronized void nativeRelease(long h) { lastFrame.remove(h); }
    /**
     * This and the other setters down to nativeResetAction have empty bodies in this stub, so no
     * config, bad-image list, white-balance switch or action order changes what is reported. The
     * native library applies them to the handle.
     */
    public void nativeSetLiveConfig(long h, float a, float b, float c, float d, float e, float f, float g, float i, float j, float k,
                                    float l, float m, float n, float o, float p, float q, float r, float s, float t, int u, int v,
                                    boolean w, float x, boolean y, float z, float aa, float bb, float cc) { }
    public void nativeSetActionBlockConfig(long h, int step, boolean a, boolean b, boolean c, boolean d, boolean e, boolean f,
                                           boolean g, boolean i, boolean j, boolean k, boolean l, boolean m, boolean n, boolean o,
                                           boolean p, boolean q) { }
    public void setBadImageTypeArray(long h, int step, int[] types) { }
    public void enableWhiteBalance(long h, boolean enable) { }
    public void nativeResetAction(long h, int[] order) { }
    public synchronized byte[] getImageBest(long h) { return lastFrame.get(h); }
    /**
     * Only the handle is used here; the flags, mirror data, distance and counter are ignored,
     * whereas the native detector builds the delta from them. The result is the last frame packed
     * by MegDelta.encodeDelta, or an empty input packed when there is none.
     */
    public byte[] getDelta(long h, String flags, boolean mirror, boolean readMirror, String p1, String p2, byte[] r0, byte[] a0,
                           byte[] r1, byte[] a1, byte[] mirrorInfo, int distance, int counter) {
        byte[] best = getImageBest(h);
        return MegDelta.encodeDelta(best == null ? new byte[0] : best);
    }
    public String getPassLivenessQualityInfoJson(long h) { return "info:{\"face\":" + face(h) + "}"; }
    public String getPassMirrorQualityInfoJson(long h) { return "info:{}"; }
    public void nativeResetLiveDetect(long h) { }
    public void nativeStartLiveDetect(long h) { }
    public void nativeStopLiveDetect(long h) { }
}
