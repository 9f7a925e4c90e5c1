/* Stand-in for the Java side of the Megvii lv5 native library MegDelta (libmegface_v5), which packs the SDK's
 * request payloads. Here the payload is packed with DEFLATE (not the vendor's format; nothing is decoded). */
package com.megvii.lv5.lib.jni;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public final class MegDelta {
    private MegDelta() {
    }

    public static byte[] encodeDelta(byte[] data) {
        if (data == null) return null;
        Deflater d = new Deflater();
        d.setInput(data);
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!d.finished()) out.write(buf, 0, d.deflate(buf));
        d.end();
        return out.toByteArray();
    }

    /** Packs the device info and the run's parameters (no video) for the result upload. */
    public static byte[] getDeltaWithoutVideo(String info, String params, String extra) {
        return encodeDelta(((info == null ? "" : info) + "\n" + (params == null ? "" : params) + "\n" + (extra == null ? "" : extra))
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
