package app.ui.scheduler;

import android.os.Handler;
import android.os.Looper;

import app.exposure.TaskScheduler;
import kotlin.jvm.functions.Function0;

/** Runs the queued show/hide tasks one after the other on the main thread, in the order given. */
public class DefaultTaskScheduler implements TaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void scheduleEnter(Function0<?> task) {
        handler.post(task::invoke);
    }

    @Override
    public void scheduleExit(Function0<?> task) {
        handler.post(task::invoke);
    }
}
