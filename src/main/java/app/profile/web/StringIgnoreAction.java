package app.profile.web;

import r.m2.v.l_2;

/**
 * Shared instance that forwards a string to ignoreString and returns null.
 */
public final class StringIgnoreAction implements l_2 {
    public static final StringIgnoreAction INSTANCE = new StringIgnoreAction();

    public StringIgnoreAction() {
    }

    @Override
    public final Object invoke(Object obj) {
        EditHelper.ignoreString((String) obj);
        return null;
    }
}
