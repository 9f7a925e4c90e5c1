package com.talvetra.hdata;

import app.codec.DataDecoder;

public final class BuildConfig {

    public static final boolean   DEBUG                 = false;
    public static final String    BUILD_TYPE			= DataDecoder.decode(new byte[]{ });
    public static final String    LIBRARY_PACKAGE_NAME	= DataDecoder.decode(new byte[]{ });

    
}
