/*
 * Transforms observables with default or conditional handling; setting a callback is optional and
 * ignored by default.
 */
package app.cache;

import rx.Observable;

public interface ResultTransformer {

    default void setCallback(PermissionDialogCallbacks callback) {
    }

    <V> Observable<V> applyDefaults(Observable<V> source);

    <V> Observable<V> applyConditional(Observable<V> source, boolean condition);
}
