/*
 * Stand-in for com.mm.rifle.Rifle, a vendor crash/exception reporting SDK (not served by a public
 * registry). reportException logs the exception locally instead of sending it anywhere.
 */
package com.mm.rifle;

import android.util.Log;

public final class Rifle {
    private Rifle() {
    }

    public static void reportException(Throwable throwable) {
        Log.w("Rifle", "reported exception", throwable);
    }
}
