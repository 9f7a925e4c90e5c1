/*
 * Builds an MKTask that, when run, tracks an "open_mk_url" event with the builder's url and bid,
 * then reports success with no message to the builder's callback.
 */
package app.mk.lib.core.task.factory

import app.mk.lib.core.task.factory.builder.MKTaskBuilder
import k.a.a.config.EventTracker
import mk.hybrid.core.config.params.EventParams
import talvetra.com.mklibrary.core.dispatcher.dispatch.MKTask

/** Records that an MK page was opened. */
object OpenUrlTaskFactory {
    @JvmStatic
    fun create(builder: MKTaskBuilder): MKTask = MKTask(builder.taskType, builder.timeout, Runnable {
        EventTracker.getInstance().track("open_mk_url", EventParams().put("url", builder.url).put("bid", builder.bid))
        builder.callback?.onSuccess(null)
    })
}
