package com.pelrotia.lovesnail.mk.event

import k.a.a.bridge.WebBridge
import org.json.JSONObject

/**
 * The web container's [WebBridge]: a page's "postMessage" with a destination becomes a global
 * event from "mk" to that destination; results of events named by listeners come back to them.
 */
object GlobalEventWebBridge : WebBridge, GlobalEventManager.Subscriber {
    private val listeners = ArrayList<WebBridge.Callback>()
    private var sessionId: String? = null

    override fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    @Synchronized
    override fun addListener(cb: WebBridge.Callback) {
        if (listeners.isEmpty()) GlobalEventManager.getInstance().register(this, "native")
        if (!listeners.contains(cb)) listeners.add(cb)
    }

    @Synchronized
    override fun removeListener(cb: WebBridge.Callback) {
        listeners.remove(cb)
        if (listeners.isEmpty()) GlobalEventManager.getInstance().unregister(this, "native")
    }

    override fun reportEvent(name: String, key: String, obj: JSONObject?) {
        GlobalEventManager.getInstance().sendEvent(
            GlobalEventManager.Event(name).setSrc("mk").setDst(key).setMessage(obj?.toString())
        )
    }

    override fun joinPath(vararg path: String): String = path.filter { it.isNotEmpty() }.joinToString("/")

    override fun onGlobalEventReceived(event: GlobalEventManager.Event?) {
        val name = event?.getName() ?: return
        val copy = synchronized(this) { ArrayList(listeners) }
        copy.forEach { it.onResult(name, event.getMessage()) }
    }
}
