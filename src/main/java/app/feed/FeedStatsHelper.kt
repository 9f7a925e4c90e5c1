/*
 * Adds up scroll offsets passed to recordMoveUp. When statisMoveUp sees a total above 351dp, it
 * logs one move-up event with the given receiver_user_id and resets the total. A negative total is
 * clamped to zero.
 */
package app.feed

import app.utils.DensityUtils
import com.pelrotia.lovesnail.AppApplication
import analytics.point.ServiceRouter

class FeedStatsHelper {
    private var scrolledOffset = 0

    fun recordMoveUp(offset: Int) {
        scrolledOffset += offset
    }

    fun statisMoveUp(userId: String) {
        if (scrolledOffset > DensityUtils.dp2px(AppApplication.context, 351.0f)) {
            val params = HashMap<String, String>()
            params["receiver_user_id"] = userId
            scrolledOffset = 0
            ServiceRouter.get(ProfileEventApi::class.java).logPageMoveUp(params)
        }
        if (scrolledOffset < 0) {
            scrolledOffset = 0
        }
    }
}
