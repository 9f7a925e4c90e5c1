package com.pelrotia.lovesnail.common.scheme

import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeManager.handleUriString

object GotoCommon {
    /**
     * Uses the same buyMember route as goBuyVip, but with type fixed to svip.
     */
    fun goBuySvip(act: FragmentActivity, checkType: String, source: String) {
        handleUriString(
            act,
            "snailapp://buyMember?type=svip&checkType=$checkType&source=$source"
        )
    }

    /**
     * 购买会员
     * @param act
     * @param checkType
     * @param source 埋点来源
     */
    fun goBuyVip(act: FragmentActivity, checkType: String, source: String) {
        handleUriString(
            act,
            "snailapp://buyMember?type=vip&checkType=$checkType&source=$source"
        )
    }

    /**
     * 设置页 十问跳转
     * @param act
     * @param from 埋点
     */
    fun goSkipAct(act: FragmentActivity, from: String) {
        handleUriString(act, "snailapp://skipPersonList?from=$from")
    }

    /**
     * The type parameter is fixed to buyBoost, so only source varies.
     */
    fun goBuyBoost(act: FragmentActivity, source: String) {
        handleUriString(act, "snailapp://buyBoost?type=buyBoost&source=$source")
    }

    /**
     * A null fromAvatar appears in the URI as the text null, while the default leaves it empty.
     */
    fun goBuySuperLike(act: FragmentActivity, sceneType: String, fromAvatar: String? = "") {
        handleUriString(act, "snailapp://buySuperLike?sceneType=$sceneType&fromAvatar=$fromAvatar")
    }

    fun goBuyLike(act: FragmentActivity, scene: String, source: String, fromAvatar: String? = "") {
        handleUriString(act, "snailapp://buyLike?scene=$scene&source=$source&fromAvatar=$fromAvatar")
    }

    /**
     * 未开通会员时点击svip按钮，已开通会员点击read按钮
     */
    const val CHECK_TYPE1 = "1"

    //get_like
    const val CHECK_TYPE2 = "2"

    //（【soul】设置诱导弹窗）
    const val CHECK_TYPE3 = "3"

    //未开通会员 关闭了自动续费
    const val CHECK_TYPE4 = "4"

    //深度匹配
    const val CHECK_TYPE5 = "5"

    //超级喜欢（【滑动】）
    const val CHECK_TYPE6 = "6"

    //无限速配（开通svip时的埋点）
    const val CHECK_TYPE7 = "7"

    //15元优惠
    const val CHECK_TYPE8 = "8"

    //新号半年会员诱导
    const val CHECK_TYPE9 = "9"

    //P1弹窗
    const val CHECK_TYPE10 = "10"

    //svip会员页面中点击additional的点赞金卡按钮
    const val CHECK_TYPE11 = "11"
}
