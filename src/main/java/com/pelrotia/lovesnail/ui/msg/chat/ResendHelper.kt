/*
 * Asks for confirmation in a popup before resending. On confirm it runs the caller's callback and
 * deletes the stored message from the PhotonIM database. It then re-stamps that same message
 * object and passes it to the presenter's resend method for its type.
 */
package com.pelrotia.lovesnail.ui.msg.chat

import android.content.Context
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import com.pelrotia.lovesnail.ui.profile.CenterSecConfirmDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import java.util.UUID

class ResendHelper(val context: Context) {

    /**
     * apply changes and returns the same instance, so no copy is made: the caller's message gets a
     * new random UUID id, the current time in milliseconds and status 2.
     */
    private fun convert2NewChat(data: BaseMessage): BaseMessage {
        val newMessage = data.apply {
            id = UUID.randomUUID().toString()
            time = System.currentTimeMillis()
            status = 2
        }

        return newMessage
    }


    /**
     * Outside taps and the back key are disabled, so only the two buttons close the popup: confirm
     * runs function and then dismisses, cancel only dismisses.
     */
    private fun showSecondDialog(function: () -> Unit) {
        val dialog = CenterSecConfirmDialog(context ?: AppApplication.getContext(), "重新发送该消息？", "", "重发")
        dialog.confirmRunnale = Runnable {
            function()
            dialog.dismiss()
        }
        dialog.cancelRunnable = Runnable {
            dialog.dismiss()
        }

        val pupWindow =
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .maxWidth(XPopupUtils.getScreenWidth(context))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog)
        pupWindow.show()
    }


    fun resend(data: BaseMessage, chatPresenter: ChatFragPresenter, confimResend: ()->Unit ) {
        showSecondDialog {
            confimResend()
            //重发
            PhotonIMDatabase.getInstance().deleteMessage(1, data.to, data.id)
            // The delete above reads data.id before convert2NewChat replaces it. With no else
            // branch, any other message type is deleted but not resent.
            when (data) {
                is TextMessage -> chatPresenter.resendText(convert2NewChat(data))
                is AudioMessage -> chatPresenter.resendAudio(convert2NewChat(data))
                is ImageMessage -> chatPresenter.resendImage(convert2NewChat(data))
            }
        }
    }
}
