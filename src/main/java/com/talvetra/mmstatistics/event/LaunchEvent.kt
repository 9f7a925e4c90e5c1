package com.talvetra.mmstatistics.event

import app.event.batch.LaunchEventBody
import com.talvetra.platform.metatransfer.protobuf.GenericEvent

/**
 * The app coming to the foreground, with what brought it there.
 */
class LaunchEvent internal constructor(private val source: Source) : Event<LaunchEvent>("launch") {

    enum class Source {
        Other,
        Manual
    }

    /**
     * Tells onAppEnter where a launch came from.
     */
    interface LaunchHelper {
        val source: Source
    }

    override fun toProtoBuilder(): GenericEvent.GenericEventBuilder = super.toProtoBuilder().setLaunchEventBody(
        LaunchEventBody.newBuilder().setType("enter").setReason(source.name).build()
    )

    override fun isValid(): Boolean = true
}
