/*
 * An attach-style popup that only inflates popup_chat_freeze, with no listeners or state of its
 * own.
 */
package com.pelrotia.lovesnail.ui.msg.msglist.view

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.pelrotia.lovesnail.R

class MsgListFreezePopup(context: Context) :
    AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_chat_freeze
    }
}
