package com.pelrotia.lovesnail.ui.msg.chat.bean

/** Asks the message list to reload its sessions; isForceRefresh skips the list's rate limit. */
class RefreshMsgListEvent @JvmOverloads constructor(val id: String = "", val isForceRefresh: Boolean = false)
