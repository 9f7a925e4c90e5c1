/*
 * Robolectric tests of the chat's media paths against ChatFixture's back end: sending a photo,
 * laying it out in a chat cell and the gallery pager, handling IM send errors, and recording and
 * sending a voice message. The sending tests register an Events subscriber on the default
 * EventBus, then use waitFor until a SendMessageEvent for their message id reports status 4.
 * Afterwards they use pulled to confirm that the receiving user's pull from the stub IM endpoint
 * contains a message of the matching type.
 */
package app.chat

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.chat.cell.audio.ImageSendItemModel
import app.utils.Dimens
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.preview.pager.ImagePreAdapter
import org.robolectric.Robolectric
import app.chat.ChatFixture.call
import app.chat.ChatFixture.login
import app.chat.ChatFixture.match
import app.chat.ChatFixture.waitFor
import app.im.constants.SendMessageEvent
import app.notice.chat.bean.ChatCountBean
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.pelrotia.lovesnail.ui.msg.SendPhotoManager
import com.pelrotia.lovesnail.ui.msg.chat.ChatFragPresenter
import com.pelrotia.lovesnail.ui.msg.chat.ChatInputFragment
import com.pelrotia.lovesnail.ui.msg.chat.SendAudioMsgCallback
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.record.RecordVoiceManager
import com.pelrotia.lovesnail.ui.msg.imgpre.ImagePreViewModel
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import androidx.test.core.app.ApplicationProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Photos and the IM error map (A34), voice messages (A35), the chat gallery (A36). */
@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {
    /**
     * Collects every SendMessageEvent and ChatCountBean posted on the default bus. Copy-on-write
     * lists let the test thread read what poster threads add.
     */
    class Events {
        val sent = CopyOnWriteArrayList<SendMessageEvent>()
        val counts = CopyOnWriteArrayList<ChatCountBean>()
        @Subscribe fun on(e: SendMessageEvent) { sent.add(e) }
        @Subscribe fun on(e: ChatCountBean) { counts.add(e) }
    }

    /**
     * The regex matches as soon as the pull body contains "type":"<type>" anywhere, since its
     * second alternative is the bare pair. The second item of the returned pair is the raw body.
     */
    private fun pulled(token: String, type: String) = call("GET", "/stub/im/pull?since=0", token).let { body ->
        Regex("\\{[^{}]*\"type\":\"$type\"[^{}]*\\}|\"type\":\"$type\"").containsMatchIn(body) to body }

    /**
     * Writes a real 40 x 30 PNG to a temp file, so the send and preview code has an actual local
     * image to read.
     */
    private fun png(): File = File.createTempFile("chat", ".png").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A34 + A36: a photo is uploaded, sent as an image message the other user gets, and listed by the chat gallery. */
    @Test fun a34_a36_photoIsUploadedSentAndInTheGallery() {
        val (ta, tb) = match("10001", "10004")
        login("10001", ta)
        val events = Events().also { EventBus.getDefault().register(it) }
        val photo = ImageMessage().apply { id = UUID.randomUUID().toString(); from = "10001"; to = "10004"; chatWith = "10004"
            // The message starts at status 2. The wait below looks for the same id to come back in
            // a SendMessageEvent with status 4.
            status = 2; isMeSend = true; time = System.currentTimeMillis(); localFileUrl = png().absolutePath }
        SendPhotoManager.putSendPhotoQueue(photo)
        val done = waitFor("sent") { events.sent.firstOrNull { it.message.id == photo.id && it.message.status == 4 } }
        // The stub's /media/ path in the URL shows the photo went through the upload before the
        // message was sent.
        assertTrue((done.message as ImageMessage).url!!.contains("/media/"))
        assertTrue(pulled(tb, "image").first)
        val vm = ImagePreViewModel().apply { getImageList("10004", photo.id) }
        val urls = waitFor("gallery") { vm.imageLD.value?.takeIf { it.isNotEmpty() } }
        // The gallery pairs each message id with a URL, and the photo just sent is expected as the
        // last pair.
        assertEquals(photo.id, urls.last().first)
        EventBus.getDefault().unregister(events)
    }

    /** A34 + A36: a sent photo fills the size that its chat cell gives it; the gallery shows it at the screen's width. */
    @Test fun a34_a36_photoShowsAtItsSize() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // whRatio 2.0 makes the cell twice as wide as tall. The assertion below expects
        // Dimens.width by Dimens.width / 2, for example 600 x 300 when Dimens.width is 600.
        val photo = ImageMessage().apply { id = "pic"; chatWith = "10004"; isMeSend = true; whRatio = 2.0; localFileUrl = png().absolutePath }
        val row = ImageSendItemModel(photo)
        val holder = row.getViewHolderCreator().create(LayoutInflater.from(host).inflate(row.getLayoutRes(), FrameLayout(host), false))
        row.bindData(holder)
        val pager = ViewPager(host).also { host.setContentView(it) }.apply { adapter = ImagePreAdapter(host, listOf(photo.id to photo.localFileUrl.toString())) }
        // Both views get an exact 720 px width and at most 1280 px height, then are laid out at
        // their own measured height.
        for (v in listOf(holder.itemView, pager)) { v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST)); v.layout(0, 0, 720, v.measuredHeight) }
        val pic = holder.binding.ivNormalPic
        assertEquals(listOf(Dimens.width, Dimens.width / 2), listOf(pic.width, pic.height))
        // The image on the pager's first page must span the full 720 px width.
        assertEquals(720, pager.getChildAt(0).findViewById<View>(R.id.iv_scale).width)
    }

    /** A34: the IM error map: a deleted account marks the user and leaves a notice; a sending limit is posted. */
    @Test fun a34_imErrorMap() {
        login("10002", ChatFixture.token("10002"))
        val events = Events().also { EventBus.getDefault().register(it) }
        val m = PhotonIMMessage().apply { time = System.currentTimeMillis() }
        // With no error text given, the test expects user 10005 to be marked as cancelled and the
        // session's last message to become the notice text.
        SendPhotoManager.processSendError(100017, null, "10005", m)
        assertTrue(OtherUserInfoManager.isAccountCancelled("10005"))
        assertEquals("对方已注销，可删除对话", PhotonIMDatabase.getInstance().findSession(1, "10005").lastMsgContent)
        // This error carries a server text and must post exactly one ChatCountBean, of type 2.
        // single() fails on zero events and on several.
        SendPhotoManager.processSendError(100006, "今日消息已达上限", "10005", m)
        assertEquals(2, events.counts.single().type)
        EventBus.getDefault().unregister(events)
    }

    /** A35: a recording is uploaded and sent as a voice message with its length; one too short is refused. */
    @Test fun a35_voiceIsUploadedAndSent() {
        val (ta, tb) = match("10003", "10005")
        login("10003", ta)
        val events = Events().also { EventBus.getDefault().register(it) }
        var refused: String? = null
        // No recording has been made, so the refusal callback is expected to have run with the
        // too-short text by the next line.
        RecordVoiceManager.getInstance().uploadRecord({ _, _ -> }, { }, { _, msg -> refused = msg })
        assertEquals("说话时间过短", refused)
        val presenter = ChatFragPresenter(ApplicationProvider.getApplicationContext(), ChatInputFragment())
        // 2048 bytes of counting values give the upload a non-empty file.
        val file = File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // sendVoiceMsg builds the outgoing AudioMessage with a length of 3200 for user 10005. Its
        // id is what the wait below matches on once the upload callback has sent it.
        val voice = presenter.sendVoiceMsg(file.absolutePath, 3200, "10005")
        RecordVoiceManager.getInstance().uploadAudioFile(file, SendAudioMsgCallback(voice, presenter))
        val sent = waitFor("voice sent") { events.sent.firstOrNull { it.message.id == voice.id && it.message.status == 4 } }
        assertTrue((sent.message as AudioMessage).url!!.contains("/media/"))
        // The receiving user's pull must now contain an audio message.
        assertTrue(pulled(tb, "audio").first)
        EventBus.getDefault().unregister(events)
    }
}
