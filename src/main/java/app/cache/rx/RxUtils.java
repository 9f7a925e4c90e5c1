package app.cache.rx;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/** RxJava 1 helpers of the dialog queue. */
public final class RxUtils {
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private RxUtils() {
    }

    /** The main thread. */
    public static Scheduler defaultScheduler() {
        return MAIN;
    }

    /**
     * Subscribes to the source made by the factory: at once when emitImmediately, otherwise after
     * the gate has emitted its first item.
     */
    @SuppressWarnings("unchecked")
    public static <V> Observable<V> waitUntil(Func0 factory, Observable<?> gate, boolean emitImmediately) {
        Observable<V> source = Observable.defer(() -> (Observable<V>) factory.call());
        if (emitImmediately || gate == null) {
            return source;
        }
        return gate.take(1).concatMap(ignored -> source);
    }
}
