package app.feed;

import r.m2.v.l_2;
import r.v1;

/**
 * Shared error callback. It casts to Exception, so it must receive one.
 */
public final class ErrorLogHandler implements l_2 {
    public static final ErrorLogHandler INSTANCE = new ErrorLogHandler();

    @Override
    public final Object invoke(Object error) {
        FeedHelper.handleNetworkError((Exception) error);
        return v1.a;
    }
}
