package momo.log;

import androidx.annotation.NonNull;

import f.b.e1;

/**
 * Adds per-item log events to the foreground and background callbacks.
 */
public interface LogEventListener extends LogLifecycleListener {

    @e1
    void onLogEvent(@NonNull LogItem logItem);
}
