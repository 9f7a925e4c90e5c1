package app.feed

import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import com.pelrotia.lovesnail.ui.feed.FeedLikeTypeMkWebActivity

/** The "lovePreferences" scheme: opens the dating-preference page; its "source" parameter (default "swipe") goes with it. */
class SchemeGotoFeedLike : SchemeDoInterface() {
    override fun doAction(activity: FragmentActivity, request: SchemeRequest) {
        val source = request.queryParams?.get("source")?.takeIf { it.isNotEmpty() } ?: "swipe"
        activity.startActivityForResult(FeedLikeTypeMkWebActivity.createIntent(activity, source), FeedLikeTypeMkWebActivity.getFeedMkReqCode())
    }
}
