/*
 * Turns a list of API names into EventBus refresh events, posting one event per recognised name in
 * list order.
 */
package app.utils

import app.config2.ForceUpgradeEvent
import app.recommend.ActiveStateEvent
import app.user.request.OnlyRefreshUserInfoEvent
import app.user.request.OnlyRefreshUserMeEvent
import org.greenrobot.eventbus.EventBus

object ProxyApiRefreshHelper {

    fun refreshApi(refreshList: List<String>) {
        for (refresh in refreshList) {
            // Unknown names are skipped, and a name that appears twice posts its event twice.
            when (refresh) {
                "usersMe" -> EventBus.getDefault().post(OnlyRefreshUserMeEvent())
                "usersGetConfig" -> EventBus.getDefault().post(ForceUpgradeEvent())
                "usersRecommend" -> EventBus.getDefault().post(ActiveStateEvent())
                "getUserInfo" -> EventBus.getDefault().post(OnlyRefreshUserInfoEvent())
                else -> {
                }
            }
        }
    }

}
