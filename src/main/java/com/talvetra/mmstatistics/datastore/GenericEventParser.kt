/*
 * Parses raw bytes into a GenericEvent and returns null instead of throwing when parsing fails.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.platform.metatransfer.protobuf.GenericEvent

internal object GenericEventParser : (ByteArray?) -> GenericEvent? {
    override fun invoke(bytes: ByteArray?): GenericEvent? = try {
        GenericEvent.parseFrom(bytes)
    } catch (ex: Exception) {
        null
    }
}
