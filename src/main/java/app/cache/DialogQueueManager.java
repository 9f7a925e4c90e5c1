package app.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Shows queued dialogs one at a time per context (activity): the highest priority first, and of
 * equal priorities the one queued earliest. Main thread only.
 */
public class DialogQueueManager {
    /** A dialog that waits its turn in the queue. */
    public interface QueuedDialog {
        int getPriority();

        void setPriority(int priority);

        /** Gives the dialog the highest priority and queues it. */
        void raisePriority();

        long getShowTime();

        void showSafely();

        boolean isShowing();
    }

    private static final DialogQueueManager INSTANCE = new DialogQueueManager();

    private final WeakHashMap<Context, ArrayList<QueuedDialog>> queues = new WeakHashMap<>();
    private final WeakHashMap<Context, QueuedDialog> current = new WeakHashMap<>();
    private boolean callbacksRegistered;

    private final Application.ActivityLifecycleCallbacks destroyWatcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            clear(activity);
        }
    };

    public static DialogQueueManager getInstance() {
        return INSTANCE;
    }

    /** Queues the dialog and shows it at once if nothing of this context is showing. */
    public void enqueue(Context context, QueuedDialog dialog) {
        if (context == null || dialog == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (!callbacksRegistered && app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(destroyWatcher);
            callbacksRegistered = true;
        }
        ArrayList<QueuedDialog> queue = queues.get(context);
        if (queue == null) {
            queue = new ArrayList<>();
            queues.put(context, queue);
        }
        if (!queue.contains(dialog) && current.get(context) != dialog) {
            queue.add(dialog);
        }
        QueuedDialog showing = current.get(context);
        if (showing == null || !showing.isShowing()) {
            showNext(context, false);
        }
    }

    /** Takes a dialog that has not been shown out of the queue. */
    public void remove(Context context, QueuedDialog dialog) {
        ArrayList<QueuedDialog> queue = queues.get(context);
        if (queue != null) {
            queue.remove(dialog);
        }
        if (current.get(context) == dialog) {
            current.remove(context);
        }
    }

    /** Shows the next dialog of the context; previousDismissed says the current one has gone. */
    public void showNext(Context context, boolean previousDismissed) {
        if (context == null) {
            return;
        }
        if (previousDismissed) {
            current.remove(context);
        }
        QueuedDialog showing = current.get(context);
        if (showing != null && showing.isShowing()) {
            return;
        }
        ArrayList<QueuedDialog> queue = queues.get(context);
        if (queue == null || queue.isEmpty()) {
            current.remove(context);
            return;
        }
        QueuedDialog next = null;
        for (QueuedDialog d : queue) {
            if (next == null || d.getPriority() > next.getPriority()
                    || (d.getPriority() == next.getPriority() && d.getShowTime() < next.getShowTime())) {
                next = d;
            }
        }
        queue.remove(next);
        current.put(context, next);
        next.showSafely();
    }

    /** Dialogs of the context still waiting. */
    public int getQueuedCount(Context context) {
        ArrayList<QueuedDialog> queue = queues.get(context);
        return queue == null ? 0 : queue.size();
    }

    /** Drops every waiting dialog of the context. */
    public void clear(Context context) {
        queues.remove(context);
        current.remove(context);
    }
}
