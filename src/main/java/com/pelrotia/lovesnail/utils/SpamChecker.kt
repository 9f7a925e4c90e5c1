package com.pelrotia.lovesnail.utils

import app.common.util.ToastUtils

/**
 * Checks a comment before it is sent with a like or a message: contact details (a phone number,
 * a WeChat/QQ id) are refused with a toast, since they are to be exchanged in the chat after a match.
 */
object SpamChecker {
    private val PHONE = Regex("1[3-9]\\d{9}")
    private val CONTACT = Regex("(微信|weixin|wechat|vx|wx|qq|扣扣)[:：号]?\\s*[a-zA-Z0-9_-]{5,}", RegexOption.IGNORE_CASE)

    /** True when [text] may be sent to [receiverId] from [scene]. */
    @JvmStatic
    fun check(text: String?, receiverId: String?, scene: String?): Boolean {
        val t = text ?: return true
        if (PHONE.containsMatchIn(t) || CONTACT.containsMatchIn(t)) {
            ToastUtils.showShort("请在匹配后再交换联系方式")
            return false
        }
        return true
    }
}
