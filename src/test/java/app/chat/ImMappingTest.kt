/*
 * Checks MessageConvertManager, which turns IM messages into the chat's beans, for each message
 * type and extra the test sets. It also checks the round trip of a quoted message through
 * QuoteMessageParser. User 10001 is logged in first so the converter can tell own messages from
 * received ones. The msg helper builds each input message with a fixed chat partner and time.
 */
package app.chat

import app.im.constants.QuoteMessageParser
import app.message.convert.MessageConvertManager
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMAudioBody
import com.galravan.photon.im.messagebody.PhotonIMBaseBody
import com.galravan.photon.im.messagebody.PhotonIMImageBody
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.galravan.photon.im.messagebody.PhotonIMVideoBody
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.CommentMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.NoticeMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextLinkMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.VideoMessage
import com.pelrotia.lovesnail.user.UserLoginInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** F29 + A37: IM messages map to the chat's message beans and back (with a quoted message). */
@RunWith(RobolectricTestRunner::class)
class ImMappingTest {
    /**
     * Builds a message of the given type from the sender. The id joins type and sender, so type 2
     * from 10002 gives m210002. The to field is whichever of 10001 and 10002 did not send, and
     * each extra pair goes into the message's extras.
     */
    private fun msg(type: Int, from: String, body: PhotonIMBaseBody, vararg extra: Pair<String, String>) = PhotonIMMessage().apply {
        id = "m$type$from"; this.from = from; to = if (from == "10001") "10002" else "10001"; chatWith = "10002"; time = 1000
        messageType = type; this.body = body; extra.forEach { setExtraValue(it.first, it.second) }
    }

    @Test fun f29_a37_imMessagesMapToBeansAndBack() {
        // Makes 10001 the current user, so a message from 10001 converts with isMeSend true and
        // one from 10002 with false.
        UserManager.instance.afterVerifyCode(UserLoginInfo("10001", "t"))
        val text = MessageConvertManager.convertMessage(msg(2, "10002", PhotonIMTextBody().apply { content = "你好" })) as TextMessage
        assertEquals("你好", text.content)
        assertFalse(text.isMeSend)
        val mine = MessageConvertManager.convertMessage(msg(2, "10001", PhotonIMTextBody().apply { content = "嗨" })) as TextMessage
        assertTrue(mine.isMeSend)
        val image = MessageConvertManager.convertMessage(msg(3, "10002", PhotonIMImageBody().apply { url = "http://x/1.jpg" })) as ImageMessage
        assertEquals("http://x/1.jpg", image.url)
        val voice = MessageConvertManager.convertMessage(msg(4, "10002", PhotonIMAudioBody().apply { url = "a"; audioTime = 7 })) as AudioMessage
        assertEquals(7L, voice.audioTime)
        assertTrue(MessageConvertManager.convertMessage(msg(5, "10002", PhotonIMVideoBody())) is VideoMessage)
        // The same text type yields other beans through its extras alone: a notice flag, a link
        // text with url, or a question with an answer.
        assertTrue(MessageConvertManager.convertMessage(msg(2, "10002", PhotonIMTextBody(), "notice" to "true")) is NoticeMessage)
        assertTrue(MessageConvertManager.convertMessage(msg(2, "10002", PhotonIMTextBody(), "from_txt" to "看看", "from_url" to "u")) is TextLinkMessage)
        val qa = MessageConvertManager.convertMessage(msg(2, "10001", PhotonIMTextBody(), "ques" to "周末干嘛", "ans" to "爬山")) as CommentMessage
        assertEquals("爬山", qa.answer)
        // Type 9 has no matching bean here and converts to a TextMessage that carries the fixed
        // unsupported-type text.
        assertEquals("当前版本不支持此类型消息", (MessageConvertManager.convertMessage(msg(9, "10002", PhotonIMTextBody())) as TextMessage).content)
        mine.quoteChatData = image
        // The quoted image travels inside the text message and comes back with its url and its
        // sender, who is not the current user.
        val back = MessageConvertManager.convertMessage(QuoteMessageParser.toPhotonIMMessage(mine)) as TextMessage
        assertEquals("嗨", back.content)
        assertEquals("http://x/1.jpg", (back.quoteChatData as ImageMessage).url)
        assertFalse(back.quoteChatData!!.isMeSend)
    }
}
