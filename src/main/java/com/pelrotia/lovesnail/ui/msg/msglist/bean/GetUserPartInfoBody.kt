/*
 * Request body listing the user ids whose avatar and nickname are fetched.
 */
package com.pelrotia.lovesnail.ui.msg.msglist.bean

import androidx.annotation.Keep

@Keep
class GetUserPartInfoBody(val userIds: MutableList<String>)
