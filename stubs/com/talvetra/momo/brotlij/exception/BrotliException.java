/* Stand-in for the exception of the JNI brotli decoder (com.talvetra.momo.brotlij), which is not available. */
package com.talvetra.momo.brotlij.exception;

public class BrotliException extends Exception {
    public BrotliException(String message) {
        super(message);
    }
}
