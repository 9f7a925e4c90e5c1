package com.galravan.photon.push;

import com.galravan.photon.push.msg.MoMessage;

import app.push.PushListener;

/**
 * Stand-in for the IM SDK's push client (com.galravan.photon.push, served by no registry). The app
 * hands it its listener; each push message that reaches the client is handed to that listener on the
 * thread it arrived on. There is no push channel here: messages arrive only through receive().
 */
public final class PushClient {
    private static volatile PushListener listener;

    private PushClient() {
    }

    public static void setPushListener(PushListener l) {
        listener = l;
    }

    /** A push message arrived: the listener gets it (dropped while none is set, as before the app starts push). */
    public static void receive(MoMessage msg) {
        PushListener l = listener;
        if (l != null) l.onMessage(msg);
    }
}
