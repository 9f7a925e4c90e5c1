package com.talvetra.mmstatistics.event

import app.event.batch.PvEventBody
import com.talvetra.platform.metatransfer.protobuf.GenericEvent

/**
 * A page view: Enter when a page shows, Exit with the time spent when it goes away. Activities
 * and fragments that are a Helper or PageProvider are tracked from their lifecycle (see
 * MMStatistics); a Helper with a custom lifecycle reports itself through register/resume/
 * restartPage and leaves when its activity pauses.
 */
class PVEvent private constructor(private val type: Type) : Event<PVEvent>("pv") {

    enum class Type {
        Enter,
        Exit
    }

    private var duration = 0L
    private var isContainer = false

    override fun toProtoBuilder(): GenericEvent.GenericEventBuilder = super.toProtoBuilder().setPvEventBody(
        PvEventBody.newBuilder()
            .setPageName(pagePath ?: "")
            .setType(type.name)
            .setDuration(duration)
            .setIsContainer(isContainer)
            .build()
    )

    override fun isValid(): Boolean = pagePath?.isNotEmpty() == true

    interface Helper {
        fun getPVPage(): Page?

        fun getPVExtra(): Map<String, String?>?

        /**
         * True when the page reports its own enter through register/resume/restartPage.
         */
        fun isCustomLifecycle(): Boolean = false

        fun isContainer(): Boolean = false
    }

    /**
     * A base activity or fragment that names its page.
     */
    interface PageProvider {
        fun getPVPage(): Page? = null

        fun getPVExtra(): Map<String, String?>? = null

        fun getPVSource(): String? = null

        /** The older name of the page, used when getPVPage() gives none. */
        fun getPage(): Page? = null

        /** True when the page reports itself (like Helper.isCustomLifecycle). */
        fun isCustomPV(): Boolean = false

        fun isIgnorePV(): Boolean = false
    }

    /**
     * A Helper built from page, params and flags.
     */
    abstract class Callback : Helper {
        abstract fun getPage(): Page?

        abstract fun getParams(): Map<String, String?>?

        override fun getPVPage(): Page? = getPage()

        override fun getPVExtra(): Map<String, String?>? = getParams()
    }

    private class Visit(val page: Page, val extra: Map<String, String?>?, val container: Boolean) {
        val start = System.currentTimeMillis()
    }

    companion object {
        private val visits = LinkedHashMap<Any, Visit>()

        @JvmStatic
        fun register(helper: Helper) = enter(helper)

        @JvmStatic
        fun resume(helper: Helper) = enter(helper)

        @JvmStatic
        fun recordPage(helper: Helper) = enter(helper)

        @JvmStatic
        fun restartPage(helper: Helper) {
            exit(helper)
            enter(helper)
        }

        @JvmStatic
        fun onFragmentShow(fragment: Any) {
            if (fragment is Helper) {
                restartPage(fragment)
            }
        }

        /**
         * Lifecycle entry: a page that is not custom-lifecycle enters when resumed.
         */
        @JvmStatic
        fun onPageResumed(page: Any) {
            if (page is Helper && !page.isCustomLifecycle()) {
                enter(page)
            } else if (page is PageProvider && page !is Helper && !page.isCustomPV() && !page.isIgnorePV()) {
                (page.getPVPage() ?: page.getPage())?.let { start(page, Visit(it, page.getPVExtra(), false)) }
            }
        }

        @JvmStatic
        fun onPagePaused(page: Any) = exit(page)

        /**
         * Every page on screen leaves when its activity pauses.
         */
        @JvmStatic
        @Synchronized
        fun exitAll() {
            visits.keys.toList().forEach { exit(it) }
        }

        @JvmStatic
        fun enter(helper: Helper) {
            val page = helper.getPVPage() ?: return
            start(helper, Visit(page, helper.getPVExtra(), helper.isContainer()))
        }

        @Synchronized
        private fun start(key: Any, visit: Visit) {
            if (visits.containsKey(key)) return
            visits[key] = visit
            send(Type.Enter, visit, 0L)
        }

        @JvmStatic
        @Synchronized
        fun exit(key: Any) {
            val visit = visits.remove(key) ?: return
            send(Type.Exit, visit, System.currentTimeMillis() - visit.start)
        }

        private fun send(type: Type, visit: Visit, duration: Long) {
            PVEvent(type).apply {
                this.duration = duration
                this.isContainer = visit.container
            }.withPage(visit.page).requireId(visit.page.requireId).putExtras(visit.extra).saveIfEnabled()
        }
    }
}
