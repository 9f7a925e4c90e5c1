package com.pelrotia.lovesnail.utils

import app.common.util.ToastUtils

/**
 * Checks a comment before it is sent with a like or a message: contact details (a phone number,
 * a WeChat/QQ id) are refused with a toast, since they are to be exchanged in the chat after a match.
 * The same text sent to more than [MAX_SAME_TEXT] people in one login is refused as a mass mailing.
 */
object SpamChecker {
    private val PHONE = Regex("1[3-9]\\d{9}")
    private val CONTACT = Regex("(微信|weixin|wechat|vx|wx|qq|扣扣)[:：号]?\\s*[a-zA-Z0-9_-]{5,}", RegexOption.IGNORE_CASE)
    private const val MAX_SAME_TEXT = 5
    private val receiversByText = HashMap<String, MutableSet<String>>()

    /** A new login starts a new record of the texts sent. */
    @JvmStatic
    fun onLogin() = synchronized(receiversByText) { receiversByText.clear() }

    /** True when [text] may be sent to [receiverId] from [scene]. */
    @JvmStatic
    fun check(text: String?, receiverId: String?, scene: String?): Boolean {
        val t = text ?: return true
        if (PHONE.containsMatchIn(t) || CONTACT.containsMatchIn(t)) {
            ToastUtils.showShort("请在匹配后再交换联系方式")
            return false
        }
        val to = synchronized(receiversByText) { receiversByText.getOrPut(t.trim()) { HashSet() } }
        if (t.isNotBlank() && receiverId != null && receiverId !in to && to.size >= MAX_SAME_TEXT) {
            ToastUtils.showShort("请不要向很多人重复发送相同的内容")
            return false
        }
        if (t.isNotBlank() && receiverId != null) synchronized(receiversByText) { to.add(receiverId) }
        return true
    }
}
