/*
 * Stand-in for com.talvetra.momo.brotlij.Brotli, the JNI brotli decoder, which is not available.
 * It cannot decode: decompress throws BrotliException, the error its callers handle (and retry).
 */
package com.talvetra.momo.brotlij;

import com.talvetra.momo.brotlij.exception.BrotliException;

public class Brotli {
    public static byte[] decompress(byte[] data) throws BrotliException {
        throw new BrotliException("brotli decoder not available");
    }
}
