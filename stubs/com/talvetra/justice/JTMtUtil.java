/*
 * Stand-in for com.talvetra.justice.JTMtUtil, the JNI class of the on-device moderation library
 * (justice_jni with MNN/TFLite/OpenCV and the model packages), which can't run on the JVM and whose
 * models are not shipped. An engine is opened only when every model folder it names exists
 * (handle > 0, else 0). With no model loaded no label is ever found: an open engine answers each
 * image with errorCode 0 and an empty label list (not spam); a closed or unopened one answers
 * errorCode -1.
 */
package com.talvetra.justice;

import android.graphics.Bitmap;
import android.util.Pair;

import justice.kit.JusticeLoader;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class JTMtUtil extends JusticeLoader {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Set<Long> OPEN = ConcurrentHashMap.newKeySet();

    public static long c2(List<Pair<String, String>> list) {
        for (Pair<String, String> p : list) {
            if (p.second == null || !new File(p.second).isDirectory()) return 0;
        }
        return open();
    }

    public static long c1(String dir, String[] items) {
        if (dir == null || !new File(dir).isDirectory()) return 0;
        for (String item : items) {
            if (!new File(dir, item).isDirectory()) return 0;
        }
        return open();
    }

    private static long open() {
        long h = NEXT.getAndIncrement();
        OPEN.add(h);
        return h;
    }

    public static void rm(long handle) {
        OPEN.remove(handle);
    }

    public static String v() {
        return "stand-in";
    }

    private static String answer(long handle, boolean hasImage) {
        if (!OPEN.contains(handle)) return "{\"errorCode\":-1,\"time\":0}";
        if (!hasImage) return "{\"errorCode\":-12,\"time\":0}";
        return "{\"errorCode\":0,\"time\":0,\"image_info\":{\"labels\":[],"
                + "\"spam_info\":{\"is_spam\":0,\"spam_label\":\"0\",\"action\":\"None\"}}}";
    }

    public static String r1(long handle, Bitmap bitmap, int frameIndex) {
        return answer(handle, bitmap != null);
    }

    public static String r2(long handle, byte[] rgbaData, int width, int height, int bytesPerRow, int frameIndex) {
        return answer(handle, rgbaData != null && rgbaData.length > 0);
    }

    public static boolean ism1(long handle, Bitmap bitmap) {
        return false;
    }

    public static boolean ism2(long handle, byte[] rgbaData, int width, int height, int bytesPerRow) {
        return false;
    }
}
