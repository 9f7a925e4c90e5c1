/*
 * Parses a user part-info response and passes each user to OtherUserInfoManager, calling the
 * optional succ callback after each one.
 */
package com.pelrotia.lovesnail.ui.msg.msglist

import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetUserPartInfoResponse
import network.gson.GsonUtils

class PartInfoSuccessCallback(private val succ: (() -> Unit)?): (String) -> Unit {

    override fun invoke(it: String) {
        handlePartInfos(it)
    }

    private fun handlePartInfos(it: String) {
        val data = GsonUtils.fromJson2(it, GetUserPartInfoResponse::class.java).data
        for (user in data) {
            OtherUserInfoManager.updateUserInfo(user)
            // Runs once per user, so an empty list never calls succ.
            succ?.invoke()
        }
    }

}
