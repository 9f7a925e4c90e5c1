// Stand-in for the Photon IM SDK's per-app HTTP settings (com.galravan.photon.im, not served by any
// registry): an OkHttp event listener that counts the calls made for the app id and their failures.
package com.galravan.photon.im.net;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.EventListener;

public class AppClientSettings extends EventListener {
    public final String appId;
    public final AtomicInteger calls = new AtomicInteger();
    public final AtomicInteger failures = new AtomicInteger();

    public AppClientSettings(String appId) {
        this.appId = appId;
    }

    @Override
    public void callStart(Call call) {
        calls.incrementAndGet();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        failures.incrementAndGet();
    }
}
