/*
 * A bottom sheet with three buttons. Each button forwards its tap to the optional
 * MsgListDialogCallback and then dismisses the sheet, so the callback always runs before the sheet
 * closes.
 */
package com.pelrotia.lovesnail.ui.msg.msglist

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.pelrotia.lovesnail.R
import app.ui.binding.PopupMsgTipoffBinding

class MsgTipOffBottomPopup(
    context: Context,
    var iMsgListDialog: MsgListFragment.MsgListDialogCallback?, var type: Int = 0
) :
    BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val vb = PopupMsgTipoffBinding.bind(popupImplView)
        val cancel_match = vb.cancelMatch; val report = vb.report; val tv_cancel = vb.tvCancel
        // type is read only here, once, on creation. Only value 1 replaces the first button's
        // label; any other value keeps the layout's text.
        if (type == 1) {
            cancel_match.text = "删除对话"
        }
        cancel_match.setOnClickListener {
            // If the callback is null, the tap still closes the sheet and nothing else happens.
            iMsgListDialog?.onUnmatch()
            dismiss()
        }

        report.setOnClickListener {
            iMsgListDialog?.onReport()
            dismiss()
        }

        tv_cancel.setOnClickListener {
            iMsgListDialog?.onDismiss()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_msg_tipoff
    }
}
