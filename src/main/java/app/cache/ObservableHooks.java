/*
 * Wraps an observable in a new one whose subscribe action has first passed through
 * RxJavaHooks.onCreate, so any installed assembly hooks see it.
 */
package app.cache;

import rx.Observable;
import rx.plugins.RxJavaHooks;

/** Runs RxJava's assembly hooks on an observable that is handed out again. */
public final class ObservableHooks {
    private ObservableHooks() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> apply(Observable<T> source) {
        if (source == null) {
            return null;
        }
        Observable.OnSubscribe<T> hooked = RxJavaHooks.onCreate(new Observable.OnSubscribe<T>() {
            @Override
            public void call(rx.Subscriber<? super T> subscriber) {
                // Forwards each subscriber to the source without safe-subscriber wrapping.
                source.unsafeSubscribe(subscriber);
            }
        });
        return Observable.unsafeCreate(hooked);
    }
}
