package com.pelrotia.lovesnail.ui.msg.msglist

import android.app.Activity
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.home2.UnreadCounter
import app.msg.events.MsgListEventReceiver
import app.msg.model.ContainerInactiveItemModel
import app.msg.model.ItemMsgListDetailModel
import app.msg.model.ItemMsgListFooterModel
import app.msg.model.MsgItemBean
import app.ui.binding.FragmentMsgListBinding
import app.ui.cement.CementModel
import app.ui.cement.SimpleCementAdapter
import com.lxj.xpopup.XPopup
import com.pelrotia.lovesnail.statistics.source.ReportSource
import com.pelrotia.lovesnail.ui.feed.view.UnMatchDialog
import com.pelrotia.lovesnail.ui.home.UpdateMsgUnreadCountEvent
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct
import com.pelrotia.lovesnail.ui.msg.model.MsgItemFooter
import org.greenrobot.eventbus.EventBus

/**
 * The messages tab: the user's IM sessions (official and confirming chats first, then the
 * others; chats inactive for longer than ChatUtil's window folded under a footer). The sessions
 * come from the IM store, kept in line with the server's session list.
 */
class MsgListFragment : BaseFragment<FragmentMsgListBinding>() {

    companion object {
        /** Prefs key counting the completed session-list syncs. */
        const val sessionWithUserId = "msg_session_sync_count"

        /** Prefs key of the unread-message total the home tab shows. */
        @JvmStatic
        fun getUnreadCountKey(): String = "msg_unread_count"

        private const val REFRESH_GAP_MS = 500L
        private const val TAG_REFRESH_GAP_MS = 60_000L
    }

    /** The chat screen's menu: report, or unmatch (delete the chat once the match has ended). */
    interface MsgListDialogCallback {
        fun onDismiss()
        fun onReport()
        fun onUnmatch()
    }

    /** The session list's adapter; shows or hides the folded inactive sessions. */
    class SessionAdapter : SimpleCementAdapter() {
        fun setListVisible(visible: Boolean) {
            models.forEach { (it as? ContainerInactiveItemModel)?.handleShow(visible) }
        }
    }

    private lateinit var viewModel: MsgListViewModel
    private lateinit var receiver: MsgListEventReceiver
    var sessionAdapter: SessionAdapter? = null
    var mIsOpen = false
    var lastRefreshTag = 0L
    private var lastRefresh = 0L
    private var lists: Pair<List<MsgItemBean>, List<MsgItemBean>> = Pair(emptyList(), emptyList())

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMsgListBinding =
        FragmentMsgListBinding.inflate(inflater, container, false)

    override fun initFragmentViewModel() {
        viewModel = getFragmentViewModel(MsgListViewModel::class.java)
    }

    override fun init() {
        vb.msgHeader.text = "消息"
        vb.netErr.visibility = View.GONE
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        sessionAdapter = SessionAdapter()
        vb.recyclerView.adapter = sessionAdapter
        receiver = MsgListEventReceiver(this)
        EventBus.getDefault().register(receiver)
    }

    override fun observe() {
        viewModel.msgListLD.observe(viewLifecycleOwner) {
            lists = it
            refreshMsgList()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchHistorySession(1)
        refreshSessions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(receiver)
    }

    /** Reads the sessions from the IM store again, and recounts the unread total. */
    fun refreshSessions() {
        lastRefresh = SystemClock.elapsedRealtime()
        viewModel.getSessions()
        UnreadCounter.recount()
        EventBus.getDefault().post(UpdateMsgUnreadCountEvent())
    }

    fun canRefresh(): Boolean = SystemClock.elapsedRealtime() - lastRefresh >= REFRESH_GAP_MS

    /** Fetches the relation tags and profiles of the listed users, at most once a minute. */
    fun refreshChatTag() {
        val now = System.currentTimeMillis()
        if (now - lastRefreshTag < TAG_REFRESH_GAP_MS) return
        lastRefreshTag = now
        OtherUserInfoManager.refreshUserInfo((lists.first + lists.second).map { it.chatWith })
    }

    /** Rebuilds the rows from the last loaded sessions. */
    fun refreshMsgList() {
        val adapter = sessionAdapter ?: return
        val click = object : ItemMsgListDetailModel.ItemClickListener {
            override fun onItemClick(view: View, bean: MsgItemBean) = openChat(bean)
        }
        val longClick = object : ItemMsgListDetailModel.ItemLongClickListener {
            override fun onItemLongClick(view: View, bean: MsgItemBean): Boolean = deleteChat(bean)
        }
        val models = mutableListOf<CementModel<*>>()
        val (top, others) = lists
        val active = others.filter { it.displayStatus != 12 }
        val inactive = others.filter { it.displayStatus == 12 }
        (top + active).forEachIndexed { i, bean ->
            models.add(ItemMsgListDetailModel(bean, vb.recyclerView, i == top.size + active.size - 1).apply {
                setItemOnClickListener(click)
                setItemLongClickListener(longClick)
            })
        }
        if (inactive.isNotEmpty()) {
            models.add(ItemMsgListFooterModel(MsgItemFooter(inactive.size, mIsOpen)))
            models.add(ContainerInactiveItemModel(vb.recyclerView, inactive, click, longClick).apply { handleShow(mIsOpen) })
        }
        adapter.updateDataList(models)
    }

    private fun openChat(bean: MsgItemBean) {
        val activity = activity ?: return
        ChatSingleAct.launch(activity, bean.chatWith, bean.nickname, bean.faceAvatar, false, bean.draft)
    }

    private fun deleteChat(bean: MsgItemBean): Boolean {
        val activity: Activity = activity ?: return false
        XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(
            UnMatchDialog(activity, bean.chatWith, UnMatchDialog.TYPE_DELETE_SESSION, ReportSource.SESSIONS.str) { refreshSessions() }
        ).show()
        return true
    }
}
