package app.lib.task.thread.api;

import java.util.concurrent.Executor;

/**
 * A background pool; runs tasks itself and hands out the underlying executor (for Rx Schedulers).
 */
public interface ThreadExecutor extends Executor {
    Executor getExecutor();
}
