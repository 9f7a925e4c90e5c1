/*
 * Command handler that flushes the ReportQueue built for the stored application context and
 * returns null.
 */
package app.probe;

public final class FlushHandler extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public final Object invoke(int cmd, long flags, String appKey, Object extras) throws Throwable {
        ReportQueue.create(AppContextHolder.get().getContext()).flush();
        return null;
    }
}
