/*
 * Log service contract that joins record lookup and removal from LogStore and start/stop from
 * Lifecycle2 with task posting, event listeners, tags, a scene id, trace events and records,
 * per-key event lists, a size count and opening a web page with callbacks.
 */
package k.a.a.log;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.util.List;

import app.offline.JsCallback;
import mk.web.kit.core.monitor.trace.TraceEvent;
import mk.web.kit.core.monitor.trace.TraceRecord;

public interface LogService extends LogStore, Lifecycle2 {
    public void postTask(Runnable runnable);

    public void addEventListener(LogEvent eventListener);

    public void setTag(String name, String value);

    public void setScene(String id);

    public void recordTrace(TraceEvent event);

    public void addRecord(TraceRecord record);

    public List<LogEvent> getEvents(String key);

    public void putEvents(String key, List<LogEvent> events);

    public int getSize();
    /**
     * 打开webview
     */
    public void  openWebPage(String url, String key, MKWebView.WebViewCallback mkWebViewCallback, JsCallback jsCallBack);

}
