/*
 * Builds analytics events that capture session, device, network, location and app-version data
 * when constructed, then collect string extras through chained setters. Subclasses supply isValid
 * and may extend toProtoBuilder. saveIfEnabled passes a valid event to EventDataStore only while
 * MMStatistics is enabled, and serialize encodes the event as a protobuf GenericEvent whose header
 * is built from these fields. The self-referencing type parameter T lets each setter return the
 * concrete subclass. Page and Action build dotted paths from their parent chains, and those paths
 * feed the referer lookup when no requireId is given.
 */
package com.talvetra.mmstatistics.event

import app.event.batch.NetInfo
import app.statistics.util.log
import com.talvetra.mmstatistics.MMStatistics
import com.talvetra.mmstatistics.datastore.EventDataStore
import com.talvetra.platform.metatransfer.protobuf.GenericEvent
import com.talvetra.platform.metatransfer.protobuf.NetType
import androidx.annotation.CallSuper
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

abstract class Event<T : Event<T>> internal constructor(private val eventType: String) {

    internal var requireId: String? = null
    internal var pagePath: String? = null
    internal var categoryPath: String? = null
    internal var actionPath: String? = null
    internal var sessionId: String = MMStatistics.sessionId
    internal var userId: String = MMStatistics.userIdFetcher.invoke()
    internal var network: Int = MMStatistics.networkFetcher.invoke()
    /**
     * A missing or exactly zero coordinate becomes null; otherwise it is formatted to two decimals
     * with a dot separator, e.g. 121.4737 becomes "121.47". Longitude and latitude each call
     * locationFetcher separately.
     */
    internal var lng: String? = MMStatistics.locationFetcher.invoke()?.first.takeIf { it != 0.0 }?.let { "%.2f".format(Locale.US, it) }
    internal var lat: String? = MMStatistics.locationFetcher.invoke()?.second.takeIf { it != 0.0 }?.let { "%.2f".format(Locale.US, it) }
    private var channel: String? = MMStatistics.eventVariable.channel
    private var appVersionName: String? = MMStatistics.eventVariable.appVersion
    private var appVersionNumber: Int? = MMStatistics.eventVariable.appVersionNumber
    /**
     * A new identifier is generated per instance, and serialize returns it paired with the encoded
     * bytes.
     */
    internal open val eventId: String = UUID.randomUUID().toString()
    private val eventTime: Long = System.currentTimeMillis()
    private val eventExtra = mutableMapOf<String, String?>()

    protected abstract fun isValid(): Boolean

    @CallSuper
    open fun saveIfEnabled() {
        // Invalid events are dropped silently, before the enabled flag is checked.
        if (!isValid()) {
            return
        }
        if (MMStatistics.isEnabled) {
            EventDataStore.save(this)
        }
    }

    private fun toProtoHeader(): NetInfo {
        return NetInfo.newBuilder().also {
            it.sessionId = sessionId
            it.deviceId = userId
            // Unknown network numbers map to UNRECOGNIZED instead of null.
            it.netType = NetType.forNumber(network) ?: NetType.UNRECOGNIZED
            it.longitude = lng?.toFloatOrNull() ?: 0F
            it.latitude = lat?.toFloatOrNull() ?: 0F
            it.networkName = channel ?: ""
            it.appVersion = appVersionName ?: ""
            it.status = appVersionNumber ?: 0
            it.timestamp = eventTime
            // Extras with null values are filtered out here, so a putString with a null value only
            // keeps the key out of the header.
            it.putAllAttributes(eventExtra.mapNotNull { m -> m.value?.let { v -> m.key to v } }.toMap())
            // An explicit requireId takes precedence; otherwise the id is looked up from the
            // concrete class and the page and action paths.
            it.referer = requireId ?: MMStatistics.requireInfoMap.lookupId(javaClass, pagePath, actionPath)
            it.eventType = eventType
            it.requestUrl = MMStatistics.extraFetcher.invoke()?.get("ab_group") ?: ""
        }.build()
    }

    @CallSuper
    internal open fun toProtoBuilder(): GenericEvent.GenericEventBuilder {
        return GenericEvent.newBuilder().apply {
            header = toProtoHeader()
        }
    }

    internal fun serialize(): Pair<String, ByteArray> {
        return eventId to toProtoBuilder().build().also {
            // The built message is logged before being encoded.
            it.log()
        }.toByteArray()
    }

    @CallSuper
    open fun withAction(action: Action?): T {
        // The category comes from the action's parent path, and a null action clears both paths.
        categoryPath = action?.parent?.path
        actionPath = action?.path
        // This unchecked cast is correct only when T is the subclass itself.
        return this as T
    }

    fun putBoolean(k: String?, v: Boolean?): T {
        return putString(k, v?.toString())
    }

    fun putDouble(k: String?, v: Double?): T {
        return putString(k, v?.toString())
    }

    fun putInt(k: String?, v: Int?): T {
        return putString(k, v?.toString())
    }

    fun putString(k: String?, v: String?): T {
        // A null key is ignored, and a repeated key overwrites the earlier value.
        if (k != null) {
            eventExtra[k] = v
        }
        return this as T
    }

    fun putExtras(extras: Map<String, String?>?): T {
        if (extras != null) {
            // An exception during copying is swallowed, and entries copied before it stay in
            // place.
            try {
                for ((key, value) in extras) {
                    eventExtra[key] = value
                }
            } catch (e: Exception) {
            }
        }
        return this as T
    }

    fun requireId(requireId: String?): T {
        this.requireId = requireId
        return this as T
    }

    fun withPage(page: Page?): T {
        return this.also {
            pagePath = page?.path
        } as T
    }

    @Deprecated(message = "This parameter will no longer be used.", replaceWith = ReplaceWith("requireId(eventPath)"))
    fun ignoreEventPath(eventPath: String?): T {
        return this as T
    }

    companion object {
        private const val HEX_CHARS = "0123456789ABCDEF"

        fun String.sha1(): String {
            val bytes = MessageDigest.getInstance("SHA-1").digest(this.toByteArray(Charsets.UTF_8))
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking with 0x0f after the shift removes sign extension, so the byte 0xA3 (-93)
                // gives 'A' and then '3'. A 20-byte digest yields 40 uppercase hex characters.
                builder.append(HEX_CHARS[b.toInt() shr 4 and 0x0f])
                builder.append(HEX_CHARS[b.toInt() and 0x0f])
            }
            return builder.toString()
        }
    }

    open class Page(
        name: String,
        internal val parent: Page? = null,
        internal val requireId: String? = null
    ) {
        /**
         * A parent with a blank path is skipped, so no leading dot appears:
         * Page("home").child("list") gives "home.list", while Page("").child("x") gives "x".
         */
        val path: String by lazy {
            val pathPrefix = parent?.takeIf { it.path.isNotBlank() }
            pathPrefix?.let { "${it.path}.$name" } ?: name
        }

        fun child(name: String): Page {
            return Page(name, this)
        }
    }

    open class Action(
        name: String,
        internal val parent: Action? = null
    ) {
        /**
         * Uses the same joining rule as Page.path, evaluated lazily once per instance.
         */
        val path: String by lazy {
            val pathPrefix = parent?.takeIf { it.path.isNotBlank() }
            pathPrefix?.let { "${it.path}.$name" } ?: name
        }

        fun child(name: String): Action {
            return Action(name, this)
        }
    }
}
