/*
 * Copies a fetched UserInfo into the app's user state. The object itself and its audit and
 * completeness flags go into UserManager, super-like, vip and boost data go into SuperUserManager,
 * and the like and recommend limits go into per-user prefs. Nothing happens when updateApiProfile
 * is false.
 */
package app.ui.me

import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.UserInfo
import app.utils.PrefsUtil

class UserStatusHelper {
    companion object {
        /**
         * 更新用户完善信息
         */
        fun updateUserCompleteStatus(userInfo: UserInfo?, updateApiProfile: Boolean = true) {
            if (updateApiProfile) {
                // A null userInfo is stored as is, and the flags below then take their fallbacks:
                // pictureComplete, otherProfileComplete and isHide are all set to true.
                UserManager.getInstance().userInfo = userInfo
                val superUserManager = SuperUserManager
                //超级喜欢配置
                superUserManager.updateSuperLikeBean(userInfo?.superLike)
                //vip状态更新
                superUserManager.updateVipStatus(userInfo?.vip)
                //曝光状态更新
                superUserManager.updateExposureStatus(userInfo?.boost)

                //资料审核状态，缺省为1
                UserManager.getInstance().setUserInfoAuditStatus(
                    userInfo?.userInfoAuditStatus ?: 1)
                //图片身份资料是否完善
                UserManager.getInstance()
                    .setPictureComplete(
                        userInfo?.pictureComplete ?: true
                    )
                //其他资料是否完善
                UserManager.getInstance().setOtherProfileComplete(
                    userInfo?.otherProfileComplete ?: true)


                //是否隐藏
                (userInfo?.isHide ?: true).let {
                    UserManager.getInstance().setIsHide(it)
                }

                // Counts are written only for a non-null userInfo, so a null one leaves the
                // earlier remaining like count and the stored daily limits in place.
                if (userInfo != null) {
                    //今日剩余喜欢数 更新
                    superUserManager.updateRemainLikeCount(userInfo.todayRemainLikeCount)
                    //每日喜欢上限 更新
                    PrefsUtil.putIntPref(
                        AppApplication.getAppContext(),
                        PrefsUtil.userPrefKey("user_today_like_count_total"),
                        userInfo.dailyTotalLikeCount
                    )
                    //每日推荐上限 更新
                    PrefsUtil.putIntPref(
                        AppApplication.getAppContext(),
                        PrefsUtil.userPrefKey("user_daily_recommend_limit_count"),
                        userInfo.dailyRecommendLimitCount
                    )
                }
            }
        }
    }
}
