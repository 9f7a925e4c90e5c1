package app.cache;

import rx.Observable;
import rx.functions.Func0;

/**
 * A deferred supplier of one fixed source; every call runs the hooks on it again.
 */
public final class ValueCallable implements Func0 {

    public final Observable source;

    public ValueCallable(Observable source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        Observable s = source;
        // hand the source to the hooks before returning it unchanged
        ObservableHooks.apply(s);
        return s;
    }
}
