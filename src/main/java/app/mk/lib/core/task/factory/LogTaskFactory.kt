/*
 * Wraps the builder's log request in an MKTask with the builder's type and timeout; a null request
 * makes the task do nothing.
 */
package app.mk.lib.core.task.factory

import app.mk.lib.core.task.factory.builder.MKLogTaskBuilder
import talvetra.com.mklibrary.core.dispatcher.dispatch.MKTask

/** Sends one log entry. */
object LogTaskFactory {
    @JvmStatic
    fun create(builder: MKLogTaskBuilder): MKTask =
        MKTask(builder.taskType, builder.timeout, Runnable { builder.logRequest?.execute() })
}
