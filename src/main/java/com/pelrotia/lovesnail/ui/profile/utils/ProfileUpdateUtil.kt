package com.pelrotia.lovesnail.ui.profile.utils

import app.net.dns.MainThreadUtil
import app.net.request.CustomHttpRequesterImpl
import com.google.gson.JsonParser
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.me.bean.UserInfo
import network.gson.GsonUtils

/** Profile values and their display texts. */
object ProfileUpdateUtil {
    private val MARITAL = mapOf(
        "unmarried" to "未婚", "single" to "未婚", "divorced" to "离异", "widowed" to "丧偶", "secret" to "不透露",
    )

    /** The marital status as shown on a card: a stored code becomes its text, a text stays as it is. */
    @JvmStatic
    fun getMaritalStatusName(status: String): String = MARITAL[status.lowercase()] ?: status

    @JvmStatic
    fun getMaritalStatusText(status: String): String = getMaritalStatusName(status)

    /** Where edited profile fields are saved (the answer is the saved profile). */
    const val UPDATE_URL = "/v1/users/updateUserInfo"

    /**
     * Saves the fields of [userInfo] (the editor's copy: the fields changed since it opened); the
     * callbacks run on the main thread.
     */
    @JvmStatic
    fun updateProfile(userInfo: UserInfo?, success: () -> Unit, fail: () -> Unit) =
        post(if (userInfo == null) "{}" else GsonUtils.toJson2(userInfo), success, fail)

    /** Saves the given profile fields (a web page's form). */
    @JvmStatic
    fun updateUserInfo(fields: Map<*, *>, success: () -> Unit, fail: () -> Unit) = post(GsonUtils.toJson2(fields), success, fail)

    /** Saves the given profile fields, nobody waiting for the outcome. */
    @JvmStatic
    fun update(fields: Map<*, *>) = updateUserInfo(fields, {}, {})

    private fun post(json: String, success: () -> Unit, fail: () -> Unit) {
        HttpUtil.postWithCallback(CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.host + UPDATE_URL,
            JsonParser.parseString(json), null,
            { MainThreadUtil.post { success() } }, { MainThreadUtil.post { fail() } })
    }
}
