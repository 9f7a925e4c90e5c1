/*
 * Supplies the TLS settings for outgoing connections: one shared StrictHostnameVerifier, and an
 * SSLSocketFactory built on each call from a BKS keystore in the app assets. The keystore path is
 * prefixed with the brand string that GrsApp returns.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import app.network.security.client.socket.ssl.PinnedSocketFactory;
import app.network.security.client.socket.ssl.PinnedTrustManager;
import app.network.security.client.socket.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class a_2 {
    /**
     * Created once when the class loads and returned by every call to a(), so all callers share
     * one verifier instance.
     */
    private static final HostnameVerifier a = new StrictHostnameVerifier();

    public static HostnameVerifier a() {
        return a;
    }

    public static SSLSocketFactory a(Context context) {
        try {
            // Each call opens the asset again and builds a new trust manager and factory; nothing
            // is cached here.
            InputStream bksFile =
                    context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            PinnedTrustManager sslSksCfg = new PinnedTrustManager(bksFile, "");
            return new PinnedSocketFactory(sslSksCfg);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any failure to open the asset or set up the trust manager is rethrown as an
            // unchecked AssertionError, so callers never receive a null factory.
            throw new AssertionError(e);
        }
    }
}
