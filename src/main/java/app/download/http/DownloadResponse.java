package app.download.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/** One answer of a (range) download: status, the range it holds and its body. */
public class DownloadResponse implements Closeable {
    private final Response response;

    public DownloadResponse(Response response) {
        this.response = response;
    }

    public int getCode() {
        return response.code();
    }

    /** "bytes start-end/total" of a partial answer, or null. */
    public String getContentRange() {
        return response.header("Content-Range");
    }

    public long getContentLength() {
        return response.body().contentLength();
    }

    public InputStream getInputStream() {
        return response.body().byteStream();
    }

    @Override
    public void close() throws IOException {
        response.close();
    }
}
