package app.web.intent

import android.content.Intent
import app.offline.OfflineUrlUtil

/** Marks a web screen's intent with its page's business id ("_bid"), read by the offline lookup. */
object IntentHelper {
    const val EXTRA_BID = "mk_bid"

    @JvmStatic
    fun attachUrl(intent: Intent, url: String?) {
        val bid = OfflineUrlUtil.getAppId(url)
        if (!bid.isNullOrEmpty()) intent.putExtra(EXTRA_BID, bid)
    }
}
