/*
 * Bridges EventBus events to the message list fragment and to ChatUtil's per-chat state. Incoming
 * messages, exposure changes and refresh requests all end in fragment.refreshSessions(), while the
 * network event only toggles the error banner. A footer click flips the fragment's open flag and
 * reloads the list. ChatDisplayEvent stores state 11, which onUserHideUpdate later matches to
 * reset the chat and post a list refresh. Handlers run on the main thread, on the posting thread
 * when no mode is given, or off the main thread for the push event.
 */
package app.msg.events

import android.text.TextUtils
import android.view.View
import app.config2.PushBusinessTypeEvent
import com.pelrotia.lovesnail.im.ReceiveMessageEvent
import app.pay.dialog.ExposureStateUpdate
import com.pelrotia.lovesnail.ui.msg.chat.bean.CancelMatchEvent
import com.pelrotia.lovesnail.ui.msg.chat.bean.NetChangeEvent
import com.pelrotia.lovesnail.ui.msg.chat.bean.RefreshMsgListEvent
import com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm.ChatDisplayEvent
import com.pelrotia.lovesnail.ui.msg.msglist.MsgListFragment
import app.notice.model.MsgListFooterClickEvent
import com.pelrotia.lovesnail.ui.msg.msglist.bean.UpdateUserHideEvent
import com.pelrotia.lovesnail.ui.msg.msglist.confirm.ChatUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Objects

/**
 * Holds the fragment it serves and reads and writes that fragment's fields directly, so the
 * fragment must outlive this receiver's EventBus registration.
 */
class MsgListEventReceiver(private val fragment: MsgListFragment) {

    
    @Suppress("UNUSED")
    @Subscribe(threadMode =ThreadMode.MAIN)
    fun onExposureStateUpdate(event: ExposureStateUpdate) {
        fragment.refreshSessions()
    }

    
    @Suppress("UNUSED")
    @Subscribe(threadMode =ThreadMode.MAIN)
    fun onCancelMatch(event: CancelMatchEvent) {
        // A null or empty user id is dropped, so cancelMatch is never called without a chat id.
        if (TextUtils.isEmpty(event.userId)) {
            return
        }
        val chatId = event.userId
        ChatUtil.cancelMatch(chatId)
    }

    
    @Suppress("UNUSED")
    @Subscribe(threadMode =ThreadMode.MAIN)
    fun onNetChange(event: NetChangeEvent) {
        // Returns early when the banner view is null, so the visibility writes below never run
        // against a missing view.
        fragment.vb.netErr?:return
        if (event.isConnected) {
            fragment.vb.netErr.visibility =View.GONE
        } else {
            fragment.vb.netErr.visibility =View.VISIBLE
        }
    }

    
    @Suppress("UNUSED")
    @Subscribe(threadMode =ThreadMode.MAIN)
    fun onRefreshMsgList(event: RefreshMsgListEvent) {
        // A forced refresh skips the fragment's canRefresh() gate. Otherwise the refresh happens
        // only when that gate allows it.
        if (event.isForceRefresh) {
            fragment.refreshSessions()
        } else if ( fragment.canRefresh()) {
            fragment.refreshSessions()
        }
    }

    
    @Suppress("UNUSED")
    @Subscribe
    fun onFooterClick(event: MsgListFooterClickEvent) {
        // Flips the fragment's own flag, separate from footer.isOpen, which the footer model flips
        // itself. The two stay in step only if they start equal.
        fragment.mIsOpen=!fragment.mIsOpen
        fragment.sessionAdapter?.setListVisible(fragment.mIsOpen)
        fragment.refreshMsgList()
    }

    
    @Suppress("UNUSED")
    @Subscribe
    fun onUserHideUpdate(event: UpdateUserHideEvent) {
        // Acts only on chats in state 11, which onChatDisplay sets. It sets display to 0 and
        // confirm to 2, then posts a refresh that comes back through onRefreshMsgList.
        if (ChatUtil.getChatState(event.chatWithId) == 11) {
            ChatUtil.setChatDisplayState(event.chatWithId, 0)
            ChatUtil.setChatConfirmState(event.chatWithId, 2)
            EventBus.getDefault().post(RefreshMsgListEvent(""))
        }
    }

    
    @Suppress("UNUSED")
    @Subscribe(threadMode=ThreadMode.BACKGROUND)
    fun onRefreshMatch(event: PushBusinessTypeEvent) {
        if (Objects.equals("refresh_match", event.busiType)) {
            // Zeroes lastRefreshTag before refreshChatTag runs, so that call sees the reset value.
            fragment.lastRefreshTag = 0L
            fragment.refreshChatTag()
        }
    }

    
    @Suppress("UNUSED")
    @Subscribe(threadMode=ThreadMode.MAIN)
    fun onReceiveMessage(event: ReceiveMessageEvent) {
        fragment.refreshSessions()
    }

    
    @Suppress("UNUSED")
    @Subscribe(threadMode =ThreadMode.MAIN)
    fun onChatDisplay(event: ChatDisplayEvent) {
        // Both states get 11, the value that onUserHideUpdate checks before it resets the chat.
        ChatUtil.setChatDisplayState(event.id, 11)
        ChatUtil.setChatConfirmState(event.id, 11)
    }
}
