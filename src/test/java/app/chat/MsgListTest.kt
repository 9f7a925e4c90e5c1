package app.chat

import androidx.fragment.app.FragmentActivity
import app.chat.ChatFixture.login
import app.chat.ChatFixture.match
import app.chat.ChatFixture.waitFor
import app.msg.model.ContainerInactiveItemModel
import app.msg.model.ItemMsgListFooterModel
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

/** The messages tab (MsgListFragment) and its inactive-chat rows (G1). */
@RunWith(RobolectricTestRunner::class)
class MsgListTest {
    /** G1: chats quiet for longer than the config's term fold under a footer; the footer opens them. */
    @Test fun g1_inactiveChatsFoldUnderTheFooter() {
        val (ta, tb) = match("10003", "10002")
        match("10003", "10001")
        login("10003", ta)
        val day = 24L * 60 * 60 * 1000
        fun store(from: String, time: Long, text: String) = PhotonIMDatabase.getInstance().saveMessage(PhotonIMMessage().apply {
            id = "g1$from"; this.from = from; to = "10003"; chatType = 1; messageType = 2; this.time = time
            body = PhotonIMTextBody().apply { content = text } })
        store("10002", System.currentTimeMillis(), "刚刚")
        store("10001", System.currentTimeMillis() - 10 * day, "很久以前")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MsgListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val models = waitFor("rows") { tab.sessionAdapter?.models?.takeIf { m -> m.any { it is ContainerInactiveItemModel } } }
        assertTrue(models.any { it is ItemMsgListFooterModel })
        assertEquals(false, tab.mIsOpen)
        EventBus.getDefault().post(MsgListFooterClickEvent())
        assertEquals(true, tab.mIsOpen)
        assertEquals("msg_unread_count", MsgListFragment.getUnreadCountKey())
    }
}
