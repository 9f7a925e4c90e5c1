/*
 * Posts the part-info body to the users part-info endpoint on the shared OkHttp client and sends
 * the response to PartInfoSuccessCallback.
 */
package com.pelrotia.lovesnail.ui.msg.msglist

import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetUserPartInfoBody
import app.net.request.CustomHttpRequesterImpl
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.requestPartInfos(infos: GetUserPartInfoBody, succ: (() -> Unit)?) {
    // Each call wraps succ in a new PartInfoSuccessCallback, so every request carries its own
    // completion hook.
    HttpUtil.postWithCallback(
        CustomHttpRequesterImpl.okHttpClient,
        CustomHttpRequesterImpl.HOST + "/v1/users/getUsersPartInfo",
        infos,
        null,
        PartInfoSuccessCallback(succ),
        null
    )
}
