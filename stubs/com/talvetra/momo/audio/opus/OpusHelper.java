// Stand-in for the native Opus encoder's JNI class com.talvetra.momo.audio.opus.OpusHelper (a .so
// that can't run on the JVM; no Opus encoder is served). Called members only. startRecording2
// writes an Ogg-Opus identification header ("OpusHead") into the header buffer; writeFrame hands
// each PCM frame on unchanged (no compression).
package com.talvetra.momo.audio.opus;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OpusHelper {
    private boolean started;
    private int debug;

    public void debugger(int enabled) {
        this.debug = enabled;
    }

    /** Returns the header length written to header, or -1 on bad arguments. */
    public int startRecording2(int sampleRate, int channels, ByteBuffer header) {
        if (header == null || header.capacity() < 19 || channels < 1) {
            return -1;
        }
        ByteBuffer b = header.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        b.clear();
        b.put("OpusHead".getBytes()).put((byte) 1).put((byte) channels).putShort((short) 312)
                .putInt(sampleRate).putShort((short) 0).put((byte) 0);
        started = true;
        return 19;
    }

    /** Copies count bytes of in (from 0) to out (from 0); returns the bytes written or -1. */
    public int writeFrame(ByteBuffer in, int count, ByteBuffer out) {
        if (!started || in == null || out == null || count > out.capacity()) {
            return -1;
        }
        for (int i = 0; i < count; i++) {
            out.put(i, in.get(i));
        }
        return count;
    }

    public void stopRecording() {
        started = false;
    }
}
