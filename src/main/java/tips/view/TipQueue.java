/*
 * Shows queued tooltips one at a time through a single TipManager and moves to the next when the
 * current balloon is dismissed. enqueue and enqueueAll add to the queue and post showNext to the
 * task scheduler unless a run is already under way. showNext polls a tooltip, configures the
 * manager, shows it and registers this queue as the dismiss listener. onDismiss posts the
 * tooltip's action and schedules the next tooltip; an empty queue ends the run.
 */
package tips.view;

import android.graphics.Color;
import android.view.View;

import app.device5.task.TaskScheduler;
import ui.widget.util.ViewAction;
import balloon.popup.BalloonBuilder;
import balloon.popup.BalloonDismissListener;
import balloon.popup.Tooltip;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TipQueue implements BalloonDismissListener {
    /**
     * Concurrent queue, so offers and polls need no extra locking.
     */
    private final ConcurrentLinkedQueue<Tooltip> queue;
    private final TipManager manager;
    /**
     * The tooltip being shown, read by the show callback and by onDismiss; clear sets it to null.
     */
    private Tooltip current;
    /**
     * Set before posting showNext so a burst of enqueues posts it only once; cleared when the
     * queue runs empty, on dismiss and on clear.
     */
    private boolean showing;
    /**
     * Passed as the single-tap flag of setFlags for every tip shown after it changes.
     */
    private boolean suspended = false;

    public TipQueue(TipManager manager) {
        this.manager = manager;
        queue = new ConcurrentLinkedQueue<>();
    }

    private void scheduleNext() {
        if (!showing) {
            setShowing(true);
            TaskScheduler.post(new Runnable() {
                public void run() {
                    showNext();
                }
            });
        }
    }

    private void showNext() {
        if (manager == null) {
            return;
        }
        // Assigns current as it polls; a null result means the queue is empty.
        if ((current = queue.poll()) != null) {
            setShowing(true);
            manager.reset();
            // While a tip is still up, the next one is shown with the dimmed mask color.
            if (manager.isShowing()) {
                manager.setMaskColor(Color.parseColor("#59000000"));
            }
            manager.show(current.getAnchorView(), new ViewAction() {
                @Override
                public void apply(View root) {
                    // clear may have set current to null before this callback ran, and then
                    // nothing is shown.
                    if (current == null) {
                        return;
                    }
                    // A positive delay shows the tip without animation and dismisses it after that
                    // delay; otherwise the tip is animated and stays until it is dismissed
                    // elsewhere.
                    if (current.getDelay() > 0) {
                        // 立即显示文字提示，并设定一定时间自动隐藏
                        manager.setFlags(true, suspended).setFullscreen(true).showTipAt(current.getAnchorView(), current.getText(), current.getGravity(), current.getMargin(), current.getPosition()).setDismissListener(TipQueue.this)
                                .dismissDelayed(current.getDelay());
                    } else {
                        manager.setFlags(true, suspended).setAnimated(true).setFullscreen(true).showTipAt(current.getAnchorView(), current.getText(), current.getGravity(), current.getMargin(), current.getPosition()).setDismissListener(TipQueue.this);
                    }
                    // The tooltip's listener runs right after its tip is requested, not on
                    // dismiss.
                    if (current.getListener() != null) {
                        current.getListener().onAction();
                    }
                }
            });
        } else {
            // The queue is empty, so the run ends and the mask turns transparent if a tip is still
            // on screen.
            setShowing(false);
            if (manager.isShowing()) {
                manager.setMaskColor(Color.TRANSPARENT);
            }
        }
    }

    private void setShowing(boolean showing) {
        this.showing = showing;
    }

    @Override
    public void onDismiss(BalloonBuilder balloon) {
        if (current != null && current.getAction() != null) {
            TaskScheduler.post(current.getAction());
        }
        // showing is cleared first so that scheduleNext actually posts the next showNext.
        setShowing(false);
        scheduleNext();
    }

    /**
     * Removes the tips of the current anchor and of each queued anchor that the manager reports as
     * showing, then empties the queue, so a later enqueue starts a new run.
     */
    public void clear() {
        if (manager != null) {
            if (current != null) {
                if (manager.isShowingFor(current.getAnchorView())) {
                    manager.removeTip(current.getAnchorView());
                }
            }
            for (final Tooltip tip : queue) {
                if (manager.isShowingFor(tip.getAnchorView())) {
                    manager.removeTip(tip.getAnchorView());
                }
            }
        }
        current = null;
        queue.clear();
        setShowing(false);
    }

    public void enqueue(Tooltip tip) {
        queue.offer(tip);
        scheduleNext();
    }

    /**
     * Even an empty collection posts a showNext, which then just ends the run.
     */
    public void enqueueAll(Collection<Tooltip> tips) {
        queue.addAll(tips);
        scheduleNext();
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
