package app.core.util.task.callback;

/** Told that the user cancelled a running task (true) or that it was cancelled otherwise. */
public interface CancelCallback {
    void onCancel(boolean byUser);
}
