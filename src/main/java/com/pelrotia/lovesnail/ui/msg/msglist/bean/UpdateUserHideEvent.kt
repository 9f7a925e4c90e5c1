/*
 * An event object that carries one chat partner's user id, chatWithId.
 */
package com.pelrotia.lovesnail.ui.msg.msglist.bean

class UpdateUserHideEvent(val chatWithId: String)
