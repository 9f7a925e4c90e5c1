/*
 * Covers the IM session under Robolectric: delivery between matched users, the super-like float
 * notice, mapping of beans to list cells, and syncing of the session list with the server. It also
 * covers account freeze and ban, and cancel-match handling. Users are matched and logged in
 * through ChatFixture, and stub-server calls act as the other side. Events is registered on the
 * EventBus to record what the app posts, and waitFor polls its lists or the IM database because
 * delivery is asynchronous. Each test that registers Events unregisters it at the end.
 */
package app.chat

import app.chat.ChatFixture.call
import app.chat.ChatFixture.login
import app.chat.ChatFixture.match
import app.chat.ChatFixture.waitFor
import app.chat.cell.audio.NoticeItem
import app.chat.cell.audio.SelfCommentItem
import app.chat.cell.audio.TextReceiveItemModel
import app.config2.ForceUpgradeEvent
import app.gallatro.GallaTroHelper
import app.im.constants.LikeNoticeEvent
import androidx.fragment.app.FragmentActivity
import com.petterp.floatingx.FloatingX
import feed.FeedJobsTest
import org.robolectric.Robolectric
import app.message.convert.MessageConvertManager
import app.message.convert.MessageItemHelper
import app.msg.events.MsgListEventReceiver
import app.msg.model.MsgItemBean
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.pelrotia.lovesnail.im.ImBusiUserSlicence
import com.pelrotia.lovesnail.im.ReceiveMessageEvent
import com.pelrotia.lovesnail.ui.msg.chat.bean.CancelMatchEvent
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.item.TextSendItemModel
import com.pelrotia.lovesnail.ui.msg.msglist.MsgListViewModel
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** IM session (F19), message cells (A37, E19), conversation data (A38), freeze/ban (B6), list events (G2). */
@RunWith(RobolectricTestRunner::class)
class ImSessionTest {
    /**
     * Records each posted LikeNoticeEvent, ReceiveMessageEvent and ForceUpgradeEvent in its own
     * list; copy-on-write lists let waitFor iterate while the posting thread adds.
     */
    class Events {
        val received = CopyOnWriteArrayList<ReceiveMessageEvent>()
        val upgrades = CopyOnWriteArrayList<ForceUpgradeEvent>()
        val likes = CopyOnWriteArrayList<LikeNoticeEvent>()
        @Subscribe fun on(e: LikeNoticeEvent) { likes.add(e) }
        @Subscribe fun on(e: ReceiveMessageEvent) { received.add(e) }
        @Subscribe fun on(e: ForceUpgradeEvent) { upgrades.add(e) }
    }

    /** F19: a message one user sends reaches the other user's session and chat through the IM session. */
    @Test fun f19_messageFromOneUserReachesTheOther() {
        val (ta, tb) = match("10003", "10004")
        val events = Events().also { EventBus.getDefault().register(it) }
        login("10004", tb)
        call("POST", "/stub/im/send", ta, """{"to":"10004","content":"周末一起爬山吗"}""")
        // Matches on the exact text, since other events may already sit in the list.
        val e = waitFor("message") { events.received.firstOrNull { (it.message as? TextMessage)?.content == "周末一起爬山吗" } }
        assertEquals("10003", e.message.from)
        assertFalse(e.message.isMeSend)
        // The received message leaves one unread on the receiver's session with the sender.
        assertEquals(1, PhotonIMDatabase.getInstance().findSession(1, "10003").unreadCount)
        EventBus.getDefault().unregister(events)
    }

    /** F11: a super like from one user reaches the liked user's IM as newSuperLike and shows the float notice with its star. */
    @Test fun f11_superLikeShowsTheFloatNotice() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GallaTroHelper.init(act.application)
        // Hides any float left over from earlier, so isShow below reflects this like.
        FloatingX.control().hide()
        val events = Events().also { EventBus.getDefault().register(it) }
        login("10001", ChatFixture.token("10001"))
        call("POST", "/v1/like", ChatFixture.token("10002"), """{"userId":"10001","isSuperLike":true}""")
        val e = waitFor("the like notice") { events.likes.firstOrNull { it.noticeType == "newSuperLike" } }
        // The notice content is the sender's avatar address on the stub server.
        assertEquals(ChatFixture.server.baseUrl() + "/media/u10002-avatar", e.noticeContent)
        assertTrue(FloatingX.control().isShow())
        assertEquals(android.view.View.VISIBLE, FloatingX.control().view!!.findViewById<android.view.View>(com.pelrotia.lovesnail.R.id.iv_super_like).visibility)
        // Hiding again keeps the float from carrying over into later tests.
        FloatingX.control().hide()
        EventBus.getDefault().unregister(events)
    }

    /** A37 + E19: each kind of chat message gets its cell, mine on the right, the other's on the left. */
    @Test fun a37_e19_messagesGetTheirCells() {
        login("10001", ChatFixture.token("10001"))
        // Builds and converts a text message in the 10001 to 10002 chat. The id joins the sender
        // and the extra count, so the four calls get four different ids (c100020, c100010,
        // c100021, c100012).
        fun msg(from: String, vararg extra: Pair<String, String>) = MessageConvertManager.convertMessage(PhotonIMMessage().apply {
            id = "c$from${extra.size}"; this.from = from; to = if (from == "10001") "10002" else "10001"; chatWith = "10002"
            messageType = 2; body = PhotonIMTextBody().apply { content = "x" }; extra.forEach { setExtraValue(it.first, it.second) } })
        assertTrue(MessageItemHelper.getMessageItem(msg("10002")) is TextReceiveItemModel)
        assertTrue(MessageItemHelper.getMessageItem(msg("10001")) is TextSendItemModel)
        assertTrue(MessageItemHelper.getMessageItem(msg("10002", "notice" to "true")) is NoticeItem)
        assertTrue(MessageItemHelper.getMessageItem(msg("10001", "ques" to "q", "ans" to "a")) is SelfCommentItem)
    }

    /** A38: the server's session list becomes the local sessions; a session the server no longer has is removed. */
    @Test fun a38_sessionsFollowTheServerList() {
        val (_, tb) = match("10005", "10002")
        login("10002", tb)
        PhotonIMDatabase.getInstance().saveMessage(PhotonIMMessage().apply {
            // A session with 99999, a sender missing from the server's list, must be dropped by
            // the sync.
            id = "stale"; from = "99999"; to = "10002"; chatType = 1; messageType = 2; body = PhotonIMTextBody(); time = 1 })
        val vm = MsgListViewModel()
        vm.fetchHistorySession(1)
        // The wait needs both halves: the stale session gone and the matched one added.
        waitFor("sync") { PhotonIMDatabase.getInstance().findSession(1, "99999") == null && PhotonIMDatabase.getInstance().findSession(1, "10005") != null }
        waitFor("names") { OtherUserInfoManager.getNickname("10005").takeIf { it.isNotEmpty() } }
        vm.getSessions()
        // Rows arrive in the second part of msgListLD's pair; the wait holds until the matched
        // partner's row appears.
        val rows = waitFor("rows") { vm.msgListLD.value?.second?.takeIf { r -> r.any { it.chatWith == "10005" } } }
        assertEquals("赵一然", rows.first { it.chatWith == "10005" }.nickname)
    }

    /** B6: a freeze of this account blocks input until its timer ends; a peer's ban is shown on its session. */
    @Test fun b6_freezeAndBanOfAccounts() {
        val (_, tb) = match("10001", "10003")
        login("10003", tb)
        PhotonIMDatabase.getInstance().saveMessage(PhotonIMMessage().apply {
            id = "b6"; from = "10001"; to = "10003"; chatType = 1; messageType = 2; body = PhotonIMTextBody().apply { content = "hi" }; time = 5 })
        val events = Events().also { EventBus.getDefault().register(it) }
        // Status "4" for the logged-in user with 30 sets the freeze flag and text. The test then
        // waits for a ForceUpgradeEvent, which the wait labels the freeze timer.
        ImBusiUserSlicence.dealAccountStatus("4", "10003", "0", 30, "账号已被冻结")
        assertTrue(ImBusiUserSlicence.accountIsFreeze)
        assertEquals("账号已被冻结", ImBusiUserSlicence.freezeTxt)
        waitFor("freeze timer") { events.upgrades.firstOrNull() }
        // A "0" status for the same user clears the freeze.
        ImBusiUserSlicence.dealAccountStatus("0", "10003", "4", 0, "")
        assertFalse(ImBusiUserSlicence.accountIsFreeze)
        // For a peer, the status goes into the session created by the stored message above, under
        // the userSilence extra.
        ImBusiUserSlicence.dealAccountStatus("5", "10001", "0", 0, "")
        assertEquals("5", PhotonIMDatabase.getInstance().findSession(1, "10001").extra["userSilence"])
        EventBus.getDefault().unregister(events)
    }

    /** G2: the list's cancel-match event marks the session, and the list shows it as unmatched. */
    @Test fun g2_cancelMatchEventMarksTheSession() {
        val (_, tb) = match("10004", "10005")
        login("10005", tb)
        PhotonIMDatabase.getInstance().saveMessage(PhotonIMMessage().apply {
            id = "g2"; from = "10004"; to = "10005"; chatType = 1; messageType = 2; body = PhotonIMTextBody().apply { content = "x" }; time = 7 })
        // The receiver wraps a fresh MsgListFragment that is never attached; the call marks the
        // stored session with 10004.
        val receiver = MsgListEventReceiver(com.pelrotia.lovesnail.ui.msg.msglist.MsgListFragment())
        receiver.onCancelMatch(CancelMatchEvent("10004"))
        val vm = MsgListViewModel().apply { getSessions() }
        val row: MsgItemBean = waitFor("row") { vm.msgListLD.value?.second?.firstOrNull { it.chatWith == "10004" } }
        assertTrue(row.cancelMatch)
        // The mark only flags the row; the user still counts as matched.
        assertTrue(OtherUserInfoManager.isMatched("10004"))
    }

    /** F19: a cancel-match from a matched user the app holds no chat with is taken in: the receiver goes on and loads that user. */
    @Test fun f19_cancelMatchWithoutALocalChat() {
        val (ta, tb) = match("10001", "10003")
        // Signs out first, so no earlier login state is in play when 10001 logs in.
        FeedJobsTest.signOut()
        login("10001", ta)
        // A custom message whose content carries actionType cancelMatch, sent by the partner
        // through the stub.
        call("POST", "/stub/im/send", tb, """{"to":"10001","type":"custom","content":{"actionType":"cancelMatch"}}""")
        assertEquals("苏晴", waitFor("the sender's info") { OtherUserInfoManager.getUserInfo("10003") }.nickname)
        // The receiver loads the sender's info but creates no local session with them.
        assertNull(PhotonIMDatabase.getInstance().findSession(1, "10003"))
    }
}
