/*
 * Wraps one shared OkHttpClient and sends HttpRequest objects through it, either blocking with
 * send or in the background with enqueue. Both paths first check connectivity, then ask
 * MDDNSEntrance whether the URL host resolves. If it does not, RefereeRedirector rewrites the
 * request, and a failure of the rewritten request is reported to ConfigManager. A request with its
 * own timeouts or certificate stream gets a derived client from buildClient, while buildRequest
 * merges provider headers and fixed headers into the OkHttp request. Blocking sends turn any
 * status outside 200–299 into HttpResponseStatusErrorException, and HttpClientBuilder holds the
 * settings, seeded from an existing client by newBuilder.
 */
package net.jalvovia.client;

import com.talvetra.http.exception.HttpResponseStatusErrorException;
import com.talvetra.http.exception.NetworkUnavailableException;
import com.talvetra.mmdns.MDDNSEntrance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.lovesnail.R;
import app.device5.NetworkUtil;
import app.device5.StringUtils;
import app.device5.context.AppContext;
import net.jalvovia.defaults.DefaultDns;
import net.jalvovia.defaults.DefaultEventListener;
import app.http.referee.RefereeRedirector;
import app.referee.ConfigManager;
import app.net.SslUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    /**
     * 重定向注意问题
     * 网络库内部默认使用了followRedirects(true)。
     */

    public static boolean mockEnabled = false;
    /**
     * Read only in send, and only for a rewritten request: when mockEnabled is true and the
     * rewritten host is in this set, send fails before any network call. A null set disables the
     * check.
     */
    public static Set<String> mockHosts = null;

    /**
     * Keys looked up in a JSON error body by readErrorMessage. When both are present, the em value
     * wins because it is read second.
     */
    private static final String ERRMSG_KEY = "errmsg";
    private static final String EM_KEY = "em";

    /*请求共用的client实例*/
    @NonNull private final OkHttpClient okHttpClient;

    /* 以下字段用于创建client和newBuilder的配置继承 */
    @NonNull private final List<Interceptor> interceptors;
    /**
     * Holds the same list object the builder filled, while interceptors are copied into an
     * immutable list.
     */
    @NonNull private final List<EventListener> eventListeners;
    private final Dns dns;
    private final boolean retryOnConnectionFailure;
    private final boolean followRedirects;
    /**
     * Timeouts in milliseconds for the shared client. A request's own positive timeout overrides
     * the matching one in buildClient.
     */
    private final int connectTimeout;
    private final int writeTimeout;
    private final int readTimeout;
    @Nullable private final Map<String, String> headers;
    /**
     * Asked on every request, with the URL and method, for headers. buildRequest merges its map
     * with the fixed headers.
     */
    @Nullable private HeaderProvider headerProvider;
    @Nullable private EventListener.Factory eventListenerFactory;
    private final HostnameVerifier hostnameVerifier;
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;
    /* 以上字段用于创建client和newBuilder的配置继承 */

    private HttpClient(HttpClientBuilder clientBuilder) {
        // Copied into an immutable list, so interceptors added to the builder later do not reach
        // this client.
        this.interceptors = okhttp3.internal.Util.immutableList(clientBuilder.interceptors);
        this.eventListeners = clientBuilder.eventListeners;
        this.dns = clientBuilder.dns;
        this.retryOnConnectionFailure = clientBuilder.retryOnConnectionFailure;
        this.followRedirects = clientBuilder.followRedirects;
        this.connectTimeout = clientBuilder.connectTimeout;
        this.writeTimeout = clientBuilder.writeTimeout;
        this.readTimeout = clientBuilder.readTimeout;
        this.headers = clientBuilder.headers;
        this.headerProvider = clientBuilder.headerProvider;
        this.eventListenerFactory = clientBuilder.eventListenerFactory;
        this.hostnameVerifier = clientBuilder.hostnameVerifier;
        this.sslSocketFactory = clientBuilder.sslSocketFactory;
        this.trustManager = clientBuilder.trustManager;
        // addInterceptor rejects null, but the builder's list is public and can be filled
        // directly, so a null entry is caught here before OkHttp sees it.
        if (interceptors.contains(null)) {
            throw new IllegalStateException("Null interceptor: " + interceptors);
        }
        // All timeouts are passed as milliseconds, and OkHttp treats 0 as no timeout. The listener
        // list and the optional factory are combined into the single factory OkHttp accepts.
        OkHttpClient.Builder builder =
            new OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).readTimeout(readTimeout, TimeUnit.MILLISECONDS).writeTimeout(writeTimeout, TimeUnit.MILLISECONDS).retryOnConnectionFailure(retryOnConnectionFailure)
                .followRedirects(followRedirects).dns(dns).eventListenerFactory(new EventListeners.EventListenerFactory(eventListeners, eventListenerFactory));

        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

       // A verifier or socket factory replaces OkHttp's default only when it is non-null. The
       // socket factory is always paired with the builder's trust manager.
       if (hostnameVerifier != null) {
           builder.hostnameVerifier(hostnameVerifier);
       }

       if (sslSocketFactory != null) {
           builder.sslSocketFactory(sslSocketFactory, trustManager);
       }

        okHttpClient = builder.build();
    }

    /**
     * Provider headers come first, and the fixed headers are put on top of that map, so on the
     * same key the fixed value replaces the provider's. Example: provider {A:1} and fixed {A:2,
     * B:3} give {A:2, B:3}. The merged map reaches toOkRequest as extra headers, which are added
     * ahead of the request's own headers.
     */
    private Request buildRequest(HttpRequest re) {
        Map<String, String> headers = null;
        if (headerProvider != null) {
            headers = headerProvider.getHeaders(re.getHttpUrl().toString(), re.getMethod());
        }

        if (this.headers != null && this.headers.size() > 0) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.putAll(this.headers);
        }

        return re.toOkRequest(headers);
    }

    /**
     * Returns the shared client unless the request has a positive timeout or a certificate stream.
     * In that case it derives a new client with newBuilder, which keeps the shared connection pool
     * and dispatcher, so cancelByTag still reaches its calls.
     */
    private OkHttpClient buildClient(HttpRequest re) {
        if (re.hasCustomConfig()) {
            OkHttpClient.Builder builder = okHttpClient.newBuilder();
            // A zero or negative request timeout leaves the shared client's value in place.
            if (re.getConnectTimeout() > 0) {
                builder.connectTimeout(re.getConnectTimeout(), TimeUnit.MILLISECONDS);
            }

            if (re.getReadTimeout() > 0) {
                builder.readTimeout(re.getReadTimeout(), TimeUnit.MILLISECONDS);
            }

            if (re.getWriteTimeout() > 0) {
                builder.writeTimeout(re.getWriteTimeout(), TimeUnit.MILLISECONDS);
            }

            if (re.getInputStream() != null) {
                // SslUtils returns an array whose first element is the socket factory and whose
                // second is the trust manager, both built from the request's certificate stream.
                Object[] objects = SslUtils.createSslSocketFactoryAndTrust(re.getInputStream());
                builder.sslSocketFactory((SSLSocketFactory) objects[0], (X509TrustManager) objects[1]);
                // The certificate names the host of the kept Host header, not the address connected to.
                final String name = re.toOkRequest(null).header("Host");
                // Example: for a request to an IP address with Host header example.com, the
                // certificate is verified against example.com. With no Host header, the connected
                // hostname is used.
                builder.hostnameVerifier((h, session) -> okhttp3.internal.tls.OkHostnameVerifier.INSTANCE.verify(name != null ? name : h, session));
            }

            return builder.build();
        } else {
            return okHttpClient;
        }
    }

    /**
     * Runs the call on the calling thread. A 2xx response is returned with its body still open, so
     * the caller closes the HttpResponse. Any other status has its body read for a message and
     * throws, and with followRedirects off a 3xx lands in that branch too.
     */
    private HttpResponse execute(HttpRequest re) throws Exception {
        Response response = buildClient(re).newCall(buildRequest(re)).execute();
        int httpCode = response.code();
        if (httpCode < 200 || httpCode > 299) {
            String errMessage = readErrorMessage(response);
            //状态码不在 200~299 之间时抛出异常。
            throw new HttpResponseStatusErrorException(httpCode, errMessage);
        }

        return new HttpResponse(response);
    }

    /**
     * Reads the whole body as JSON, and a body that is not JSON or cannot be read leaves the
     * message empty. Example: {"errmsg":"a","em":"b"} yields b, while {"errmsg":""} or a
     * plain-text body yields the app's default_error_message string.
     */
    private String readErrorMessage(Response response) {
        String message = "";
        try {
            HttpResponse httpResponse = new HttpResponse(response);
            JSONObject jsonObject = new JSONObject(httpResponse.getBodyString());
            if (jsonObject.has(ERRMSG_KEY)) {
                message = jsonObject.optString(ERRMSG_KEY, "");
            }

            if (jsonObject.has(EM_KEY)) {
                message = jsonObject.optString(EM_KEY, "");
            }
        } catch (Throwable e) {
            // ignore
        }
        if (StringUtils.isEmpty(message)) {
            message = AppContext.getContext().getString(R.string.default_error_message);
        }

        return message;
    }

    /**
     * Compares the given tag with equals against the tag each HttpRequest put on its OkHttp
     * request. It checks both the waiting and the running calls of the shared dispatcher, and a
     * null tag is rejected.
     */
    public void cancelByTag(Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("tag must be non-null value");
        }

        // A queued call is cancelled before it starts, and a running call is cancelled in flight.
        // Either way, its send or enqueue sees an IOException.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Blocks until the response arrives. When NetworkUtil reports no network, it throws
     * NetworkUnavailableException before any call is made.
     */
    public HttpResponse send(HttpRequest re) throws Exception {
        if (!NetworkUtil.isNetworkAvailable()) {
            throw new NetworkUnavailableException();
        }

        String host = re.getHttpUrl().host();
        // A host that MDDNSEntrance cannot resolve is sent as the request RefereeRedirector
        // returns, in place of the original.
        if (!MDDNSEntrance.getInstance().isResolvable(host)) {
            HttpRequest redirectRequest = RefereeRedirector.applyReferee(re);
            try {
                // The mock check sits inside the try, so its exception is reported by the catch
                // like any other failure of the rewritten request.
                if (mockEnabled && mockHosts != null && mockHosts.contains(redirectRequest.getHost())) {
                    throw new RuntimeException(String.format("mock not support host:%s request", redirectRequest.getHost()));
                }

                return execute(redirectRequest);
            } catch (Exception e) {
                // 改写后的请求失败时上报其url
                ConfigManager.getInstance().reportFail(redirectRequest.getUrl());
                // After the report, the original exception reaches the caller unchanged, including
                // HttpResponseStatusErrorException.
                throw e;
            }
        }

        // Resolvable hosts take the plain path, with no failure reporting.
        return execute(re);
    }

    /**
     * Uses the same network check and rewrite as send, but the call runs on OkHttp's dispatcher
     * threads and results come back through callback, which may be null. There is no mock-host
     * check on this path. A failure is reported only when an IOException is delivered to
     * onFailure.
     */
    public void enqueue(final HttpRequest re, final Callback callback) throws Exception {
        if (!NetworkUtil.isNetworkAvailable()) {
            throw new NetworkUnavailableException();
        }

        String host = re.getHttpUrl().host();
        // 记录请求是否被改写
        final AtomicBoolean redirected = new AtomicBoolean(false);
        HttpRequest currentRequest = re;
        if (!MDDNSEntrance.getInstance().isResolvable(host)) {
            currentRequest = RefereeRedirector.applyReferee(currentRequest);
            redirected.set(true);
        }

        // The client is built from the rewritten request, so its certificate stream and timeouts
        // apply.
        OkHttpClient client = buildClient(currentRequest);
        if (callback != null) {
            // onStart runs on the caller's thread, before the call is queued.
            callback.onStart(currentRequest);
        }
        // The wrapper callback is created with the request actually sent. It forwards each result
        // to the caller's callback and adds failure reporting.
        client.newCall(buildRequest(currentRequest)).enqueue(new Callback(currentRequest) {
            @Override
            public void onFailure(HttpRequest re, IOException e) {
                if (callback != null) {
                    callback.onFailure(re, e);
                }

                // redirected is read inside the callback, which may run on another thread. Only a
                // rewritten request reports its URL, and it does so after the caller's onFailure
                // has run.
                if (redirected.get() && re != null) {
                    ConfigManager.getInstance().reportFail(re.getUrl());
                }
            }

            @Override
            public void onResponse(HttpRequest re, HttpResponse response) throws IOException {
                if (callback != null) {
                    callback.onResponse(re, response);
                }
            }
        });
    }

    /**
     * Starts a builder seeded with this client's settings, so a variant can change a few of them
     * and build a separate OkHttpClient.
     */
    public HttpClientBuilder newBuilder() {
        return new HttpClientBuilder(this);
    }

    /**
     * Fields are public, so callers may set them directly as well as through the chained setters.
     * The setters add null checks for interceptors, listeners, the listener factory, dns and the
     * verifier.
     */
    public static final class HttpClientBuilder {

        public final List<Interceptor> interceptors = new ArrayList<>();
        public List<EventListener> eventListeners = new ArrayList<>(1);
        public Dns dns;
        public boolean retryOnConnectionFailure;
        public boolean followRedirects;
        public int connectTimeout;
        public int writeTimeout;
        public int readTimeout;
        @Nullable private Map<String, String> headers;
        @Nullable private HeaderProvider headerProvider;
        public EventListener.Factory eventListenerFactory;
        public HostnameVerifier hostnameVerifier;
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;

        /**
         * Defaults are DefaultDns, retry on connection failure on, redirects on, a 5000 ms connect
         * timeout, 10000 ms read and write timeouts, and one DefaultEventListener already in the
         * list.
         */
        public HttpClientBuilder() {
            dns = new DefaultDns();
            retryOnConnectionFailure = true;
            followRedirects = true;
            connectTimeout = 5000;
            writeTimeout = 10000;
            readTimeout = 10000;
            eventListeners.add(new DefaultEventListener());
        }

        /**
         * Copies an existing client's settings in place of the defaults, so DefaultEventListener
         * is not added a second time. The interceptor and listener lists are copied, while the
         * headers map and the other objects are shared by reference.
         */
        public HttpClientBuilder(HttpClient client) {
            interceptors.addAll(client.interceptors);
            eventListeners.addAll(client.eventListeners);
            eventListenerFactory = client.eventListenerFactory;
            dns = client.dns;
            retryOnConnectionFailure = client.retryOnConnectionFailure;
            followRedirects = client.followRedirects;
            connectTimeout = client.connectTimeout;
            writeTimeout = client.writeTimeout;
            readTimeout = client.readTimeout;
            headers = client.headers;
            hostnameVerifier = client.hostnameVerifier;
            headerProvider = client.headerProvider;
            sslSocketFactory = client.sslSocketFactory;
            trustManager = client.trustManager;
        }

        /**
         * Replaces the fixed headers map, which is kept by reference and sent on every request.
         * Its values override provider headers with the same name.
         */
        public HttpClientBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public HttpClientBuilder addInterceptor(Interceptor interceptor) {
            if (interceptor == null) {
                throw new IllegalArgumentException("interceptor == null");
            }

            interceptors.add(interceptor);
            return this;
        }

        /**
         * Listeners accumulate alongside the default listener rather than replacing it.
         */
        public HttpClientBuilder addEventListener(EventListener eventListener) {
            this.eventListeners.add(Objects.requireNonNull(eventListener, "addEventListener == null"));
            return this;
        }

        public HttpClientBuilder eventListenerFactory(EventListener.Factory eventListenerFactory) {
            this.eventListenerFactory = Objects.requireNonNull(eventListenerFactory, "addEventListener == null");
            return this;
        }

        /**
         * Timeout values are milliseconds. OkHttp rejects a negative value when build() runs and
         * treats 0 as no timeout.
         */
        public HttpClientBuilder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public HttpClientBuilder writeTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public HttpClientBuilder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public HttpClientBuilder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public HttpClientBuilder dns(Dns dns) {
            this.dns = Objects.requireNonNull(dns, "dns == null");
            return this;
        }

        /**
         * Null removes the provider, and buildRequest then sends only the fixed and per-request
         * headers.
         */
        public HttpClientBuilder headerProvider(HeaderProvider headerProvider) {
            this.headerProvider = headerProvider;
            return this;
        }

        @Deprecated
        public HttpClientBuilder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = Objects.requireNonNull(hostnameVerifier,
                "hostnameVerifier == null");
            return this;
        }

        public HttpClientBuilder followRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        /**
         * A null factory leaves OkHttp's default TLS setup in place. A non-null factory is used
         * together with the given trust manager.
         */
        @Deprecated
        public HttpClientBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }

}
