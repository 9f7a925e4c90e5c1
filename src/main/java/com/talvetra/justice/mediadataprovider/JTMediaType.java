package com.talvetra.justice.mediadataprovider;

/** Kind of media a JTMediaDataProvider serves frames of. */
public enum JTMediaType {
    IMAGE,
    GIF,
    VIDEO
}
