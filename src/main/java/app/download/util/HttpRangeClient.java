/*
 * Sends requests through the download manager's shared HTTP client with a Range header, so a
 * download can resume from a byte offset. It retries up to retryCount times and returns null when
 * every attempt fails. retryCount is a mutable static shared by all callers. setTaskState only
 * forwards a state code, such as the constants here, to the manager's task manager.
 */
package app.download.util;

import com.talvetra.mmutil.log.Log4Android;

import app.download.DownloadManager;
import app.cache2.CacheEntry;
import app.download.http.DownloadResponse;
import app.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HttpRangeClient {

    public static int retryCount = 2;
    public static int timeoutMs = 8 * 1000;
    public static int readTimeoutMs = 30 * 1000;
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_NONE = 0;

    /**
     * 添加http头
     */
    private static Map<String, String> buildRangeHeader(long txtSize, long txtContentLength) {
        Map<String, String> headers = new HashMap<String, String>();
        // A negative start sends no Range header. Start 100 with no positive end gives the open
        // range bytes=100-, and a positive end is appended after the built prefix.
        if (txtSize >= 0) {
            if (txtContentLength > 0) {
                StringBuilder bytes = StringUtil.newBuilder(StringUtil.buildString("bytes=", txtSize, "-"));
                headers.put("RANGE", bytes.append(txtContentLength).toString());
            } else {
                headers.put("RANGE", "bytes=" + txtSize + "-");
            }
        }
        return headers;
    }

    public static void setTaskState(CacheEntry cacheEntry, int state) {
        DownloadManager.getInstance().taskManager.setTaskState(cacheEntry, state);
    }

    /**
     * 从指定位置下载文件
     */
    public static DownloadResponse requestRange(String url, long txtSize, long txtContentLength) {
        Objects.requireNonNull(url, "parameter url is null!");
        DownloadResponse dowResp = null;
        // The loop stops at the first successful response. With retryCount 2 there are at most two
        // attempts; with 0 there are none, so null is returned.
        for (int i = 0; i < retryCount && null == dowResp; i++) {
            try {
                dowResp = null;
                Map<String, String> rangeHeaders = buildRangeHeader(txtSize, txtContentLength);
                // A failure here is swallowed without logging, which leaves the response null for
                // the next attempt.
                dowResp = new DownloadResponse(DownloadManager.getInstance().httpClient.request(url, rangeHeaders, false));
            } catch (Exception e) {
            }
        }
        return dowResp;
    }

    public static DownloadResponse requestRangeWithOption(String url, long txtSize, long txtContentLength, boolean option) {
        Objects.requireNonNull(url, "parameter url is null!");
        DownloadResponse dowResp = null;
        for (int i = 0; i < retryCount && null == dowResp; i++) {
            try {
                Map<String, String> rangeHeaders = buildRangeHeader(txtSize, txtContentLength);
                dowResp = new DownloadResponse(
                        DownloadManager.getInstance().httpClient.request(url, rangeHeaders, option));
            } catch (Exception e) {
                // Unlike requestRange, this method logs each failure and passes the option flag to
                // the client, where requestRange always passes false.
                Log4Android.getInstance().error(e);
                dowResp = null;
            }
        }
        return dowResp;
    }
}
