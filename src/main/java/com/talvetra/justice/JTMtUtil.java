package com.talvetra.justice;

import android.graphics.Bitmap;
import android.util.Pair;

import justice.kit.JusticeLoader;

import java.util.List;

public final class JTMtUtil extends JusticeLoader {

    public static native long c2(List<Pair<String, String>> list);
    public static native long c1(String dir, String[] items);

    public static native void rm(long handle);
    public static native String v();

    public static native String r1(long handle, Bitmap bitmap, int frameIndex);
    public static native String r2(long handle, byte[] rgbaData, int width, int height,
                                         int bytesPerRow, int frameIndex);

    public static native boolean ism1(long handle, Bitmap bitmap);
    public static native boolean ism2(long handle, byte[] rgbaData, int width, int height,
                                       int bytesPerRow);
}
