/*
 * Interceptor that re-runs the request whenever proceeding throws IOException. It allows up to
 * maxRetries extra attempts, then rethrows the last failure.
 */
package app.http.retry;

import com.galravan.mdlog.MDLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private int maxRetries;

    public RetryInterceptor(int maxRetries) {
        if (maxRetries < 1) {
            throw new RuntimeException("retry count is not allowed to be less than 1");
        }
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        int retryCount = 0;
        while (retryCount <= maxRetries) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                // With maxRetries 2, failures at counts 0 and 1 increment and retry, and a third
                // failure at count 2 rethrows, so there are three attempts in all.
                if (retryCount >= maxRetries) {
                    throw e;
                }
                retryCount++;
                MDLog.e("NetHttp", "http request fail, then retry [%d]", retryCount);
            }
        }
        return chain.proceed(chain.request());
    }
}
