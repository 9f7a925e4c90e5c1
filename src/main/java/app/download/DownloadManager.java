/*
 * A process-wide singleton with two parts: an OkHttp client whose timeouts come from
 * HttpRangeClient, and a map of task states keyed by cache entry key.
 */
package app.download;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.cache2.CacheEntry;
import app.download.util.HttpRangeClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The downloader's HTTP client and its task states. */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public final HttpClient httpClient = new HttpClient();
    public final TaskManager taskManager = new TaskManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public static class HttpClient {
        private final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpRangeClient.timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(HttpRangeClient.readTimeoutMs, TimeUnit.MILLISECONDS).build();

        /** A GET with these headers; followRedirects decides whether redirects are followed. */
        public Response request(String url, Map<String, String> headers, boolean followRedirects) throws IOException {
            Request.Builder builder = new Request.Builder().url(url);
            // header() replaces any earlier value of the same name, so each map entry yields
            // exactly one header.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            // newBuilder() shares the base client's connection pool and timeouts and only
            // overrides redirect handling; execute() is synchronous and blocks the calling thread
            // until the response arrives or a timeout throws.
            return client.newBuilder().followRedirects(followRedirects).build().newCall(builder.build()).execute();
        }
    }

    /** State (waiting, running, none) of each download task. */
    public static class TaskManager {
        private final Map<String, Integer> states = new ConcurrentHashMap<>();

        public void setTaskState(CacheEntry entry, int state) {
            // The ConcurrentHashMap lets download threads update states without extra locking; a
            // later state for the same key replaces the earlier one.
            states.put(entry.key, state);
        }
    }
}
