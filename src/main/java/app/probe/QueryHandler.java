/*
 * Command handler that returns the result of query() on the ReportQueue for the stored application
 * context.
 */
package app.probe;

public final class QueryHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public final Object invoke(int cmd, long flags, String key, Object info) throws Throwable {
        return ReportQueue.create(AppContextHolder.get().getContext()).query();
    }
}
