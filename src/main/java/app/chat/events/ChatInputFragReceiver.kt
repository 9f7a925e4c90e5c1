/*
 * Forwards EventBus events to a ChatInputFragment, delivered on the main thread so the handlers
 * can touch the fragment's views directly. Clear-edit and second-confirm events first check that
 * the event's chatWithId matches the fragment's viewModel.chatWithId, so other conversations are
 * ignored. The other four events (freeze status, web confirm, match notice, send confirm) each
 * just re-run initConfirmState. All state lives in the fragment.
 */
package app.chat.events

import android.text.TextUtils
import app.config2.ClearEditEvent
import app.config2.FreezeAccountStatusEvent
import app.config2.SecondConfirmSendEvent
import app.notice.chat.bean.ChatWebEvent
import app.notice.chat.bean.MatchConfirmNoticeEvent
import app.notice.chat.bean.SendMsgConfirmEvent
import com.pelrotia.lovesnail.ui.msg.chat.ChatInputFragment
import com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm.WebEventType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatInputFragReceiver(private val chatInputFragment: ChatInputFragment) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearEdit(event: ClearEditEvent) {
        if (event.chatWithId == chatInputFragment.viewModel.chatWithId) {
            val text = chatInputFragment.mEtInput.text
            // Trimming means whitespace-only input such as "  " counts as empty, so it is left in
            // place and not reset.
            if (!TextUtils.isEmpty(text.trim())) {
                chatInputFragment.mEtInput.setText("")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreezeAccountStatus(event: FreezeAccountStatusEvent) {
        chatInputFragment.initConfirmState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSecondConfirmSend(event: SecondConfirmSendEvent) {
        if (event.chatWithId == chatInputFragment.viewModel.chatWithId) {
            val text = chatInputFragment.mEtInput.text
            if (!TextUtils.isEmpty(text.trim())) {
                // Sends the untrimmed text with "2" as the third argument. The input field is not
                // cleared here.
                chatInputFragment.chatPresenter.sendMessage(
                    chatInputFragment.mEtInput.text.toString(),
                    chatInputFragment.viewModel.chatWithId,
                    "2"
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatWebEvent(event: ChatWebEvent) {
        // Only Confirm re-runs the confirm state. Any other web event type is ignored here.
        if (event.type == WebEventType.Confirm) {
            chatInputFragment.initConfirmState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchConfirmNotice(event: MatchConfirmNoticeEvent) {
        chatInputFragment.initConfirmState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendMsgConfirm(event: SendMsgConfirmEvent) {
        chatInputFragment.initConfirmState()
    }
}
