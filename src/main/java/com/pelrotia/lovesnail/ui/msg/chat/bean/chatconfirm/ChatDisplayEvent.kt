/*
 * Holds one read-only, non-null id, set at construction.
 */
package com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm

class ChatDisplayEvent(val id: String)
