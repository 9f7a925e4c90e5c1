/*
 * Describes one HTTP call (method, URL, headers, body, GET query parameters, per-request timeouts,
 * a certificate stream and a cancel tag) and turns it into an OkHttp Request on demand.
 * HttpRequestBuilder collects the values, and its post, get and head methods set the method and
 * body together through setMethodAndBody. build() then copies the values into an HttpRequest.
 * HttpClient calls toOkRequest on every send, passing extra headers, and reads hasCustomConfig,
 * the timeouts and the stream to decide whether a dedicated client is needed. newBuilder turns a
 * request back into a builder, which is how a request is changed after it is built.
 */
package net.jalvovia.client;

import com.talvetra.http.exception.BusinessException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device5.context.AppContext;
import net.jalvovia.MultipartPart;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpRequest {

    @NonNull private String method;
    @NonNull private HttpUrl url;
    /**
     * Copied from the builder at construction, so later builder edits do not change this request.
     */
    @NonNull private Map<String, String> headers = new HashMap<>();

    /**
     * Used only when the method is GET, in which case toOkRequest appends the entries to the URL.
     */
    @Nullable private Map<String, String> queryParams;
    private RequestBody body;
    @Nullable private Object tag;
    /**
     * Milliseconds. Zero or less keeps the client's value.
     */
    private long writeTimeout;
    private long readTimeout;
    private long connectTimeout;
    /**
     * Certificate source. When it is set, HttpClient builds a per-request TLS setup from it.
     */
    private InputStream inputStream;

    private HttpRequest(HttpRequest.HttpRequestBuilder builder) {
        url = builder.url;
        writeTimeout = builder.writeTimeout;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        inputStream = builder.inputStream;
        queryParams = builder.queryParams;
        method = builder.method;
        body = builder.body;
        tag = builder.tag;
        headers.putAll(builder.headers);
    }

    /**
     * Uses addHeader, which appends, so a name present in both maps is sent twice rather than
     * replaced. In debug builds a null key makes checkParam throw; otherwise entries with a null
     * key or null value are skipped.
     */
    private void addHeaders(Request.Builder requestBuilder, Map<String, String> tmpHeaders) {
        if (tmpHeaders != null) {
            // Add headers
            Object value;
            for (String key : tmpHeaders.keySet()) {
                value = tmpHeaders.get(key);
                checkParam(key, value);
                if (value != null && key != null) {
                    requestBuilder.addHeader(key, (String) value);
                }
            }
        }
    }

    public Request toOkRequest(@Nullable Map<String, String> paramHeaders) {
        // Build request
        Object value;
        HttpUrl requestUrl = url;
        Request.Builder requestBuilder = new Request.Builder();
        if ("GET".equalsIgnoreCase(method) && queryParams != null) {

            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (String key : queryParams.keySet()) {
                value = queryParams.get(key);
                checkParam(key, value);
                // A null value is still added, which gives the parameter name with no = part.
                if (key != null) {
                    urlBuilder.addQueryParameter(key, (String) value);
                }
            }
            requestUrl = urlBuilder.build();
        }

        requestBuilder.url(requestUrl);

        // The tag travels on the OkHttp request, where HttpClient.cancelByTag finds it.
        requestBuilder.tag(tag);
        addHeaders(requestBuilder, paramHeaders);
        addHeaders(requestBuilder, headers);

        return requestBuilder.method(method, body).build();
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getHost() {
        return url.host();
    }

    public String getMethod() {
        return method;
    }

    /**
     * True when any per-request timeout is positive or a certificate stream is set. HttpClient
     * then builds a dedicated OkHttpClient in place of the shared one.
     */
    public boolean hasCustomConfig() {
        return writeTimeout > 0 || readTimeout > 0 || connectTimeout > 0 || inputStream != null;
    }

    public HttpRequest.HttpRequestBuilder newBuilder() {
        return new HttpRequest.HttpRequestBuilder(this);
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public String getEncodedPath() {
        return url.encodedPath();
    }

    public String getUrl() {
        return url.toString();
    }

    public Object getTag() {
        return tag;
    }

    public HttpUrl getHttpUrl() {
        return url;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    /**
     * Starts with method GET and no body. url must be set before build().
     */
    public static final class HttpRequestBuilder {

        private String method = "GET";
        private HttpUrl url;
        @NonNull private Map<String, String> headers = new HashMap<>();

        @Nullable private Map<String, String> queryParams;
        private RequestBody body;
        @Nullable private Object tag;
        private long writeTimeout;
        private long readTimeout;
        private long connectTimeout;
        private InputStream inputStream;

        public HttpRequestBuilder() {
        }

        /**
         * Headers are copied. The body, queryParams, tag and stream are shared with the source
         * request.
         */
        public HttpRequestBuilder(HttpRequest request) {
            url = request.getHttpUrl();
            method = request.getMethod();
            headers.putAll(request.headers);
            body = request.body;
            queryParams = request.queryParams;
            writeTimeout = request.getWriteTimeout();
            connectTimeout = request.getConnectTimeout();
            readTimeout = request.getReadTimeout();
            inputStream = request.inputStream;
            tag = request.tag;
        }

        /**
         * HttpUrl.get throws IllegalArgumentException on a string that is not a valid http or
         * https URL.
         */
        public HttpRequestBuilder url(String url) {
            return url(HttpUrl.get(url));
        }

        public HttpRequestBuilder url(HttpUrl url) {
            this.url = url;
            return this;
        }

        /**
         * Keeps method and body consistent using OkHttp's rules: GET and HEAD may not carry a
         * body, while methods such as POST and PUT must. Every builder method that sets a method
         * goes through here, so a later call replaces both values.
         */
        private HttpRequestBuilder setMethodAndBody(String method, @Nullable RequestBody body) {
            if (body != null && !okhttp3.internal.http.HttpMethod.permitsRequestBody(method)) {
                throw new IllegalArgumentException("method " + method + " must not have a request body.");
            } else if (body == null && okhttp3.internal.http.HttpMethod.requiresRequestBody(method)) {
                throw new IllegalArgumentException("method " + method + " must have a request body.");
            } else {
                this.method = method;
                this.body = body;
                return this;
            }
        }

        /**
         * Chooses the body shape from parts. Null gives a urlencoded form of params, and one raw
         * part gives that file or byte array as the whole body, ignoring params. Anything else
         * gives multipart/form-data with params first and then each part. An empty array with null
         * or empty params leaves the multipart body without parts, and MultipartBody.Builder.build
         * then throws.
         */
        public HttpRequestBuilder postParts(@Nullable MultipartPart[] parts, @Nullable Map<String, String> params) {
            if (parts == null) {
                return postForm(params);
            } else if (parts.length == 1 && (parts[0].isRawBody())) {
                if (parts[0].getFile() != null) {
                    return postFile(parts[0].getFile(), parts[0].getMediaType());
                }
                // A raw part without a file is sent from its bytes.
                return postBytesWithType(parts[0].getBytes(), parts[0].getMediaType());
            } else {
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);

                if (params != null) {
                    Object value;
                    for (String key : params.keySet()) {
                        value = params.get(key);
                        checkParam(key, value);
                        if (value != null && key != null) {
                            multipartBuilder.addFormDataPart(key, (String) value);
                        }
                    }
                }

                for (MultipartPart part : parts) {
                    if (part.getFile() != null) {
                        // MediaType.parse returns null for a malformed type, and the part is then
                        // sent without a Content-Type.
                        multipartBuilder.addFormDataPart(part.getName(), part.getFileName(), RequestBody.create(MediaType.parse(part.getMediaType()), part.getFile()));
                    } else {
                        multipartBuilder.addFormDataPart(part.getName(), part.getFileName(), RequestBody.create(MediaType.parse(part.getMediaType()), part.getBytes()));
                    }
                }

                return setMethodAndBody("POST", multipartBuilder.build());
            }
        }

        /**
         * A null part falls back to a plain form post of params.
         */
        public HttpRequestBuilder postPart(@Nullable MultipartPart part, @Nullable Map<String, String> params) {
            return postParts(part == null ? null : new MultipartPart[]{part}, params);
        }

        /**
         * Null params still produce a POST, with an empty form body.
         */
        public HttpRequestBuilder postForm(Map<String, String> params) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            Object value;
            if (params != null) {
                for (String key : params.keySet()) {
                    value = params.get(key);
                    checkParam(key, value);
                    if (value != null && key != null) {
                        formBuilder.add(key, (String) value);
                    }
                }
            }
            return setMethodAndBody("POST", formBuilder.build());
        }

        public HttpRequestBuilder postFile(@NonNull File file, String mediaType) {
            return setMethodAndBody("POST", RequestBody.create(MediaType.parse(mediaType), file));
        }

        public HttpRequestBuilder postBytesWithType(byte[] bytes, String mediaType) {
            return setMethodAndBody("POST", RequestBody.create(MediaType.parse(mediaType), bytes));
        }

        public HttpRequestBuilder postFile(@NonNull File file) {
            return postFile(file, "application/octet-stream");
        }

        /**
         * RequestBody.create encodes the string with the charset named in this media type.
         */
        public HttpRequestBuilder postJson(@NonNull String json) {
            return postString(json, "application/json;charset=utf-8");
        }

        public HttpRequestBuilder postString(@NonNull String content, String mediaType) {
            return setMethodAndBody("POST", RequestBody.create(MediaType.parse(mediaType), content));
        }

        public HttpRequestBuilder postBody(@NonNull RequestBody body) {
            return setMethodAndBody("POST", body);
        }

        public HttpRequestBuilder postBytes(byte[] bytes) {
            return postBytesWithType(bytes, "application/octet-stream");
        }

        public HttpRequestBuilder writeTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public HttpRequestBuilder connectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public HttpRequestBuilder readTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public HttpRequestBuilder inputStream(InputStream inputStream) {
            this.inputStream = inputStream;
            return this;
        }

        public HttpRequestBuilder addHeader(@NonNull String key, @NonNull String value) {
            headers.put(key, value);
            return this;
        }

        public HttpRequestBuilder removeHeader(String key) {
            headers.remove(key);
            return this;
        }

        public HttpRequestBuilder setHeaders(@Nullable Map<String, String> headers) {
            this.headers.clear();
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public HttpRequestBuilder tag(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        public HttpRequestBuilder get() {
            return setMethodAndBody("GET", null);
        }

        /**
         * url must already be set. The params map is kept by reference and is read only when
         * toOkRequest builds the URL.
         */
        public HttpRequestBuilder getWithParams(@Nullable Map<String, String> params) {
            if (url == null) {
                throw new RuntimeException("please set url first");
            }

            queryParams = params;
            return setMethodAndBody("GET", null);
        }

        public HttpRequestBuilder head() {
            return setMethodAndBody("HEAD", null);
        }

        /**
         * Fails if no url was given. The method is GET unless a setter changed it.
         */
        public HttpRequest build() {
            if (url == null) {
                throw new RuntimeException("please set url for your request");
            }

            return new HttpRequest(this);
        }
    }

    /**
     * Does nothing outside debug builds. In debug builds, a null key or a value that is not a
     * String throws BusinessException, while a null value passes.
     */
    private static void checkParam(String key, Object value) {
        if (AppContext.debug && (key == null
                || (value != null && !(value instanceof String)))) {
            // 查看post 表单参数值，如果不是 String 需要就进行类型转换，或者注释掉
            String message = "业务传参错误，请进行检查核对";
            throw new BusinessException(message);
        }
    }
}
