package com.pelrotia.lovesnail.mk.event

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import talvetra.com.mklibrary.core.base.ui.MKWebView
import java.lang.ref.WeakReference

/**
 * Global events between pages and the app. An event names where it goes ("native" = the app's
 * screens, "mk" = the open pages; several joined by "|" or ","); every subscriber registered under
 * that key gets it, on the main thread.
 */
class GlobalEventManager private constructor() {

    interface Subscriber {
        fun onGlobalEventReceived(event: Event?)
    }

    /** One event: its name, source, destination and message (a JSON object read as a map). */
    class Event(private val name: String?) {
        private var src: String? = null
        private var dst: String? = null
        private var message: String? = null
        private var data: Map<String, Any?> = emptyMap()
        private var source: WeakReference<MKWebView>? = null

        fun getName(): String? = name
        fun getSrc(): String? = src
        fun getDst(): String? = dst
        fun getMessage(): String? = message

        /** The message fields; JSON numbers are Doubles, arrays Lists, objects Maps. */
        fun getParams(): Map<String, Any?> = data
        fun getData(): Map<String, Any?> = data
        fun getMsg(): Map<String, Any?> = data

        fun setSrc(src: String?): Event = apply { this.src = src }
        fun setDst(dst: String?): Event = apply { this.dst = dst }

        fun setMessage(msg: String?): Event = apply {
            message = msg
            data = parse(msg)
        }

        /** Marks the page that sent the event. */
        fun setSourceWebView(webView: MKWebView?): Event = apply {
            source = webView?.let { WeakReference(it) }
        }

        fun isFromWebView(webView: MKWebView?): Boolean = webView != null && source?.get() === webView

        override fun toString() = "Event(name=$name, src=$src, dst=$dst, msg=$message)"

        private fun parse(msg: String?): Map<String, Any?> {
            if (msg.isNullOrBlank()) return emptyMap()
            return runCatching {
                gson.fromJson<Map<String, Any?>>(msg, object : TypeToken<Map<String, Any?>>() {}.type)
            }.getOrNull() ?: emptyMap()
        }
    }

    private val subscribers = HashMap<String, MutableList<Subscriber>>()
    private val main = Handler(Looper.getMainLooper())

    @Synchronized
    fun register(subscriber: Subscriber, key: String) {
        val list = subscribers.getOrPut(key) { ArrayList() }
        if (list.none { it === subscriber }) list.add(subscriber)
    }

    @Synchronized
    fun unregister(subscriber: Subscriber, key: String) {
        subscribers[key]?.removeAll { it === subscriber }
    }

    fun sendEvent(event: Event) {
        val keys = (event.getDst() ?: "").split('|', ',').map { it.trim() }.filter { it.isNotEmpty() }
        val targets = synchronized(this) { keys.flatMap { subscribers[it].orEmpty() }.distinct() }
        if (targets.isEmpty()) return
        val deliver = Runnable { targets.forEach { it.onGlobalEventReceived(event) } }
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else main.post(deliver)
    }

    companion object {
        private val gson = Gson()
        private val INSTANCE = GlobalEventManager()

        @JvmStatic
        fun getInstance(): GlobalEventManager = INSTANCE
    }
}
