/*
 * Plain holders for the purchase answers: product lists with their display texts, boost and
 * privilege pages, the created order with its Alipay or WeChat parameters, and the final pay
 * result. Each reply bean pairs a Meta with its data. Every constructor parameter has a default,
 * so each class can be built with no arguments.
 */
package com.pelrotia.lovesnail.pay.bean

import com.pelrotia.lovesnail.common.bean.Meta

// Purchase beans read from the privilege, superLike/getProductInfo and payment answers of the API.

class GoodsExtend(
    var defaultSelected: Boolean? = null,
    val specialTag: Boolean? = null,
    val cycle: Boolean? = null,
    val strikethrough: Boolean? = null,
    val secondLine: String? = null,
    val buyLimit: String? = null,
    val payment: List<String>? = null,
    val confirmBuy: String? = null,
    val comment: String? = null,
)

/**
 * price is a Long, while priceText and originPriceText carry the shown strings. channel is
 * mutable: ProductDisplayFragment.pay writes "ali" or "wx" into it just before the product goes to
 * the PayMachine.
 */
class GoodsDetail(
    val productId: String = "",
    val category: String = "",
    val productName: String = "",
    val price: Long = 0,
    val priceText: String = "",
    val originPriceText: String = "",
    val description: String = "",
    val subDescription: String = "",
    val tags: String = "",
    var channel: String = "",
    val token: String = "",
    val extendField: GoodsExtend? = null,
)

class ProductDescription(val text: String? = null, val lightText: String? = null)

class ProductRecommend(val content: String? = null)

class ProductInfoData(
    val products: List<GoodsDetail> = emptyList(),
    val recommend: List<ProductRecommend>? = null,
    val description: ProductDescription? = null,
    val bottomText: String? = null,
    val bottomOneLine: Boolean? = null,
    var defaultPayment: String? = null,
    val scene: String? = null,
) {
    /**
     * True only for exactly "ali"; null, "wx" or any other value gives false. Because
     * defaultPayment is a var, the answer can change after construction.
     */
    val isZfbPayment: Boolean get() = defaultPayment == "ali"
}

class ProductInfoBean(val meta: Meta? = null, val data: ProductInfoData? = null)

class BoostData(
    val status: String = "",
    val count: Int? = null,
    val remainSec: Long? = null,
    val icon: String = "",
    val beforeText: String = "",
    val afterText: String? = null,
    val buttonMsg: String = "",
    val actionUrl: String? = null,
)

class PrivilegeBoostBean(val meta: Meta? = null, val data: BoostData? = null)

class PrivilegeText(
    val title: String? = null,
    val desc: String? = null,
    val descHighLight: String? = null,
    val descStrikethrough: String? = null,
    val rightText: String? = null,
)

/**
 * A data class, so equals, hashCode, copy and toString use only the five constructor fields.
 */
data class PrivilegeInfo(
    val id: Int = 0,
    val type: String? = null,
    val switchSvip: Boolean = false,
    val vip: PrivilegeText? = null,
    val svip: PrivilegeText? = null,
) {
    /**
     * Declared in the body, so two entries that differ only in these flags still compare equal and
     * copy() does not carry them over.
     */
    var isSelected: Boolean = false
    var isVip: Boolean = false
}

class CheckItem(val type: String? = null, val tooltipMsg: String? = null, val buttonMsg: String? = null, val scalingText: String? = null)

class IntroduceCheckData(val vip: CheckItem? = null, val svip: CheckItem? = null)

class UserPrivilege(
    val vipAndSvipInfo: List<PrivilegeInfo>? = null,
    val vipExpireDays: Int? = null,
    val vipEndTime: Long? = null,
    val svipExpireDays: Int? = null,
    val svipEndTime: Long? = null,
)

class IntroduceUser(val avatar: String? = null, val nickname: String? = null)

/**
 * android holds a full ProductInfoData, the same shape the product sheet reads.
 */
class IntroduceInfoData(
    val isVip: Boolean = false,
    val isSvip: Boolean = false,
    val check: IntroduceCheckData? = null,
    val userPrivilege: UserPrivilege? = null,
    val userInfo: IntroduceUser? = null,
    val android: ProductInfoData? = null,
)

class VipIntroduceInfoBean(val meta: Meta? = null, val data: IntroduceInfoData? = null)

/**
 * Field names stay as they stand. OrderData below holds both the ali and the wx result as nullable
 * fields, next to its own busTradeNo.
 */
class AliOrder(val bus_trade_no: String? = null, val ali_pay_message: String? = null)
class AliOrderResult(val result: AliOrder? = null)
class WxOrder(
    val bus_trade_no: String? = null,
    val weixin_app_id: String? = null,
    val partner_id: String? = null,
    val prepay_id: String? = null,
    val packages: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null,
)
class WxOrderResult(val result: WxOrder? = null)

class OrderData(val busTradeNo: String? = null, val payStatus: String? = null, val ali: AliOrderResult? = null, val wx: WxOrderResult? = null)

class CreatOrderBean(val meta: Meta? = null, val data: OrderData? = null)

/**
 * The final pay answer: busTradeNo and payStatus identify the order's outcome. count is an Int
 * while remainCount is a Long.
 */
class PayResultData(
    val busTradeNo: String? = null,
    val payStatus: String? = null,
    val productId: String? = null,
    val productType: String? = null,
    val count: Int? = null,
    val remainCount: Long? = null,
    val text: String? = null,
    val textDesc: String? = null,
    val highLightText: String? = null,
)

class PayResultBean(val meta: Meta? = null, val data: PayResultData? = null)
