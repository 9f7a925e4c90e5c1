/*
 * Reads a user-setting JSON response. When its meta code is 200, it stores the preferred other
 * gender through UserManager.
 */
package com.pelrotia.lovesnail.ui.msg.msglist

import android.text.TextUtils
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.GetUserSetting
import network.gson.GsonUtils

object ContactInfosGenderCallback: (String) -> Unit {

    override fun invoke(it: String) {
        applyOtherGender(it)
    }

    private fun applyOtherGender(it: String) {
        // TextUtils.isEmpty is true for null or empty text, so such a response leaves the stored
        // gender unchanged.
        if (TextUtils.isEmpty(it)) {
            return
        }
        var setting: GetUserSetting? = null
        try {
            setting = GsonUtils.fromJson2(it, GetUserSetting::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Malformed JSON prints its stack trace and leaves setting null, so nothing is stored.
        if (setting != null && setting.meta.code == 200) {
            UserManager.getInstanceDelegate().setLikeGender(setting.data.preference.otherGender)
        }
    }

}
