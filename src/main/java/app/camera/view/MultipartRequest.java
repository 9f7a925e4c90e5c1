/*
 * HTTP request that sends a prebuilt multipart form body and hands the decoded text reply to a
 * listener. multipartBody must be set before the body or content type is read, since both
 * dereference it. The reply is decoded with the charset named in its headers, falling back to
 * ISO-8859-1. cancel drops both listeners, so a later delivery is ignored.
 */
package app.camera.view;

import com.megvii.lv5.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class MultipartRequest extends HttpRequest {
    public MultipartFormData multipartBody;
    public Response.Listener<String> listener;

    public MultipartRequest(String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, str, errorListener);
        new HashMap<>();
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        // The boundary is read from the same MultipartFormData whose stream holds the parts, so
        // header and body agree.
        String contentType = "multipart/form-data; boundary=" + this.multipartBody.boundary;
        String header = HttpUtils.formatHeader("Content-Type", "Name");
        return contentType;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            MultipartFormData multipartBody = this.multipartBody;
            // Appends the closing delimiter to the shared stream, for example "--abc--\r\n" for
            // boundary abc, then copies out the whole stream. A write failure is swallowed and
            // yields whatever bytes were copied so far.
            String end = "--" + multipartBody.boundary + "--\r\n";
            multipartBody.bodyStream.write(end.getBytes());
            byteArrayOutputStream.write(multipartBody.bodyStream.toByteArray());
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public Response<String> parseResponse(NetworkResponse networkResponse) {
        String str;
        try {
            str = new String(networkResponse.data, HttpUtils.parseCharset(networkResponse.headers, "ISO-8859-1"));
        } catch (UnsupportedEncodingException unused) {
            // If the named charset is unsupported, the platform default charset is used instead.
            str = new String(networkResponse.data);
        }
        Cache.Entry entry = HttpUtils.parseCacheEntry(networkResponse);
        return new Response<>(str, entry);
    }

    @Override
    public void deliverResponse(Object obj) {
        Response.Listener<String> listener = this.listener;
        if (listener != null) {
            listener.onResponse((String) obj);
        }
    }

    @Override
    public void cancel() {
        // After cancel, deliverResponse finds a null listener and skips delivery.
        this.errorListener = null;
        this.listener = null;
    }
}
