package app.framework.referee.callback;

/** Told when a referee config fetch ends. */
public interface RefereeCallback {
    void onConfigFetched(boolean success);
}
