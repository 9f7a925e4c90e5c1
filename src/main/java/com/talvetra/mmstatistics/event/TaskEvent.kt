/*
 * A task event starts empty from create and gets its type and status through chained setters that
 * return the same instance. actionPath is sent as the task name, and null values go out as empty
 * strings. isValid requires both a non-empty page path and a non-empty action path.
 */
package com.talvetra.mmstatistics.event

import app.event.batch.TaskEventBody
import com.talvetra.platform.metatransfer.protobuf.GenericEvent

/**
 * A task on a page (the action) with its type and status.
 */
class TaskEvent private constructor() : Event<TaskEvent>("task") {
    private var type: String? = null
    private var status: String? = null

    fun type(type: String?): TaskEvent {
        this.type = type
        return this
    }

    fun status(status: String?): TaskEvent {
        this.status = status
        return this
    }

    override fun toProtoBuilder(): GenericEvent.GenericEventBuilder = super.toProtoBuilder().setTaskEventBody(
        TaskEventBody.newBuilder()
            .setTaskName(actionPath ?: "")
            .setType(type ?: "")
            .setStatus(status ?: "")
            .build()
    )

    override fun isValid(): Boolean = pagePath?.isNotEmpty() == true && actionPath?.isNotEmpty() == true

    companion object {
        @JvmStatic
        fun create(): TaskEvent = TaskEvent()
    }
}
