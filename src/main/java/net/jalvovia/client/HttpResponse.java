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

import v.j0;
import v.k0;

/**
 * Wraps one response. The body getters throw NullPointerException when the response has no body.
 */
public final class HttpResponse implements Closeable {

    @NonNull private j0 response;

    public HttpResponse(@NonNull j0 response) {
        this.response = response;
    }

    public InputStream getBodyStream() {
        k0 body = response.a();
        Objects.requireNonNull(body);
        return body.byteStream();
    }

    public byte[] getBodyBytes() throws IOException {
        k0 body = response.a();
        Objects.requireNonNull(body);
        return body.bytes();
    }

    public int getCode() {
        return response.e();
    }

    /**
     * Close failures are logged under "CoreHttp" and not rethrown, so callers need no try block
     * for close.
     */
    @Override
    public void close() {
        try {
            response.close();
        } catch (Exception e) {
            MDLog.printErrStackTrace("CoreHttp", e);
        }
    }

    /**
     * Returns -1 when there is no body, so callers can tell it apart from an empty body of length
     * 0.
     */
    public long getContentLength() {
        return response.a() != null ? response.a().contentLength() : -1L;
    }

    @Nullable
    public String getContentType() {
        // Returns null when there is no body or no content type.
        return response.a() != null && response.a().contentType() != null ? response.a()
            .contentType()
            .toString() : null;
    }

    @Deprecated
    public j0 getRawResponse() {
        return response;
    }

    @Nullable
    public String header(String name) {
        return response.g(name);
    }

    @Nullable
    public String header(String name, @Nullable String defaultValue) {
        return response.h(name, defaultValue);
    }

    public List<String> headers(String name) {
        return response.j(name);
    }

    public Map<String, List<String>> getHeaders() {
        return response.k().n();
    }

    public boolean isSuccessful() {
        return response.l();
    }

    public boolean isRedirect() {
        return response.n();
    }

    public String getMessage() {
        return response.p();
    }

    public String getRequestUrl() {
        return response.x().toString();
    }

    public String getBodyString() throws IOException {
        k0 body = response.a();

        Objects.requireNonNull(body);
        return body.string();
    }

    public String getMethod() {
        return response.z().k().toString();
    }
}
