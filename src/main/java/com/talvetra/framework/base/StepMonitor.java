package com.talvetra.framework.base;

import android.app.Activity;

import java.util.ArrayDeque;

/**
 * Remembers the last screens that were closed, newest last, for crash and behaviour reports.
 */
public final class StepMonitor {
    private static final int MAX = 20;
    private static final ArrayDeque<String> finished = new ArrayDeque<>();

    private StepMonitor() {
    }

    public static synchronized void onFinish(Activity activity) {
        if (activity == null) {
            return;
        }
        finished.addLast(activity.getClass().getName());
        if (finished.size() > MAX) {
            finished.removeFirst();
        }
    }

    /** Class names of the last closed screens, oldest first. */
    public static synchronized String[] getFinishedPages() {
        return finished.toArray(new String[0]);
    }
}
