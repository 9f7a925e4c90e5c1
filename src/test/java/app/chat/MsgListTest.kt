/*
 * Tests the messages tab, MsgListFragment, and the chat history it leads to, hosting the fragment
 * in a bare FragmentActivity with users matched and logged in through ChatFixture. Sessions come
 * from messages saved straight into the IM database or sent through the stub server. waitFor polls
 * the adapter's models or view rows until the asynchronous load has filled them. Checks cover
 * folding quiet chats under a footer, rows for matches without messages, time stamps in a chat's
 * history, and opening a chat from its row.
 */
package app.chat

import androidx.fragment.app.FragmentActivity
import app.chat.ChatFixture.login
import app.chat.ChatFixture.match
import app.chat.ChatFixture.waitFor
import app.msg.model.ContainerInactiveItemModel
import app.msg.model.ItemMsgListFooterModel
import app.msg.model.ItemMsgListDetailModel
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.pelrotia.lovesnail.ui.msg.msglist.MsgListFragment
import app.notice.model.MsgListFooterClickEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFixture.call
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleFragment
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage

/** The messages tab (MsgListFragment) and its inactive-chat rows (G1). */
@RunWith(RobolectricTestRunner::class)
class MsgListTest {
    /** G1: chats quiet for longer than the config's term fold under a footer; the footer opens them. */
    @Test fun g1_inactiveChatsFoldUnderTheFooter() {
        val (ta, tb) = match("10003", "10002")
        match("10003", "10001")
        login("10003", ta)
        // One day in milliseconds is 86,400,000; the older chat is set ten days back so the test
        // can expect it among the inactive rows.
        val day = 24L * 60 * 60 * 1000
        // Saves one text from the given sender to 10003; the id joins g1 and the sender, so the
        // two stores stay distinct.
        fun store(from: String, time: Long, text: String) = PhotonIMDatabase.getInstance().saveMessage(PhotonIMMessage().apply {
            id = "g1$from"; this.from = from; to = "10003"; chatType = 1; messageType = 2; this.time = time
            body = PhotonIMTextBody().apply { content = text } })
        store("10002", System.currentTimeMillis(), "刚刚")
        store("10001", System.currentTimeMillis() - 10 * day, "很久以前")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MsgListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Waits for an inactive container model; the footer model is expected in the same list.
        val models = waitFor("rows") { tab.sessionAdapter?.models?.takeIf { m -> m.any { it is ContainerInactiveItemModel } } }
        assertTrue(models.any { it is ItemMsgListFooterModel })
        assertEquals(false, tab.mIsOpen)
        // The footer click arrives as an EventBus event, and mIsOpen is checked right after the
        // post returns.
        EventBus.getDefault().post(MsgListFooterClickEvent())
        assertEquals(true, tab.mIsOpen)
        assertEquals("msg_unread_count", MsgListFragment.getUnreadCountKey())
    }

    /** A38, A31: matches without messages show once the tab's sync ends, with an empty chat, and a later match on the next visit. */
    @Test fun a38_matchesShowOnTheTab() {
        val (ta, _) = match("10002", "10004")
        match("10002", "10001")
        login("10002", ta)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = MsgListFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Only rows with a filled nickname count, so the wait also covers fetching each partner's
        // profile.
        fun rows() = tab.sessionAdapter!!.models.filterIsInstance<ItemMsgListDetailModel>().filter { it.bean.nickname.isNotEmpty() }.map { it.bean.chatWith }
        waitFor("both matches") { rows().containsAll(listOf("10004", "10001")) }
        val chat = ChatSingleFragment.newInstance("10004", null) // the new match's chat has no row nobody sent
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        // Waits until the history LiveData holds a value, then checks that the empty chat shows no
        // unsupported-type placeholder.
        waitFor("chat loaded") { ViewModelProvider(chat)[ChatSingleViewModel::class.java].getMsgHistory().value }
        assertTrue(chat.getMessages().none { (it as? TextMessage)?.content == "当前版本不支持此类型消息" })
        match("10002", "10003")
        // Pausing and resuming the host makes the tab load again, and that load is when the later
        // match must appear.
        host.pause().resume()
        waitFor("the later match") { rows().contains("10003") }
    }

    /** Chat list: the newest message, an hour after the one before it, shows its time on each load of the chat. */
    @Test fun chatTimesShownOnEachLoad() {
        login("10005", ChatFixture.token("10005"))
        val now = System.currentTimeMillis()
        // A chat with nobody the stand-in knows, so it holds just these two messages.
        listOf(now - 60 * 60 * 1000, now).forEachIndexed { i, at -> PhotonIMDatabase.getInstance().saveMessage(PhotonIMMessage().apply {
            id = "times$i"; from = "10099"; to = "10005"; chatType = 1; messageType = 2; time = at
            body = PhotonIMTextBody().apply { content = "times$i" } }) }
        // A fresh view model; each round reloads the chat with 10099.
        val model = ChatSingleViewModel()
        repeat(2) {
            model.refreshMsgList("10099")
            // contentIfNotHandled hands each page out once, so each round's wait sees only its own
            // load. The first entry is the newer message, one hour (3,600,000 ms) after the other,
            // and it must carry the time stamp on both loads.
            val page = waitFor("page") { model.getMsgHistory().value?.contentIfNotHandled() }
            assertEquals("times1", (page.first() as TextMessage).content)
            assertTrue(page.first().showTimeStamp)
        }
    }

    /**
     * The same depth-first collection of TextView strings used by the chat screen tests.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Messages tab: after a match and a message, the messages tab (HomeActivity's msg tab) lists the session and its row opens the chat. */
    @Test fun msgTab_sessionRowOpensTheChat() {
        val (ta, tb) = match("10001", "10004")
        login("10001", ta)
        call("POST", "/stub/im/send", tb, """{"to":"10001","content":"在吗"}""")
        waitFor("stored") { PhotonIMDatabase.getInstance().findSession(1, "10004")?.takeIf { it.lastMsgContent == "在吗" } }
        // The msg entry of HomeActivity's tabs names MsgListFragment, so hosting that fragment
        // alone below tests what the tab shows.
        assertEquals(MsgListFragment::class.java.name, HomeActivity.FragmentTabs.TABS[HomeActivity.FragmentTabs.indexOf("msg")].fragment)
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MsgListFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list: RecyclerView = tab.vb.recyclerView
        // Searches only the children the RecyclerView has attached, and picks the row by the
        // message text it shows.
        val row = waitFor("row") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("在吗") } }
        row.performClick()
        // The click must start ChatSingleAct, with 10004 in the EXTRA_CHATWITH extra.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ChatSingleAct::class.java.name, started.component?.className)
        assertEquals("10004", started.getStringExtra("EXTRA_CHATWITH"))
    }
}
