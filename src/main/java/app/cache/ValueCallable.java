package app.cache;

import y.c;
import y.n.n_2;

/**
 * A deferred supplier of one fixed source; every call runs the hooks on it again.
 */
public final class ValueCallable implements n_2 {

    public final c source;

    public ValueCallable(c source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        c s = source;
        // hand the source to the hooks before returning it unchanged
        ObservableHooks.apply(s);
        return s;
    }
}
