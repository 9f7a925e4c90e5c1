package com.talvetra.justice;

/** Pixel layout of raw image bytes handed to the engine; the index is what the engine is passed. */
public enum PixelFormatType {
    RGBA(0),
    BGRA(1),
    RGB(2),
    BGR(3),
    GRAY(4),
    NV21(5),
    NV12(6);

    private final int index;

    PixelFormatType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
