/*
 * Keeps static state that the request cipher shares across the process: the app context, the
 * HttpClient that supplies keys and app settings, and an optional error listener. init replaces
 * the context and the provider together. isEnabled asks whichever provider is current, so calls
 * made before init see the DefaultHttpClient. Errors go to a stack-trace logger, and logDebug
 * forwards only when a listener is set.
 */
package net.lorrivel;

import android.content.Context;

import com.galravan.mdlog.MDLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvovia.DefaultHttpClient;
import net.jalvovia.ErrorListener;
import net.jalvovia.HttpClient;

public class CipherManager {
    public static Context appContext;
    @Nullable
    public static ErrorListener logListener;
    @NonNull
    private static HttpClient provider = new DefaultHttpClient();// 提供app相关配置 例如：密钥、版本

    public static synchronized HttpClient getProvider() {
        return provider;
    }

    public static synchronized void setContext(Context context) {
        appContext = context;
    }


    public static synchronized void init(Context context, HttpClient httpClient) {
        appContext = context;
        provider = httpClient;
    }


    public static boolean isEnabled() {
        return provider.isEnabled();
    }

    public static void logError(Throwable th) {
        MDLog.printErrStackTrace("momoenc", th);
    }


    public static void logDebug(String url, String info, Exception e) {
        // The field is read once into a local, so a concurrent setLogListener(null) between the
        // null check and the call cannot leave a null to dereference.
        ErrorListener errorListener = CipherManager.logListener;
        if (errorListener != null) {
            errorListener.onError(url, info, e);
        }
    }


    public static void setLogListener(@Nullable ErrorListener errorListener) {
        CipherManager.logListener = errorListener;
    }
}
