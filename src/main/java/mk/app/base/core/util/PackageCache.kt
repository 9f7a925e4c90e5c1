package mk.app.base.core.util

import mk.app.base.core.offline.result.Dispatcher
import java.util.concurrent.ConcurrentHashMap

/** The last update-check answer per package bid, for this process. */
object PackageCache {
    private val answers = ConcurrentHashMap<String, Dispatcher>()

    @JvmStatic
    fun put(bid: String, info: Dispatcher?) {
        if (info != null) answers[bid] = info else answers.remove(bid)
    }

    @JvmStatic
    fun get(bid: String): Dispatcher? = answers[bid]
}
