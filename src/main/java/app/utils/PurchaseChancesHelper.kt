/*
 * Splits a range into consecutive like, vip and checkin bands built from server ratios, and
 * reports which band a random number falls in.
 */
package app.utils

import com.pelrotia.lovesnail.ui.me.bean.PurchaseChancesInfo

object PurchaseChancesHelper {

    // 签到 区间
    private var checkinRatio = 0

    // 会员 区间
    private var vipRatio = 0

    // 点赞 区间
    private var likeRatio = 100

    fun isInLike(random: Int): Boolean {
        return random <= likeRatio
    }

    fun isInVip(random: Int): Boolean {
        return random <= vipRatio && random > likeRatio
    }

    fun isInCheckin(random: Int): Boolean {
        return random <= checkinRatio && random > vipRatio
    }

    fun setPurchaseChances(purchaseChances: List<PurchaseChancesInfo>?) {
        if (purchaseChances == null) {
            return
        }
        val map = mutableMapOf<String, Int>()
        for (purchaseChance in purchaseChances) {
            map[purchaseChance.category] = purchaseChance.ratio
        }
        likeRatio = map["like"] ?: 0
        // The bounds are running sums, so like 30, vip 20 and checkin 50 give 30, 50 and 100, and
        // random 40 lands in vip; a missing category adds 0.
        vipRatio = likeRatio + (map["vip"] ?: 0)
        checkinRatio = vipRatio + (map["checkin"] ?: 0)
    }

}
