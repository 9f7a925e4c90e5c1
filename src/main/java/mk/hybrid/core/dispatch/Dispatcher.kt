package mk.hybrid.core.dispatch

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Entry point of the hybrid core: keeps the application context and the one worker thread on
 * which the MK web tasks (update checks, log uploads, page opens) run in order.
 */
object Dispatcher {
    @Volatile
    private var appContext: Context? = null
    private var worker: ExecutorService? = null

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor { r -> Thread(r, "mk-dispatch").apply { isDaemon = true } }
        }
    }

    @JvmStatic
    fun isReady(): Boolean = appContext != null

    @JvmStatic
    fun getContext(): Context? = appContext

    /** Runs [task] on the worker; false when [init] has not run yet. */
    @JvmStatic
    @Synchronized
    fun post(task: Runnable): Boolean {
        val w = worker ?: return false
        w.execute(task)
        return true
    }
}
