package app.http.retry;

import com.galravan.mdlog.MDLog;

import java.io.IOException;

import v.a0;
import v.j0;

public class RetryInterceptor implements a0 {

    private int maxRetries;

    public RetryInterceptor(int maxRetries) {
        if (maxRetries < 1) {
            throw new RuntimeException("retry count is not allowed to be less than 1");
        }
        this.maxRetries = maxRetries;
    }

    @Override
    public j0 intercept(a0.a_2 chain) throws IOException {
        int retryCount = 0;
        // Makes up to maxRetries + 1 calls. For example, maxRetries 2 allows three attempts, and
        // the third IOException is rethrown.
        while (retryCount <= maxRetries) {
            try {
                return chain.h(chain.request());
            } catch (IOException e) {
                if (retryCount >= maxRetries) {
                    throw e;
                }
                retryCount++;
                MDLog.e("NetHttp", "http request fail, then retry [%d]", retryCount);
            }
        }
        return chain.h(chain.request());
    }
}
