// Stand-in for the native noise suppressor's JNI class com.talvetra.momo.audio.ns.AudioNS (a .so
// that can't run on the JVM). Called members only: a() release, b(...) init (0 = ready),
// c(len, in, out) process. Processing copies the PCM through unchanged.
package com.talvetra.momo.audio.ns;

public class AudioNS {
    private boolean ready;

    public void a() {
        ready = false;
    }

    public int b(int sampleRate, int bitsPerSample, int mode, int level) {
        ready = sampleRate > 0 && bitsPerSample == 16;
        return ready ? 0 : -1;
    }

    /** Returns the number of bytes written to out, or -1 when not initialized. */
    public int c(int length, byte[] in, byte[] out) {
        if (!ready || in == null || out == null) {
            return -1;
        }
        int n = Math.min(length, Math.min(in.length, out.length));
        System.arraycopy(in, 0, out, 0, n);
        return n;
    }
}
