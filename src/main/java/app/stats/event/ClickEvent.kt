/*
 * Builds a click statistics event: the log id, page path and action path are copied into a
 * ClickBody on the proto builder, and configureAndSend applies the init block before saving
 * through saveIfEnabled.
 */
package app.stats.event

import app.event.batch.ClickBody
import com.talvetra.mmstatistics.event.Event
import com.talvetra.platform.metatransfer.protobuf.GenericEvent

class ClickEvent private constructor() : Event<ClickEvent>("click") {
    private var logId: String? = null

    /**
     * Null fields become empty strings, so the body never receives null.
     */
    override fun toProtoBuilder(): GenericEvent.GenericEventBuilder {
        val builder = super.toProtoBuilder()
        val body = ClickBody.newBuilder()
        body.setLogId(logId ?: "")
        body.setPageName(pagePath ?: "")
        body.setElementName(actionPath ?: "")
        builder.setClickEventBody(body.build())
        return builder
    }

    // 设置logId
    fun setLogId(logId: String?): ClickEvent {
        this.logId = logId
        return this
    }

    companion object {
        @JvmStatic
        fun create(): ClickEvent = ClickEvent()

        // 创建事件, 用init配置后提交
        fun configureAndSend(init: ClickEvent.() -> Unit) {
            ClickEvent().apply(init).saveIfEnabled()
        }
    }

    /**
     * The event is valid only when both the page path and the action path are non-null and
     * non-empty.
     */
    override fun isValid(): Boolean {
        return pagePath?.isNotEmpty() == true && actionPath?.isNotEmpty() == true
    }
}
