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
}
