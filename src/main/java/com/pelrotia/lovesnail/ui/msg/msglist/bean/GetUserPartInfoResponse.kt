package com.pelrotia.lovesnail.ui.msg.msglist.bean

import androidx.annotation.Keep

/** /v1/users/getUsersPartInfo: avatar and nickname of each asked user. */
@Keep
class GetUserPartInfoResponse(val data: List<OtherUserInfo> = emptyList())
