/*
 * Shows a one-to-one chat's messages in a RecyclerView backed by the local list chatMsg, which is
 * kept alongside the view model's chatMsgs. History arrives through msgsLiveData into
 * onMsgsLoaded, which replaces the list and scrolls, and pull-to-refresh asks the view model for
 * messages older than the first one shown. addNewMsgAndScroll and updateMsgItem are the internal
 * entry points for new and changed messages, while an EventBus receiver is registered from init
 * until onDestroy. Long-pressing certain messages opens a quote popup, and tapping a warning icon
 * resends through ResendHelper using the input fragment's presenter reached via the activity's
 * MsgViewModel.
 */
package com.pelrotia.lovesnail.ui.msg.chat

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.databinding.FragmentChatSingleBinding
import app.base.BaseFragment
import com.pelrotia.lovesnail.ui.feed.view.QuoteDialog
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.bean.ChatData
import lib.common.util.ListUtils
import app.utils.DensityUtils as DensityUtil
import com.pelrotia.lovesnail.ui.msg.chat.delegate.FileMsgDelegate
import com.pelrotia.lovesnail.ui.msg.chat.delegate.ImageMsgDelegate
import com.pelrotia.lovesnail.ui.msg.chat.delegate.SystemMsgDelegate
import com.pelrotia.lovesnail.ui.msg.chat.delegate.TextMsgDelegate
import com.pelrotia.lovesnail.ui.msg.chat.delegate.VideoMsgDelegate
import com.pelrotia.lovesnail.ui.msg.chat.delegate.VoiceMsgDelegate
import com.pelrotia.lovesnail.ui.msg.chat.stats.ChatPageStats
import com.pelrotia.lovesnail.ui.msg.conversation.event.ChatRefreshEvent
import com.pelrotia.lovesnail.ui.msg.listener.ChatItemClickListener
import org.greenrobot.eventbus.EventBus

class ChatSingleFrag : BaseFragment<FragmentChatSingleBinding>(), PVEvent.Helper {
    private lateinit var viewModel: ChatSingleViewModel
    private var msgViewModel: MsgViewModel? = null

    private lateinit var chatAdapter: ChatMsgsAdapter
    /**
     * List size recorded when a refresh starts. Zero means the next load scrolls to the newest
     * message. Otherwise the load scrolls to size minus this value, so the previously first
     * message stays in view.
     */
    private var firstMsgPositon: Int = 0
    private var layoutManager: LinearLayoutManager? = null

    private var resendHelper: ResendHelper? = null

    /**
     * Skips exactly one move event, so the scroll right after quoting does not hide the soft
     * keyboard or collapse the input panel.
     */
    private var interceptRecyclerTouchOnce = false

    private lateinit var chatSingleFragReceiver: ChatSingleFragReceiver

    internal var chatWithId: String = ""

    /**
     * Backing list handed to the adapter. Every insert or removal here is paired with the same
     * change to viewModel.chatMsgs and an adapter notify call.
     */
    private val chatMsg = mutableListOf<ChatData>()

    companion object {
        const val SEND_VOICE_THRESHOLD = -150

        const val CHAT_WITH = "EXTRA_CHATWITH" // 聊天对象的id
        // The partner id stored under CHAT_WITH is read back by parseIntent during init.
        fun newInstance(chatWith: String): ChatSingleFrag {
            val args = Bundle().apply {
                putString(CHAT_WITH, chatWith)
            }

            return ChatSingleFrag().apply {
                arguments = args
            }
        }

        const val LOAD_MSG_NUM = 50
    }

    private fun parseIntent(bundle: Bundle?) {
        bundle?.run {
            // With no arguments chatWithId keeps its initial value, and a missing key gives an
            // empty string.
            chatWithId = getString(CHAT_WITH) ?: ""
        }

    }

    private fun onMsgsLoaded(msgs: MutableList<ChatData>) {
        // The loaded list replaces the current contents entirely rather than being merged.
        chatMsg.clear()
        chatMsg.addAll(msgs)
        renderMsgs()
        // Example: 50 messages shown, refresh sets firstMsgPositon to 50, the result holds 100,
        // and the scroll target is 100 - 50 = 50, the old first message if older ones come first.
        if (firstMsgPositon == 0) {
            scrollTo(chatMsg.size - 1) // 自动滚动到底
        } else {
            scrollTo(chatMsg.size - firstMsgPositon)
        }

    }

    /**
     * 通知adapter更新
     */
    private fun renderMsgs() {
        chatAdapter.notifyDataSetChanged()
    }

    private fun scrollTo(pos: Int) {
        // An empty list gives size - 1 = -1, so this guard prevents scrolling to an invalid
        // position.
        if (pos < 0) {
            return
        }
        (vb.msgRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(
            pos
        )
    }

    private fun getHistoryMsgs(chatWith: String) {
        // Initial page. Refresh calls the same method with the oldest shown msgId instead.
        viewModel.loadMsgs(chatWith, "")
    }

    override fun onPause() {
        // The visible range is reported as hidden before the fragment finishes pausing.
        videoPause()
        super.onPause()
        // 上报页面离开
        ChatPageStats.instance.onPageLeave("msg_chat_page")
    }

    fun videoPause() {
        layoutManager?.run {
            // These return RecyclerView.NO_POSITION when nothing is laid out, and the value is
            // passed to the adapter unchanged.
            val first = findFirstVisibleItemPosition()
            val last = findLastVisibleItemPosition()
            chatAdapter.reportItemsHidden(vb.msgRecyclerView, first, last)
        }
    }

    override fun onResume() {
        super.onResume()
        videoResumePlay()
    }

    private fun videoResumePlay() {
        layoutManager?.run {
            val first = findFirstVisibleItemPosition()
            val last = findLastVisibleItemPosition()
            chatAdapter.reportItemsShown(vb.msgRecyclerView, first, last)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only becoming invisible pauses here. Resuming is left to onResume.
        if (!isVisibleToUser) {
            videoPause()
        }
    }

    private fun hideSoftInput(view: View?) {
        view?.run {
            val imm: InputMethodManager =
                this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    private fun initRecyclerView() {
        // The adapter shares chatMsg rather than copying it, so changes made here show after a
        // notify call.
        chatAdapter = ChatMsgsAdapter(chatMsg)
        chatAdapter.addDelegate(TextMsgDelegate())
        chatAdapter.addDelegate(ImageMsgDelegate())
        chatAdapter.addDelegate(VoiceMsgDelegate())
        chatAdapter.addDelegate(VideoMsgDelegate())
        chatAdapter.addDelegate(FileMsgDelegate())
        chatAdapter.addDelegate(SystemMsgDelegate())

        chatAdapter.setItemClickListener(object : ChatItemClickListener<ChatData> {

            override fun onItemClick(view: View?, model: ChatData?, position: Int) {
                when (view?.id) {
                    R.id.ivWarn -> {
                        // 仅类型 3 且发送方不是 100010、100011 的消息可重发
                        if (model != null && model.msgType == 3 && model.senderId != "100010" && model.senderId != "100011") {
                            // Without an input fragment or presenter the tap does nothing.
                            msgViewModel?.chatInputFragment?.presenter?.let { presenter ->
                                resendHelper?.resend(model, presenter) {
                                    // When resend finishes, the failed item leaves both lists and
                                    // a full rebind follows the removal notice.
                                    chatAdapter.notifyItemRemoved(position)
                                    viewModel.chatMsgs.remove(model)
                                    chatMsg.remove(model)
                                    chatAdapter.notifyDataSetChanged()
                                }
                            }
                        }

                    }
                }

            }

            override fun onItemLongClick(view: View?, model: ChatData?, position: Int): Boolean {
                Log.d(ChatSingleAct.tag(), "onLongClick")
                // A popup appears only for msgType 4 or 0, with source 2, 3 or 4, while the chat
                // partner is not blocked. Otherwise the long press is not consumed.
                if (model != null && view != null && (model.msgType == 4 || model.msgType == 0) && !UserManager.instance().isBlocked(
                        chatWithId
                    ) && (model.source == 2 || model.source == 3 || model.source == 4)
                ) {
                    // Any exception while building the popup is swallowed, and the press still
                    // counts as handled.
                    try {
                        // 获取点击的View的位置
                        val location1 = IntArray(2)
                        view.getLocationOnScreen(location1)
                        // 获取 RecyclerView 的位置
                        val location2 = IntArray(2)
                        vb.msgRecyclerView.getLocationOnScreen(location2)

                        // True when the item's top is less than 102dp below the list's top.
                        // Example: an item 60dp down gets the popup below it, and one 300dp down
                        // gets it above.
                        val isBottom =
                            (location1[1] - location2[1] < DensityUtil.dpToPx(context, 102f))

                        // This local shadows the position parameter of onItemLongClick.
                        val position = if (isBottom) {
                            PopupPosition.Bottom
                        } else {
                            PopupPosition.Top
                        }
                        XPopup.Builder(context)
                            .offsetX(DensityUtil.dpToPx(context, -5f))
                            .popupPosition(position)
                            .dismissOnTouchOutside(true)
                            .hasShadowBg(false)
                            .atView(view)
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                QuoteDialog(context!!, position) {
                                    // Quoting puts the message in the input, jumps to the newest
                                    // message, and arms the one-time move skip.
                                    msgViewModel?.chatInputFragment?.quoteMsg(model)
                                    scrollTo(chatMsg.size - 1)
                                    interceptRecyclerTouchOnce = true
                                }
                            )
                            .show()
                    } catch (e: Exception) {

                    }

                    return true
                }
                return false
            }
        })

        // Kept in a field so the video pause and resume methods can query the visible range.
        layoutManager = LinearLayoutManager(context)
        vb.msgRecyclerView.layoutManager = layoutManager
        (vb.msgRecyclerView.layoutManager as LinearLayoutManager).reverseLayout = false
        vb.msgRecyclerView.adapter = chatAdapter
        // Any drag on the list hides the keyboard and the input panel, unless a quote just armed
        // the skip flag.
        vb.msgRecyclerView.setOnRecycleViewMoveListener {
            if (interceptRecyclerTouchOnce) {
                interceptRecyclerTouchOnce = false
                return@setOnRecycleViewMoveListener
            }
            hideSoftInput(view)
            msgViewModel?.chatInputFragment?.showPanel(false)
        }
    }

    private fun initRefreshViews() {
        vb.refreshLayout.setOnRefreshListener {
            // Set even when the list is empty. In that case nothing loads, and the value 0 keeps
            // the next load scrolling to the bottom.
            firstMsgPositon = chatMsg.size
            if (!ListUtils.isEmpty(chatMsg)) {
                viewModel.loadMsgs(chatWithId, chatMsg[0].msgId)
            }
            // The spinner stops at once instead of waiting for the load result.
            vb.refreshLayout.isRefreshing = false
        }
    }

    private fun initViews() {
        initRecyclerView()
        initRefreshViews()
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChatSingleBinding {
        return FragmentChatSingleBinding.inflate(inflater, container, false)
    }

    override fun init() {
        // Arguments are parsed before loading because getHistoryMsgs needs chatWithId. Views come
        // first because onMsgsLoaded uses chatAdapter.
        parseIntent(arguments)
        // Falls back to the application context when the fragment has no context.
        resendHelper = ResendHelper(context ?: AppApplication.app)
        initViews()
        getHistoryMsgs(chatWithId)  // 加载历史聊天数据
        chatSingleFragReceiver = ChatSingleFragReceiver(this)
        EventBus.getDefault().register(chatSingleFragReceiver)
    }

    internal fun addNewMsgAndScroll(chatData: ChatData) {
        // 防止重复插入
        if (chatMsg.any { it.msgId == chatData.msgId }) {
            return
        }
        // 与上一条消息为同一发送方的连续消息
        if (chatMsg.isNotEmpty() && chatData.peerId == chatWithId && chatMsg[chatMsg.size - 1].peerId == chatData.peerId && chatMsg[chatMsg.size - 1].sendStatus != 9) {
            if (chatData.content.isNullOrEmpty()) {
                chatData.setShowBubble(false)
            }
        }

        // Added to both lists, then announced at the last index and scrolled into view.
        viewModel.chatMsgs.add(chatData)
        chatMsg.add(chatData)
        chatAdapter.notifyItemInserted(chatMsg.size - 1)

        val manager: LinearLayoutManager =
            vb.msgRecyclerView.layoutManager as LinearLayoutManager
        manager.scrollToPosition(chatMsg.size - 1)
    }

    override fun initActivityViewModel() {
        msgViewModel = getActivityViewModel(MsgViewModel::class.java)
    }

    override fun initFragmentViewModel() {
        viewModel = getFragmentViewModel(ChatSingleViewModel::class.java)
    }

    override fun observe() {
        // The observer is tied to the fragment's lifecycle, so loads arriving while it is stopped
        // are delivered later.
        viewModel.msgsLiveData.observe(this, ::onMsgsLoaded)
    }

    internal fun updateMsgItem(chatData: ChatData) {
        // Uses the last match for the msgId. When none matches the result is -1, which fails the
        // range check below.
        val index = chatMsg.indexOfLast { it.msgId == chatData.msgId }

        if (index in 0 until chatMsg.size) {  // 先检查索引是否合法
            chatMsg[index] = chatData
            chatAdapter.notifyItemChanged(index)
        } else {
            // 执行插入操作
            addNewMsgAndScroll(chatData)
        }
        // 发送事件
        EventBus.getDefault().post(ChatRefreshEvent(chatWithId))
    }

    override fun getPVPage(): Event.Page {
        return Event.Page("msg.chat_detail", null, "m900046")
    }

    override fun getPVExtra(): Map<String, String?> {
        val extra = HashMap<String, String?>()
        // The chat partner's id travels with the page-view event.
        extra["receiver_user_id"] = chatWithId
        return extra
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy matches the registration in init, so the receiver stays
        // active while the fragment is only paused or stopped.
        EventBus.getDefault().unregister(chatSingleFragReceiver)
        // 聊天界面停留时长埋点上报
        ChatPageStats.instance.reportStayDuration("msg_chat_page")
    }

    override fun isContainer(): Boolean {
        return false
    }

    override fun isCustomLifecycle(): Boolean {
        return false
    }

}
