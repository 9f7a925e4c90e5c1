package com.pelrotia.lovesnail.ui.msg.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home2.HomeConstants
import app.utils.PrefsUtil
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.im.ReceiveMessageEvent
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AssistantMessage
import app.message.convert.MessageConvertManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/** The chat screen's shared state: whom it chats with, and its chat list and input fragments. */
class MsgViewModel : ViewModel() {
    private var chatWith = ""
    private var inputFragment: ChatInputFragment? = null
    private var chatFragment: ChatSingleFragment? = null
    private val canSendPic = MutableLiveData<Boolean>()

    val chatWithId: String get() = chatWith

    fun setChatWithId(id: String) { chatWith = id }
    fun getChatUserId(): String = chatWith
    fun getInputFragment(): ChatInputFragment? = inputFragment
    fun setInputFragment(f: ChatInputFragment?) { inputFragment = f }
    fun getChatFragment(): ChatSingleFragment? = chatFragment
    fun setChatFragment(f: ChatSingleFragment?) { chatFragment = f }
    fun getCanSendPicLiveData(): MutableLiveData<Boolean> = canSendPic

    /**
     * Photos may be sent once both sides have had 5 rounds of talk (a round = a run of one side's
     * messages answered by the other); the answer is kept per chat in the user prefs file.
     */
    fun requestCanSendPic(chatWithId: String) {
        GlobalScope.launch {
            val me = UserManager.getInstance().getUserId()
            val msgs = PhotonIMDatabase.getInstance().findMessageListByMsgType(
                1, chatWithId, listOf(2, 3, 4, 5), 0, Long.MAX_VALUE, "", Int.MAX_VALUE
            ).filter { it.getExtraValue("notice") != "true" }
            var rounds = 0
            var last: Boolean? = null
            for (m in msgs) {
                val mine = m.from == me
                if (last != null && mine != last && !mine) rounds++
                last = mine
            }
            val can = rounds >= PIC_ROUNDS || PrefsUtil.getBoolPrefInFile(HomeConstants.USER_INFO_FILE, chatWithId)
            PrefsUtil.putBoolPrefInFile(HomeConstants.USER_INFO_FILE, chatWithId, can)
            canSendPic.postValue(can)
        }
    }

    /** Shows the official assistant's latest question card in this chat again. */
    fun showCommonQuestions() {
        GlobalScope.launch {
            val card = PhotonIMDatabase.getInstance().findMessageListByMsgType(
                1, chatWith, listOf(2), 0, Long.MAX_VALUE, "", Int.MAX_VALUE
            ).lastOrNull { !it.getExtraValue("key_assistant_question").isNullOrEmpty() } ?: return@launch
            card.id = UUID.randomUUID().toString()
            card.time = System.currentTimeMillis()
            PhotonIMDatabase.getInstance().saveMessage(card)
            val message = MessageConvertManager.convertMessage(card)
            if (message is AssistantMessage) EventBus.getDefault().post(ReceiveMessageEvent(message))
        }
    }

    companion object {
        const val PIC_ROUNDS = 5
    }
}
