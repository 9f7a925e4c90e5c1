/*
 * Wraps an OkHttp Response and exposes its status, headers and body through plain getters. All
 * body getters read the one underlying body, and close() releases the response, logging a failure
 * rather than throwing it.
 */
package net.jalvovia.client;

import com.galravan.mdlog.MDLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpResponse implements Closeable {

    @NonNull private Response response;

    public HttpResponse(@NonNull Response response) {
        this.response = response;
    }

    /**
     * Throws NullPointerException when the response has no body. The stream stays open until it or
     * this response is closed.
     */
    public InputStream getBodyStream() {
        ResponseBody body = response.body();
        Objects.requireNonNull(body);
        return body.byteStream();
    }

    /**
     * Reads the whole body into memory. The body can be read only once, so a later call to any
     * body getter fails.
     */
    public byte[] getBodyBytes() throws IOException {
        ResponseBody body = response.body();
        Objects.requireNonNull(body);
        return body.bytes();
    }

    public int getCode() {
        return response.code();
    }

    @Override
    public void close() {
        try {
            response.close();
        } catch (Exception e) {
            MDLog.printErrStackTrace("CoreHttp", e);
        }
    }

    /**
     * Returns -1 both when there is no body and when the body's length is unknown.
     */
    public long getContentLength() {
        return response.body() != null ? response.body().contentLength() : -1L;
    }

    @Nullable
    public String getContentType() {
        return response.body() != null && response.body().contentType() != null ? response.body()
            .contentType()
            .toString() : null;
    }

    @Deprecated
    public Response getRawResponse() {
        return response;
    }

    @Nullable
    public String header(String name) {
        return response.header(name);
    }

    @Nullable
    public String header(String name, @Nullable String defaultValue) {
        return response.header(name, defaultValue);
    }

    public List<String> headers(String name) {
        return response.headers(name);
    }

    public Map<String, List<String>> getHeaders() {
        return response.headers().toMultimap();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public boolean isRedirect() {
        return response.isRedirect();
    }

    public String getMessage() {
        return response.message();
    }

    /**
     * Taken from the response's request, which after followed redirects holds the final URL, not
     * necessarily the one sent.
     */
    public String getRequestUrl() {
        return response.request().url().toString();
    }

    /**
     * Decodes with the charset from Content-Type, or UTF-8 if none is given.
     * HttpClient.readErrorMessage reads error bodies through this.
     */
    public String getBodyString() throws IOException {
        ResponseBody body = response.body();

        Objects.requireNonNull(body);
        return body.string();
    }

    public String getMethod() {
        return response.request().method();
    }
}
