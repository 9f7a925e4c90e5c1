package com.talvetra.hdata.android;

import app.net.log.Logger;

public class Coded {
    static {
        try {
            System.loadLibrary("smses");
        } catch (Exception e) {
        	Logger.logError(e);
        }
    }

    public static native byte[] doCommand( byte[] data , int command );
}
