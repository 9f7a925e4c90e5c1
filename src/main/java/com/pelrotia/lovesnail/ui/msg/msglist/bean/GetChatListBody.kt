/*
 * Request body of the session-list post, which refreshUserInfo sends with page 1.
 */
package com.pelrotia.lovesnail.ui.msg.msglist.bean

import androidx.annotation.Keep

@Keep
class GetChatListBody(val pageNum: Int)
