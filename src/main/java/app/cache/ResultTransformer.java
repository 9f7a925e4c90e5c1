package app.cache;

import y.c;

public interface ResultTransformer {

    /**
     * Defaults to doing nothing, so implementations may skip callbacks entirely.
     */
    default void setCallback(PermissionDialogCallbacks callback) {
    }

    <V> c<V> applyDefaults(c<V> source);

    <V> c<V> applyConditional(c<V> source, boolean condition);
}
