/*
 * Callback contract for web view page events: the start and finish of a load, load and SSL errors,
 * progress changes, exceptions, and disposal.
 */
package app.webview.log;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebViewCallback {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(String url, int errorCode, String description, String failingUrl);

    void onReceivedSslError(String url, SslErrorHandler handler, SslError error);

    void onProgressChanged(WebView view, int progress);

    void onException(String url, Exception exception);

    void dispose();
}
