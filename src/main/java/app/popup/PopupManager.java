/*
 * Keeps, per key, the one popup that is showing and a FIFO queue of popups waiting behind it. show
 * either queues the popup or passes it to showNow. showNow wraps the popup's onDismiss so that a
 * dismissal runs the caller's callback first and then promotes the next queued popup. A popup
 * whose show returns 0 is unwrapped and skipped the same way.
 */
package app.popup;

import android.util.SparseArray;

import java.util.ArrayDeque;

import lib.functions.Action;

/**
 * Shows popups one at a time per key: a popup asked for while another of the same key is up waits
 * until that one is dismissed. Main thread only.
 */
public class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    private final SparseArray<BasePopup> showing = new SparseArray<>();
    private final SparseArray<ArrayDeque<BasePopup>> waiting = new SparseArray<>();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void show(BasePopup popup) {
        int key = popup.getKey();
        if (showing.get(key) != null) {
            ArrayDeque<BasePopup> queue = waiting.get(key);
            if (queue == null) {
                queue = new ArrayDeque<>();
                waiting.put(key, queue);
            }
            queue.add(popup);
            return;
        }
        showNow(key, popup);
    }

    /** The popup now showing for the key, or null. */
    public BasePopup getShowing(int key) {
        return showing.get(key);
    }

    public int getWaitingCount(int key) {
        ArrayDeque<BasePopup> queue = waiting.get(key);
        return queue == null ? 0 : queue.size();
    }

    private void showNow(int key, BasePopup popup) {
        final Action callerDismiss = popup.onDismiss;
        showing.put(key, popup);
        popup.onDismiss = () -> {
            if (callerDismiss != null) {
                callerDismiss.call();
            }
            // The identity check stops a popup that dismisses twice, or one whose slot was already
            // cleared, from removing another popup's slot.
            if (showing.get(key) == popup) {
                showing.remove(key);
                showNext(key);
            }
        };
        if (popup.show() == 0) {
            // Restoring the caller's callback keeps a popup that never appeared from promoting the
            // queue a second time later.
            popup.onDismiss = callerDismiss;
            if (showing.get(key) == popup) {
                showing.remove(key);
                showNext(key);
            }
        }
    }

    private void showNext(int key) {
        ArrayDeque<BasePopup> queue = waiting.get(key);
        BasePopup next = queue == null ? null : queue.poll();
        // Empty queues are dropped, so waiting holds no keys without popups.
        if (queue != null && queue.isEmpty()) {
            waiting.remove(key);
        }
        if (next != null) {
            showNow(key, next);
        }
    }
}
