package video.player.util.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executors of the player by priority: 1 = high, 2 = normal (config, cache checks),
 * 3 = low (player release).
 */
public final class TaskExecutor {
    private static final ExecutorService[] POOLS = {
            Executors.newCachedThreadPool(), Executors.newFixedThreadPool(2), Executors.newSingleThreadExecutor()};

    private TaskExecutor() {
    }

    public static void execute(int priority, Runnable task) {
        POOLS[Math.max(1, Math.min(3, priority)) - 1].execute(task);
    }
}
