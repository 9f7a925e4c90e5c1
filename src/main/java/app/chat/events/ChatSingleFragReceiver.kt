/*
 * Routes incoming messages, send results and stop signals to a ChatSingleFragment on the main
 * thread. Messages are matched against the fragment's chatWithId before being appended or updated.
 * Stop events halt audio playback.
 */
package app.chat.events

import chat.media.voice.VoicePlayerManager
import com.pelrotia.lovesnail.im.ReceiveMessageEvent
import app.im.constants.SendMessageEvent
import app.notice.adapter.MessageTypeRegistry
import app.notice.chat.StopVideoCardEvent
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleFragment
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.NoticeMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatSingleFragReceiver(private val chatSingleFrag: ChatSingleFragment) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: ReceiveMessageEvent) {
        val message: BaseMessage = event.message
        val chatWithIds: String = chatSingleFrag.chatWithId
        // Keeps a message if it is from or to chatWithId. A NoticeMessage is kept whatever its
        // participants.
        if (message.from != chatWithIds && message.to != chatWithIds && message !is NoticeMessage) {
            return
        }
        chatSingleFrag.appendMessage(event.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopVoiceCard(event: StopVoiceCardEvent) {
        MessageTypeRegistry.getInstance().stopAudio()
        // Audio is stopped through the registry before the fragment finishes.
        chatSingleFrag.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatPageTrack(event: StopVideoCardEvent) {
        // On a StopVideoCardEvent, stops VoicePlayerManager playback under the key
        // "msg_chat_page".
        VoicePlayerManager.getInstance().stopPlay("msg_chat_page")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendMessageResult(event: SendMessageEvent) {
        val message: BaseMessage = event.message
        // Only the recipient is compared here.
        if (message.to != chatSingleFrag.chatWithId) {
            return
        }
        // Status 2 appends a new message, 3 and 4 update an existing one in place, and any other
        // status is ignored.
        when (message.status) {
            2 -> {
                chatSingleFrag.appendMessage(event.message)
            }
            3 -> {
                chatSingleFrag.updateMessageStatus(event.message)
            }
            4 -> {
                chatSingleFrag.updateMessageStatus(event.message)
            }
        }
    }

}
