package net.jalvovia.defaults;

import com.galravan.mdlog.MDLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/** The client's default listener: logs failed calls. */
public class DefaultEventListener extends EventListener {
    @Override
    public void callFailed(Call call, IOException ioe) {
        MDLog.e("CoreHttp", "call failed: %s %s", call.request().url(), ioe);
    }
}
