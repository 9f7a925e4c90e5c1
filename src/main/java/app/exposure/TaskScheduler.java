package app.exposure;

import kotlin.jvm.functions.Function0;

/** Runs an item's show and hide callbacks in the order they were asked for. */
public interface TaskScheduler {
    void scheduleEnter(Function0<?> task);

    void scheduleExit(Function0<?> task);
}
