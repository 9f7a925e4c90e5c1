/*
 * Built only through create, which fixes the type, while logId is set by chaining. The proto body
 * sends pagePath as the page name and actionPath as the element name. A missing path or logId goes
 * out as an empty string. isValid rejects an event when either path is null or empty.
 */
package com.talvetra.mmstatistics.event

import app.event.batch.ShowEventBody
import com.talvetra.platform.metatransfer.protobuf.GenericEvent

/**
 * An element shown on a page. Stored in the long-term queue.
 */
class ExposureEvent private constructor(private val type: Type) : Event<ExposureEvent>("exposure") {

    enum class Type {
        Normal,
        Recommend
    }

    private var logId: String? = null

    fun logId(logId: String?): ExposureEvent {
        this.logId = logId
        return this
    }

    /**
     * type.name sends the constant's name, Normal or Recommend.
     */
    override fun toProtoBuilder(): GenericEvent.GenericEventBuilder = super.toProtoBuilder().setShowEventBody(
        ShowEventBody.newBuilder()
            .setPageName(pagePath ?: "")
            .setElementName(actionPath ?: "")
            .setLogId(logId ?: "")
            .setType(type.name)
            .build()
    )

    override fun isValid(): Boolean = pagePath?.isNotEmpty() == true && actionPath?.isNotEmpty() == true

    companion object {
        @JvmStatic
        fun create(type: Type): ExposureEvent = ExposureEvent(type)
    }
}
