/*
 * WebViewClient that, when interception is enabled, lets WebResourceInterceptor answer resource
 * requests and otherwise keeps the default behavior. It also handles renderer crashes by
 * discarding the affected WebView.
 */
package app.net.dns;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MmdnsWebViewClient extends WebViewClient {

    // webView是否拦截请求
    private boolean interceptEnabled = false;
    private WebView webView;

    public MmdnsWebViewClient(boolean interceptEnabled){
        this.interceptEnabled = interceptEnabled;
    }

    public MmdnsWebViewClient(boolean interceptEnabled, WebView webView){
        this.interceptEnabled = interceptEnabled;
        this.webView = webView;
    }

    /**
     * post carries a request body for WebResourceInterceptor. A null result from the interceptor
     * falls through to the superclass, whose default lets the WebView load the request itself.
     */
    public WebResourceResponse interceptRequest(WebView view, WebResourceRequest request,byte[] post){
        if (interceptEnabled) {
            WebResourceResponse response = WebResourceInterceptor.intercept(post, view, request);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The platform callback supplies no request body, so null is passed as post.
        return interceptRequest(view, request,null);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The WebView passed to the constructor, or else the one whose renderer died, is torn
        // down; it is first removed from its ViewGroup when attached to one.
        if (webView == null) {
            webView = view;
        }
        if (webView != null) {
            ViewParent viewParent = webView.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        // Returning true tells the system the crash was handled, so the app process keeps running;
        // the destroyed WebView must not be used again.
        return true;
    }
}
