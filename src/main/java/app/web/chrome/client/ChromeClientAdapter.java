/*
 * Abstract base with empty or default bodies for page-loading and WebChromeClient-style callbacks,
 * so a subclass overrides only the hooks it needs. By default every boolean hook returns false and
 * every response hook returns null, which leaves each event to WebView's normal handling. Nothing
 * here touches the view or its pages.
 */
package app.web.chrome.client;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Declared abstract even though every method has a body, so it serves only as a base for
 * overriding.
 */
public abstract class ChromeClientAdapter {

    /**
     * 为应用提供一个钩子，用于在执行该页面加载之前更新特定的URL。如果返回true，则主机应用程序会负责加载URL，如果返回false，WebView会加载当前的URL
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The default false lets WebView load every URL itself.
        return false;
    }

    /**
     * 拦截url请求，返回null表示不拦截
     */
    public WebResourceResponse interceptRequestUrl(WebView view, String url) {
        // Kept apart from interceptRequest so that whole-URL checks and subresource replacement
        // can be overridden separately.
        return null;
    }

    /**
     * 为应用程序提供一个钩子，以便替换页面加载的子资源(例如，图像、css、Script等)。如果应用程序想要替换内容，则返回一个新的响应，如果返回null，则从服务器获取正常内容。
     */
    public WebResourceResponse interceptRequest(WebView view, String url) {
        return null;
    }

    /**
     * 通知应用程序页面已经开始加载。
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /**
     * 通知应用程序页面已完成加载
     */
    public void onPageFinished(WebView view, String url) {
    }

    /**
     * 报告一个main-frame错误
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * 通知应用加载资源时发生SSL错误，可通过handler决定继续或取消请求。
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
    }

    /**
     * 告诉客户端render进程已经崩溃了。
     */
    public void onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    }

    /**
     * 收到网页的当前进度估计值。
     */
    public void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * 接收到更新图标的通知。
     */
    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    /**
     * 接收到更新标题的通知。
     */
    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * 通知主机应用有关从当前页面接收的JavaScript警报。
     * 返回true表示由主机应用程序负责显示对话框并处理result，返回false则使用默认处理。
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // An override that returns true must itself call confirm() or cancel() on result, as the
        // WebView API requires; otherwise the page stays blocked.
        return false;
    }

    /**
     * 通知主机应用程序当前页面收到的JavaScript确认框。
     * 返回true表示由主机应用程序负责显示对话框并处理result，返回false则使用默认处理。
     */
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /**
     * 通知主机应用有关当前页面收到的JavaScript提示框。
     * 返回true表示由主机应用程序负责显示对话框并处理result，返回false则使用默认处理。
     */
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        // When returning true, an override must answer result with confirm(String) or cancel().
        return false;
    }

    /**
     * 为客户端Console信息处理提供自定义方法，例如记录控制台信息等。默认返回false。
     */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

}
