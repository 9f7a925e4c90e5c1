package com.galravan.photon.im.support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the IM layer's event work on its worker threads (TaskScheduler), grouped by a tag so that
 * work not yet started can be dropped with removeTasks(tag).
 */
public final class ImEventDispatcher {
    private static final Map<String, List<Runnable>> PENDING = new HashMap<>();

    private ImEventDispatcher() {
    }

    public static void post(final String tag, final Runnable task) {
        final Runnable[] self = new Runnable[1];
        self[0] = () -> {
            synchronized (PENDING) {
                List<Runnable> list = PENDING.get(tag);
                if (list == null || !list.remove(self[0])) return;
            }
            task.run();
        };
        synchronized (PENDING) {
            List<Runnable> list = PENDING.get(tag);
            if (list == null) PENDING.put(tag, list = new ArrayList<>());
            list.add(self[0]);
        }
        TaskScheduler.post(self[0]);
    }

    /** Drops the work posted under this tag that has not started. */
    public static void removeTasks(String tag) {
        synchronized (PENDING) {
            PENDING.remove(tag);
        }
    }
}
