package app.base.module.core.animation.tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

/**
 * Follows which activity is in front: the started, resumed and paused calls of the base
 * activities keep the current page and a short history of page names.
 */
public final class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();
    private static final int HISTORY = 20;

    private final ArrayDeque<String> history = new ArrayDeque<>();
    private WeakReference<Activity> resumed = new WeakReference<>(null);
    private String lastStarted;

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityStarted(Activity activity) {
        lastStarted = activity.getClass().getSimpleName();
    }

    public synchronized void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
        String name = activity.getClass().getSimpleName();
        if (!name.equals(history.peekLast())) {
            history.addLast(name);
            if (history.size() > HISTORY) {
                history.removeFirst();
            }
        }
    }

    public synchronized void onActivityPaused(Activity activity) {
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }

    /** The activity now in front, or null. */
    public synchronized Activity getResumedActivity() {
        return resumed.get();
    }

    public synchronized String getLastStartedPage() {
        return lastStarted;
    }

    /** Names of the pages shown, oldest first. */
    public synchronized String[] getHistory() {
        return history.toArray(new String[0]);
    }
}
