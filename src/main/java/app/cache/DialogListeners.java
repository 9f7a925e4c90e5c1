/*
 * Groups three listener interfaces: result with prepare and finish steps, accept, reject and
 * dismiss actions, and open, close and retry lifecycle.
 */
package app.cache;

public class DialogListeners {
    public interface ResultListener {
        void onPrepare();
        void onResult(boolean authorized);
        void onFinish();
    }

    public interface ActionListener {
        void onAccept();
        void onReject();
        void onDismiss();
    }

    public interface LifecycleListener {
        void onOpen();
        void onClose();
        void onRetry();
    }
}
