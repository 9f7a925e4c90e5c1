package mk.app.base.core.util

import mk.app.base.core.offline.result.UpdateInfo
import java.util.concurrent.ConcurrentHashMap

/** The last update-check answer per package bid, for this process. */
object PackageCache {
    private val answers = ConcurrentHashMap<String, UpdateInfo>()

    @JvmStatic
    fun put(bid: String, info: UpdateInfo?) {
        if (info != null) answers[bid] = info else answers.remove(bid)
    }

    @JvmStatic
    fun get(bid: String): UpdateInfo? = answers[bid]
}
