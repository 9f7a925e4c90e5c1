package app.log.storage;

import com.talvetra.momo.util.jni.Coded;

import java.nio.charset.StandardCharsets;

import okhttp3.Request;

/** Stamps a request with its time and a signature of method, URL and time (the native signing key). */
public class RequestSigner {
    public static Request sign(Request request, Request.Builder builder, String time) {
        String text = request.method() + '\n' + request.url() + '\n' + time;
        builder.header("X-Timestamp", time)
                .header("X-Sign", Coded.getInstance().sign(text.getBytes(StandardCharsets.UTF_8), Coded.getInstance().getKey(1, 2)));
        return builder.build();
    }
}
