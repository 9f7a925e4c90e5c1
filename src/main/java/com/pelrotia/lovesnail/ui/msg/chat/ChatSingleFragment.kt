/*
 * Shows one chat's messages in a RecyclerView laid out from the bottom, with messages kept newest
 * first so index 0 is the bottom row. init reads the chat id, sets up paging on scroll, registers
 * an EventBus receiver holding this fragment and asks the view model to refresh the list. observe
 * replaces the list with each page from getMsgHistory and merges in each page from
 * getLoadMoreMsgHistory. appendMessage and updateMessageStatus keep each id in the list once, and
 * every change ends in render, which rebuilds the adapter's items.
 */
package com.pelrotia.lovesnail.ui.msg.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.EventObserver
import app.chat.events.ChatSingleFragReceiver
import app.message.convert.MessageItemHelper
import app.ui.binding.ChatSingleBinding
import app.ui.cement.SimpleCementAdapter
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import org.greenrobot.eventbus.EventBus

/**
 * The chat page's message list: the stored messages of the chat, newest at the bottom, a page at a
 * time (scrolling to the top loads older ones), with sent and received messages added as they come.
 */
class ChatSingleFragment : BaseFragment<ChatSingleBinding>() {

    companion object {
        const val CHAT_WITH = "EXTRA_CHATWITH"
        const val FROM = "extra_from"

        /**
         * init reads CHAT_WITH back from these arguments, as an empty string when it is missing.
         */
        fun newInstance(chatWith: String, from: String?): ChatSingleFragment = ChatSingleFragment().apply {
            arguments = Bundle().apply {
                putString(CHAT_WITH, chatWith)
                putString(FROM, from)
            }
        }
    }

    var chatWithId: String = ""
        private set
    private lateinit var viewModel: ChatSingleViewModel
    private lateinit var receiver: ChatSingleFragReceiver
    private val adapter = SimpleCementAdapter()
    /** Shown messages, newest first (the list is laid out from the bottom). */
    private val messages = mutableListOf<BaseMessage>()

    /** The shown messages, oldest first. */
    fun getMessages(): List<BaseMessage> = messages.asReversed().toList()

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): ChatSingleBinding =
        ChatSingleBinding.inflate(inflater, container, false)

    override fun initFragmentViewModel() {
        viewModel = getFragmentViewModel(ChatSingleViewModel::class.java)
    }

    override fun init() {
        chatWithId = arguments?.getString(CHAT_WITH) ?: ""
        val list: RecyclerView = vb.msgRecyclerView
        // With reverseLayout, adapter position 0 is at the bottom, so the newest message
        // (messages[0]) sits there and scrollToPosition(0) shows it.
        list.layoutManager = LinearLayoutManager(context).apply { reverseLayout = true }
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // Scrolling up with the oldest loaded row in view asks for older messages: with 20
                // rows, a last visible position of 19 fires. The flag is cleared first so later
                // scroll events don't ask again; this fragment never sets it back.
                if (dy < 0 && viewModel.getLoadMore() && lm.findLastVisibleItemPosition() >= messages.size - 1) {
                    viewModel.setLoadMore(false)
                    viewModel.loadMore(chatWithId)
                }
            }
        })
        receiver = ChatSingleFragReceiver(this)
        EventBus.getDefault().register(receiver)
        viewModel.refreshMsgList(chatWithId)
    }

    override fun observe() {
        viewModel.getMsgHistory().observe(viewLifecycleOwner, EventObserver { page ->
            messages.clear()
            messages.addAll(page)
            render()
            scrollToBottom()
        })
        viewModel.getLoadMoreMsgHistory().observe(viewLifecycleOwner, EventObserver { page ->
            messages.addAll(page.filter { old -> messages.none { it.id == old.id } })
            render()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(receiver)
    }

    private fun render() {
        adapter.updateDataList(MessageItemHelper.getMessageItem(messages))
    }

    /** A message of this chat was sent or received: it is added at the bottom (once). */
    fun appendMessage(message: BaseMessage) {
        if (messages.any { it.id == message.id }) {
            updateMessageStatus(message)
            return
        }
        // A time header shows on the first message, or when more than 10 minutes (600,000 ms)
        // passed since the newest shown one: 12:00:00 then 12:10:00 gives none, 12:10:01 gives
        // one.
        message.showTimeStamp = messages.isEmpty() || message.time - messages[0].time > 10 * 60 * 1000
        messages.add(0, message)
        render()
        scrollToBottom()
        if (!message.isMeSend) PhotonIMDatabase.getInstance().updateSessionUnreadCount(1, chatWithId, 0)
    }

    /** A sent message's state changed (sent or failed): its row is drawn again. */
    fun updateMessageStatus(message: BaseMessage) {
        // An id not in the list is added as new; appendMessage then finds no duplicate, so these
        // two methods call each other at most once.
        val i = messages.indexOfFirst { it.id == message.id }
        if (i < 0) {
            appendMessage(message)
            return
        }
        message.showTimeStamp = messages[i].showTimeStamp
        messages[i] = message
        render()
    }

    fun scrollToBottom() {
        if (isVbInit()) vb.msgRecyclerView.scrollToPosition(0)
    }

    fun finish() {
        activity?.finish()
    }
}
