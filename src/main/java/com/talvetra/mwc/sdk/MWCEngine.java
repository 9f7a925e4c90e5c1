package com.talvetra.mwc.sdk;

import android.content.Context;

import app.device5.context.AppContext;

/**
 * The mini-app script engine's entry: the application context its modules read assets and
 * resources through, and the kinds of script an offline package may carry.
 */
public final class MWCEngine {
    /** How a package's script file is stored: plain text, or encrypted for the engine. */
    public enum CodeType {
        PLAIN,
        ENCRYPTED
    }

    private MWCEngine() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
