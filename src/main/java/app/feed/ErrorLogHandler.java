/*
 * Exposes FeedHelper.handleNetworkError as one shared Kotlin Function1, so Kotlin error callbacks
 * can take it and receive Unit.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorLogHandler implements Function1<Exception, Unit> {
    public static final ErrorLogHandler INSTANCE = new ErrorLogHandler();

    @Override
    public final Unit invoke(Exception error) {
        FeedHelper.handleNetworkError(error);
        return Unit.INSTANCE;
    }
}
