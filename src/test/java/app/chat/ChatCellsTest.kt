package app.chat

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFixture.call
import app.chat.ChatFixture.login
import app.chat.ChatFixture.match
import app.chat.ChatFixture.waitFor
import app.chat.cell.audio.BaseMessageItemModel
import chat.media.voice.VoicePlayerManager
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.ui.msg.chat.record.VoiceLeftItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** E19 + A31 + A37: voice, video and like-card rows of the chat. */
@RunWith(RobolectricTestRunner::class)
class ChatCellsTest {
    private fun shown(v: View): List<String> = when {
        !v.isShown || v.width == 0 -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the chat with [other] as the app does, waits for [rows] rows and lays the screen out at 720 x 1280. */
    private fun openLaidOut(other: String, name: String, rows: Int): RecyclerView {
        val act = ChatFixture.openChat(other, name)
        val list = act.viewModel.getChatFragment()!!.vb.msgRecyclerView
        waitFor("rows") { (list.adapter!!.itemCount >= rows).takeIf { it } }
        val root = act.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        return list
    }

    /** E19 + A31: a received voice, a video, a photo like with its comment and a question like each lay out at a visible size; the comments show; the voice plays and stops. */
    @Test fun e19_a31_voiceVideoAndLikeCardsShow() {
        val (ta, tb) = match("10004", "10005")
        login("10004", ta)
        fun send(type: String, content: String) = call("POST", "/stub/im/send", tb, """{"to":"10004","type":"$type","content":$content}""")
        send("audio", """{"url":"${ChatFixture.server.baseUrl()}/media/v","audioTime":5}""")
        send("video", """{"url":"${ChatFixture.server.baseUrl()}/media/m","videoTime":3,"whRatio":0.75}""")
        send("custom", """{"actionType":"imgMatch","comment":"这张照片好有感觉","likeContent":{"imgUrl":"${ChatFixture.server.baseUrl()}/media/u10005-avatar"}}""")
        send("custom", """{"actionType":"questionMatch","comment":"我也爱爬山","likeContent":{"question":"周末干嘛","answer":"爬山"}}""")
        waitFor("stored") { PhotonIMDatabase.getInstance().findSession(1, "10005")?.takeIf { it.lastMsgContent == "我也爱爬山" } }
        val list = openLaidOut("10005", "赵一然", 4)
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as BaseMessageItemModel.ViewHolder }
        assertEquals(listOf("AudioReceiveItemModel", "OtherCommentItem", "OtherCommentItem", "VideoReceiveItemModel"),
            rows.map { it.javaClass.enclosingClass.simpleName }.sorted())
        val min = 40 * list.resources.displayMetrics.density
        rows.forEach { val c = it.getContentView(); assertTrue("${it.javaClass.name} ${c.width}x${c.height}", c.width >= min && c.height >= min) }
        assertTrue(shown(list).containsAll(listOf("这张照片好有感觉", "我也爱爬山", "周末干嘛\n爬山")))

        // A second tap on the voice while it is still preparing stops it, as a device allows.
        fun voiceView(v: View): VoiceLeftItemView? = v as? VoiceLeftItemView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { voiceView(g.getChildAt(it)) } }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${ChatFixture.server.baseUrl()}/media/v"), ShadowMediaPlayer.MediaInfo(5000, 0))
        val player = shadowOf(VoicePlayerManager::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(null) as MediaPlayer)
        player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT
        try {
            voiceView(list)!!.apply { performClick(); performClick() }
            assertEquals(ShadowMediaPlayer.State.IDLE, player.state)
        } finally {
            player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.SILENT
        }
    }

    /** E19 + A37: a received video like whose video has no URL yet still binds: its card shows with the comment. */
    @Test fun e19_a37_videoWithoutUrlYetShows() {
        val (ta, tb) = match("10005", "10003")
        login("10005", ta)
        call("POST", "/stub/im/send", tb, """{"to":"10005","type":"custom","content":{"actionType":"videoMatch","comment":"这段视频好有趣","likeContent":{"thumbnail":"${ChatFixture.server.baseUrl()}/media/u10003-avatar","duration":3,"size":{"width":3,"height":4}}}}""")
        waitFor("stored") { PhotonIMDatabase.getInstance().findSession(1, "10003")?.takeIf { it.lastMsgType == 5 } }
        val list = openLaidOut("10003", "苏晴", 1)
        assertTrue(shown(list).contains("这段视频好有趣"))
    }
}
