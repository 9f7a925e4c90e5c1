/*
 * Singleton no-op function for a String result, passed as the second callback to processFiles; it
 * returns null.
 */
package i.s0.b.b0.c0.photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreResultFunction implements Function1<String, Unit> {
    public static final IgnoreResultFunction INSTANCE = new IgnoreResultFunction();

    public IgnoreResultFunction() {
    }

    @Override
    public final Unit invoke(String str) {
        return null;
    }
}
