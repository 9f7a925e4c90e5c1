/*
 * Points an outgoing request at the host that ConfigManager returns for its URL, when that host is
 * non-empty and differs from the current one. An HTTPS request whose new host HostMatcher accepts
 * also gets the original host as a Host header and an input stream opened from a bundled
 * certificate asset. Any other redirected request changes only its URL.
 */
package app.http.referee;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import androidx.annotation.NonNull;

import app.referee.HostMatcher;
import app.referee.ConfigManager;
import net.jalvovia.client.HttpRequest;

import app.device5.context.AppContext;
import okhttp3.HttpUrl;

import java.io.InputStream;

public class RefereeRedirector {

    private static final String LOG_TAG = "NetHttp-Referee";

    public static HttpRequest applyReferee(@NonNull HttpRequest request) throws Exception {
        String originHost = request.getHttpUrl().host();
        String newHost = ConfigManager.getInstance().getRefereeHost(request.getUrl());
        if (!TextUtils.isEmpty(newHost) && !TextUtils.equals(newHost, originHost)) {
            MDLog.e(LOG_TAG, new StringBuilder("referee change request url")
                    .append(", newHost: ").append(newHost)
                    .append(" originUrl: ").append(request.getHttpUrl()).toString());
            HttpUrl url = request.getHttpUrl().newBuilder().host(newHost).build();
            if (HostMatcher.matches(newHost) && "https".equalsIgnoreCase(request.getHttpUrl().scheme())) {
                // Keep the original Host header and verify against the bundled root certificate
                InputStream sslCa = AppContext.getContext().getAssets().open("MomoRootCA.der");
                request = request.newBuilder().url(url).addHeader("Host", originHost).inputStream(sslCa).build();
            } else {
                request = request.newBuilder().url(url).build();
            }
        }
        // If no host is configured or it equals the original host, the request passed in is
        // returned unchanged.
        return request;
    }
}
