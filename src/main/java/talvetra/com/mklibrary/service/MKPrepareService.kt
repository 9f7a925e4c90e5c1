package talvetra.com.mklibrary.service

import android.content.Context
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Prepares the MK web container off the main thread: the start screen hands it its set-up tasks,
 * which run one after another in the order given; later work queued with [post] (settings
 * prefetch) runs after them. A failing task is logged and the next one still runs.
 */
object MKPrepareService {
    private const val TAG = "MKPrepareService"
    private val queue: ExecutorService =
        Executors.newSingleThreadExecutor { r -> Thread(r, "mk-prepare").apply { isDaemon = true } }

    @Volatile
    var appContext: Context? = null
        private set

    @JvmStatic
    fun prepare(context: Context, tasks: List<Runnable>) {
        appContext = context.applicationContext ?: context
        for (task in tasks) {
            post(task)
        }
    }

    @JvmStatic
    fun post(task: Runnable) {
        queue.execute {
            try {
                task.run()
            } catch (t: Throwable) {
                Log.e(TAG, "prepare task failed", t)
            }
        }
    }
}
