/*
 * Builds an MKTask that runs the offline-package update check for the builder's bid and URL,
 * passing its outcome to the builder's callback through an UpdateCallback adapter.
 */
package app.mk.lib.core.task.factory

import app.mk.lib.core.task.factory.builder.MKTaskBuilder
import mk.app.base.core.callback.UpdateCallback
import talvetra.com.mklibrary.core.dispatcher.dispatch.MKTask
import talvetra.com.mklibrary.core.offline.CheckUpdateTask

/** The update check of the page's offline package (bid, for the page URL's major version). */
object UpdateTaskFactory {
    @JvmStatic
    fun create(builder: MKTaskBuilder): MKTask {
        // The callback is captured now, while bid and url are read when the task runs.
        val cb = builder.callback
        val update = object : UpdateCallback {
            override fun onSuccess(message: String?) { cb?.onSuccess(message) }
            override fun onError(message: String?) { cb?.onError(message) }
        }
        return MKTask(builder.taskType, builder.timeout, Runnable {
            val bid = builder.bid
            // A null or empty bid fails at once with "no bid" and no check runs; a null URL is
            // passed as "".
            if (bid.isNullOrEmpty()) cb?.onError("no bid") else CheckUpdateTask(bid, builder.url ?: "", update).run()
        })
    }
}
