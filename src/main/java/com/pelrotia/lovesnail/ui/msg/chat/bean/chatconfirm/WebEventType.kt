package com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm

/** What the match-confirm web page reported. */
enum class WebEventType { Confirm, Cancle }
