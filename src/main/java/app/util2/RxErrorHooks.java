/*
 * Holds an optional error callback and passes reported exceptions to it only in debug builds on
 * the main thread. It also provides helpers that apply a scheduler f_2 to a c through F4.
 */
package app.util2;

import android.os.Looper;

import y.c;
import y.f_2;
import y.n.b_2;

public class RxErrorHooks {

    private static b_2<Throwable> errorHandler;

    /**
     * One static handler is shared by all callers; each call replaces it, and null turns reporting
     * off.
     */
    public static void setErrorHandler(b_2<Throwable> errorHandler) {
        RxErrorHooks.errorHandler = errorHandler;
    }

    public static c applyScheduler(f_2 s, c observable){
        return observable.F4(s);
    }

    public static Object reportAndReturn(Exception ex, Object returnObject){
        reportError(ex);
        return returnObject;
    }

    public static void reportError(Exception ex) {
        // All four conditions must hold: debug flag set, current thread's looper is the main
        // looper, handler set, and a non-null exception. Otherwise the exception is dropped
        // silently.
        if (ProtobufConfig.isDebug && Looper.myLooper() == Looper.getMainLooper() && errorHandler != null && ex != null) {
            errorHandler.call(ex);
        }
    }

    @Deprecated
    public static <T> c.d_2<T, T> checkMainThreadAfter(final f_2 scheduler) {
        // In debug with a scheduler other than y.k.b.a_2.a(), the transformer applies F4 and then
        // n2 with a ModuleInit built around an exception. That exception is created here, so its
        // stack trace records the caller of this method. Otherwise SubscribeOnTransformer is used.
        if (ProtobufConfig.isDebug && scheduler != y.k.b.a_2.a()) {
            final Exception exception = new Exception("run in UI thread after subscribeOn(notUIThread)，Check it before ANR");
            return useScheduler -> useScheduler.F4(scheduler).n2(new ModuleInit(exception));
        } else {
            return new SubscribeOnTransformer(scheduler);
        }
    }
}
