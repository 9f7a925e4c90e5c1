package talvetra.com.mklibrary.core.dispatcher.dispatch

import k.a.a.config.EventTracker
import lib.common.log.core.LogItem
import mk.hybrid.core.config.params.EventParams
import mk.hybrid.core.dispatch.Dispatcher
import mk.util.unzip.Logger

/**
 * Runs the web container's jobs one after another on the hybrid core's worker. Jobs added before
 * the core is ready wait until [flush] (or the next [addTask] once ready).
 */
object MKTaskScheduler {
    private val pending = ArrayList<MKTask>()

    @JvmStatic
    fun isReady(): Boolean = Dispatcher.isReady()

    @JvmStatic
    fun addTask(task: MKTask) {
        synchronized(pending) { pending.add(task) }
        if (isReady()) flush()
    }

    /** Hands every waiting job to the worker. */
    @JvmStatic
    fun flush() {
        val jobs = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        for (job in jobs) {
            val posted = Dispatcher.post(Runnable {
                try {
                    job.run()
                } catch (t: Throwable) {
                    Logger.e("MKTaskScheduler", "task ${job.type} failed: $t")
                }
            })
            if (!posted) synchronized(pending) { pending.add(job) }
        }
    }

    @JvmStatic
    fun pendingCount(): Int = synchronized(pending) { pending.size }

    /** Uploads the web container's collected logs (all when [force], else only with 20 or more waiting). */
    @JvmStatic
    fun uploadLogs(force: Boolean, sid: String?) {
        if (!force && LogItem.pendingCount() < 20) return
        addTask(MKTask(0, 1000L, Runnable { LogItem.uploadPending(sid) }))
    }

    @JvmStatic
    fun reportLoadUrl(sid: String?, loadUrl: String?) {
        EventTracker.getInstance().track("load_url", EventParams().put("sid", sid).put("url", loadUrl))
    }
}
