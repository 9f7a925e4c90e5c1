/*
 * A Kotlin `Function1` that casts its argument to String, passes it to `EditHelper.ignoreString`
 * and returns null; `INSTANCE` is shared.
 */
package app.profile.web;

import kotlin.jvm.functions.Function1;

public final class StringIgnoreAction implements Function1 {
    public static final StringIgnoreAction INSTANCE = new StringIgnoreAction();

    public StringIgnoreAction() {
    }

    @Override
    public final Object invoke(Object obj) {
        EditHelper.ignoreString((String) obj);
        return null;
    }
}
