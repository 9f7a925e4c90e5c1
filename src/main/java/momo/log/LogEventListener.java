/*
 * Adds a per-item log callback, marked for worker threads, to the lifecycle callbacks.
 */
package momo.log;

import androidx.annotation.NonNull;

import androidx.annotation.WorkerThread;

public interface LogEventListener extends LogLifecycleListener {

    @WorkerThread
    void onLogEvent(@NonNull LogItem logItem);
}
