/*
 * Exercises the chat screen and its parts under Robolectric, with users matched and logged in
 * through ChatFixture. Most tests open ChatSingleAct and reach its input and list fragments
 * through its view model. They drive those fragments by clicks, stub-server IM calls and EventBus
 * posts, polling with waitFor because delivery is asynchronous. Two tests host a single fragment
 * (the message list or the emoji keyboard) in a bare FragmentActivity to check it alone. Text
 * checks go through texts, which flattens a view tree into the strings of its TextViews.
 */
package app.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.chat.ChatFixture.call
import app.chat.ChatFixture.login
import app.chat.ChatFixture.match
import app.chat.ChatFixture.waitFor
import org.greenrobot.eventbus.EventBus
import app.config2.ClearEditEvent
import app.chat.emoji.EmojiFragment
import app.utils.emoji.EmojiSpanner
import android.widget.EditText
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.statistics.source.ReportSource
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleFragment
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import com.pelrotia.lovesnail.ui.msg.msglist.confirm.ChatUtil
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The chat screen (A31), its input (A32), its message list (A33, E19) and its EventBus receivers (E21). */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    /**
     * Walks the tree depth first, so the strings come back in child order; a view that is neither
     * a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Opens the chat with other as the partner id and name as the title text that the tests later
     * read back.
     */
    private fun open(me: String, other: String, name: String): ChatSingleAct = ChatFixture.openChat(other, name)

    /** A31 + A32 + A33 + E19: after a match the chat sends a text (an empty one is refused), shows it and the reply as cells; unmatch removes the session. */
    @Test fun a31_a32_a33_e19_chatSendsShowsAndUnmatches() {
        val (ta, tb) = match("10002", "10005")
        login("10002", ta)
        val act = open("10002", "10005", "赵一然")
        assertEquals("赵一然", act.binding.titleBar.titleText.text.toString())
        val input = act.viewModel.getInputFragment()!!
        // Three spaces count as blank, so the send is refused with a toast whose only text is the
        // blank-message notice.
        input.mEtInput.setText("   ")
        input.vb.sendMsgText.performClick()
        assertEquals(listOf("不可发送空白消息"), texts(ShadowToast.getLatestToast().view!!))
        input.mEtInput.setText("你好呀")
        input.vb.sendMsgText.performClick()
        val list = act.viewModel.getChatFragment()!!
        // Polls until a TextMessage with this content reaches status 4; the partner's pull from
        // index 0 is checked only after that.
        waitFor("sent") { list.getMessages().firstOrNull { (it as? TextMessage)?.content == "你好呀" && it.status == 4 } }
        assertTrue(call("GET", "/stub/im/pull?since=0", tb).contains("你好呀"))
        // The partner's token sends the reply through the stub; it reaches the chat
        // asynchronously, hence the wait on the recycler's rendered text.
        call("POST", "/stub/im/send", tb, """{"to":"10002","content":"收到啦"}""")
        waitFor("reply shown") { texts(list.vb.msgRecyclerView).contains("收到啦").takeIf { it } }
        // takeLast(2) ignores any earlier messages and checks the two texts in send order.
        assertEquals(listOf("你好呀", "收到啦"), list.getMessages().mapNotNull { (it as? TextMessage)?.content }.takeLast(2))
        ChatUtil.unmatch(act, "10005", ReportSource.CHAT)
        // Clicks the latest dialog's R.id.title view; the test then waits for the activity to
        // finish and expects the session with 10005 to be gone.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.title).performClick()
        waitFor("unmatched") { act.isFinishing.takeIf { it } }
        assertNull(PhotonIMDatabase.getInstance().findSession(1, "10005"))
    }

    /** A31 + A37: a sent text sits at the right of the chat, right of a received one, which sits at the left. */
    @Test fun a31_a37_sentRightReceivedLeft() {
        val (ta, tb) = match("10004", "10002")
        login("10004", ta)
        val act = open("10004", "10002", "钱多多")
        act.viewModel.getInputFragment()!!.run { mEtInput.setText("我发的"); vb.sendMsgText.performClick() }
        call("POST", "/stub/im/send", tb, """{"to":"10004","content":"对方发的"}""")
        val list = act.viewModel.getChatFragment()!!.vb.msgRecyclerView
        fun find(v: View, s: String): View? = if (v is TextView && v.text.toString() == s) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), s) } }
        // Positions only mean something once both cells are laid out, so the pair is returned only
        // when both texts are found.
        val (sent, got) = waitFor("both shown") { find(list, "我发的")?.let { a -> find(list, "对方发的")?.let { a to it } } }
        fun x(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0]
        // x reads the window-relative left edge. The sent text must start past the received text's
        // right edge, and its own right edge must pass three quarters of the window, which is 810
        // for a 1080-wide window.
        assertTrue(x(sent) > x(got) + got.width)
        assertTrue(x(sent) + sent.width > act.window.decorView.width * 3 / 4)
    }

    /** E21: the input's receiver (registered on the EventBus by the input) clears the input of its own chat only. */
    @Test fun e21_receiversActOnTheirOwnChat() {
        val (ta, _) = match("10001", "10005")
        login("10001", ta)
        val act = open("10001", "10005", "赵一然")
        val input = act.viewModel.getInputFragment()!!
        input.mEtInput.setText("草稿")
        // An event for another chat id must leave the draft untouched; only this chat's id clears
        // it.
        EventBus.getDefault().post(ClearEditEvent("10004"))
        assertEquals("草稿", input.mEtInput.text.toString())
        EventBus.getDefault().post(ClearEditEvent("10005"))
        assertEquals("", input.mEtInput.text.toString())
    }

    /** A33: the list fragment alone shows the stored messages of its chat, oldest first. */
    @Test fun a33_listShowsStoredMessages() {
        val (ta, tb) = match("10004", "10001")
        login("10004", ta)
        call("POST", "/stub/im/send", tb, """{"to":"10004","content":"第一条"}""")
        call("POST", "/stub/im/send", tb, """{"to":"10004","content":"第二条"}""")
        // Waiting for the session's last content to be the second text makes sure both sends are
        // stored before the fragment loads.
        waitFor("stored") { PhotonIMDatabase.getInstance().findSession(1, "10001")?.takeIf { it.lastMsgContent == "第二条" } }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val frag = ChatSingleFragment.newInstance("10001", null)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        // Non-text messages map to null here; the size check only waits for at least two entries
        // before the order is compared.
        val shown = waitFor("loaded") { frag.getMessages().map { (it as? TextMessage)?.content }.takeIf { it.size >= 2 } }
        assertEquals(listOf("第一条", "第二条"), shown.takeLast(2))
    }

    /** E20: tapping an emoji writes "[name]" into the input, send needs text, delete takes the whole emoji. */
    @Test fun e20_emojiKeyboard() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val edit = EditText(host)
        var sent = 0
        val keyboard = EmojiFragment().apply {
            inputEdit = edit
            emojiClick = { EmojiSpanner.insertSpan(host, edit, it.imTxt) }
            sendClick = { sent++ }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, keyboard).commitNow()
        val grid = keyboard.vb.rvEmoji
        // The grid is measured and laid out at a fixed 1080 by 1200 so RecyclerView binds its
        // first cells; without a layout, findViewHolderForAdapterPosition would find none.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1200)
        // With the edit empty, send must not call sendClick.
        keyboard.vb.btnSend.performClick()
        assertEquals(0, sent)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("[微笑]", edit.text.toString())
        keyboard.vb.btnSend.performClick()
        assertEquals(1, sent)
        // One delete click removes the whole bracketed token, leaving the edit empty.
        keyboard.vb.flayoutDelete.performClick()
        assertEquals("", edit.text.toString())
    }

    /** A32: quoting a message the chat partner sent shows the partner's name above the quoted text. */
    @Test fun a32_quoteShowsThePartnersName() {
        val (ta, tb) = match("10005", "10001")
        login("10005", ta)
        val act = open("10005", "10001", "林小雨")
        call("POST", "/stub/im/send", tb, """{"to":"10005","content":"明天见"}""")
        val got = waitFor("reply") { act.viewModel.getChatFragment()!!.getMessages().firstOrNull { (it as? TextMessage)?.content == "明天见" } }
        // The quote header shows the partner's nickname, so the test waits until that nickname has
        // been fetched before quoting.
        waitFor("names") { OtherUserInfoManager.getNickname("10001").takeIf { it.isNotEmpty() } }
        val input = act.viewModel.getInputFragment()!!
        input.updateQuote(got)
        assertEquals("林小雨", input.vb.quoteNameText.text.toString())
        assertEquals("明天见", input.vb.quoteContentText.text.toString())
    }
}
