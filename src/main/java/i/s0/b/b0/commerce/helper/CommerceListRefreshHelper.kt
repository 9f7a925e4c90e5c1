/*
 * Decides whether a commerce list page should reload, using a per-page mode in map and one
 * timestamp shared by every page type. Because the timestamp is shared, a refresh on one page
 * restarts the interval for all of them.
 */
package i.s0.b.b0.commerce.helper

import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.ui.commerce.detail.PageType

class CommerceListRefreshHelper {
    companion object {
        private var preRefreshTime = 0L

        // 2: never refresh, 1: refresh at once, 0: refresh after the interval
        val map: HashMap<PageType, Int> = HashMap<PageType, Int>().apply {
            put(PageType.SkipPerson, 2)
            put(PageType.LikedPerson, 0)
            put(PageType.MissedLike, 0)
        }

        fun needRefresh(type: PageType): Boolean {
            if(map[type] == 2){
                return false
            }
            val curTime = System.currentTimeMillis()
            val refreshInterval = PrefsUtil.getLongPref(AppApplication.appContext, "like_refresh_interval")
            // Example: with an interval of 60000 and a last refresh at 1000, a call at 62000 gives
            // 61000 > 60000 and refreshes. A type missing from map behaves like mode 0.
            if(map[type] == 1 || (curTime - preRefreshTime > refreshInterval)){
                // 原本就需要刷新就还是需要刷新，原本不需要刷新但是切换了tab后如果时间超过interval刷新
                map[type] = 0
                preRefreshTime = curTime
                return true
            }
            return false
        }
    }
}
