/*
 * Collects log entries in a shared queue capped at MAX and uploads them as one form POST.
 * commit(), which execute() also calls, appends an entry and drops the oldest when the queue is
 * full. uploadPending() sends a copy of the queue as a JSON array under "logs" and removes only
 * the copied entries on success.
 */
package lib.common.log.core

import app.mk.update.UpdateRequests
import app.net.config.ApiConfig
import base.util.net.log.LogRequest
import lib.common.log.core.field.LogField
import mk.util.unzip.Logger
import mk.util.unzip.MKKit
import org.json.JSONArray
import org.json.JSONObject

/**
 * A log entry of the web container ("fep" publish results, package logs): its log name, type,
 * sub-type and fields. [commit] queues it; the queue is uploaded to the log endpoint in batches.
 */
class LogItem(val name: String) : LogRequest {
    private var type: String? = null
    private var subType: String? = null
    private val fields = LinkedHashMap<String, String?>()
    val time = System.currentTimeMillis()

    fun type(type: String?): LogItem = apply { this.type = type }
    fun subType(subType: String?): LogItem = apply { this.subType = subType }
    fun add(field: LogField): LogItem = apply { fields[field.key] = field.value }

    fun commit() {
        synchronized(queue) {
            if (queue.size >= MAX) queue.removeAt(0)
            queue.add(this)
        }
    }

    override fun execute() = commit()

    /**
     * org.json drops a key that is put with a null value, so a null type or subType is absent from
     * the JSON.
     */
    fun toJson(): JSONObject = JSONObject().put("log", name).put("type", type).put("subType", subType)
        .put("time", time).put("fields", JSONObject(fields as Map<*, *>))

    companion object {
        const val MAX = 500
        val DEFAULT_URL get() = ApiConfig.hostFor("https://api-log.service.example") + "/v1/mk/log/upload"
        private val queue = ArrayList<LogItem>()

        @JvmStatic
        fun pendingCount(): Int = synchronized(queue) { queue.size }

        /** Sends the queued entries in one request; they stay queued when it fails. */
        @JvmStatic
        fun uploadPending(sid: String?): Boolean {
            // The request runs outside the lock, so commit() is not blocked during an upload.
            val batch = synchronized(queue) { ArrayList(queue) }
            if (batch.isEmpty()) return true
            val requester = MKKit.httpRequester ?: return false
            // If reading the log request throws, the default URL is used with no extra params or
            // headers.
            val extra = runCatching { UpdateRequests.MK_LOG_REQUEST }.getOrNull()
            val url = extra?.getUrl() ?: DEFAULT_URL
            val form = HashMap<String, String>(extra?.getParams() ?: emptyMap())
            form["logs"] = JSONArray(batch.map { it.toJson() }).toString()
            form["sid"] = sid ?: ""
            return try {
                requester.httpPostString(url, form, HashMap(extra?.getHeaders() ?: emptyMap()))
                // LogItem does not override equals, so removal is by identity and entries
                // committed during the upload stay queued.
                synchronized(queue) { queue.removeAll(batch.toSet()) }
                true
            } catch (e: Exception) {
                Logger.e("LogItem", "log upload failed: $e")
                false
            }
        }
    }
}
