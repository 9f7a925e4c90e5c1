package me

import android.app.Activity
import android.os.Looper
import app.net.config.ApiConfig
import app.profile.web.UserInfoHolder
import app.selectphoto.SelectParams
import app.ui.labels.LabelText
import app.ui.me.ActivityCell
import app.ui.me.UserStatusHelper
import app.utils.PrefsUtil
import com.pelrotia.lightcompressorlibrary.video.VideoTrimListener
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.selectphoto.SelectPhotoManager
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.GetUserInfo
import com.pelrotia.lovesnail.ui.video.widget.VideoTrimmerView
import com.pelrotia.lovesnail.update.BusiActivity
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.user.UserLoginInfo
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.ui.MatisseActivity
import network.gson.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import feed.FeedJobsTest

/** Jobs of the me tab, profile, moments and settings through the app's classes, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeJobsTest {

    /** The UserManager singleton outlives a test class: leave it logged out. */
    @After fun logout() = FeedJobsTest.signOut()

    private fun get(server: BackendServer, path: String, token: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Authorization", "MAC $token")
        return c.inputStream.bufferedReader().readText()
    }

    /** D32: the stand-in's profile of a signed-in user lands in UserManager, the like counters and the prefs. */
    @Test
    fun d32_storeUserStatusFromTheStandIn() {
        val server = BackendServer.start(0)
        try {
            ApiConfig.host = server.baseUrl()
            val token = server.store().issueToken("10002")
            UserManager.instance.fullLogin(UserLoginInfo("10002", token))
            val info = GsonUtils.fromJson2(get(server, "/v1/users/getUserInfo", token), GetUserInfo::class.java).data
            UserStatusHelper.updateUserCompleteStatus(info)
            assertSame(info, UserManager.instance.userInfo)
            assertEquals("陈默", info!!.nickname)
            assertEquals(info.todayRemainLikeCount, SuperUserManager.getRemainLikeCount())
            assertEquals(info.dailyTotalLikeCount,
                PrefsUtil.getIntPref(AppApplication.getContext(), PrefsUtil.userPrefKey("user_today_like_count_total")))
            assertEquals(info.userInfoAuditStatus ?: 1, UserManager.instance.getUserInfoAuditStatus())
        } finally {
            server.stop()
        }
    }

    /** D33: profile codes to labels; an unknown acceptance code reads "接受" (was the typo "接收"). */
    @Test
    fun d33_codeToLabel() {
        assertEquals("博士", LabelText.educationLabel(6))
        assertEquals("女性", LabelText.genderLabel(1))
        assertEquals("从不", LabelText.smokingLabel(1))
        assertEquals("谈恋爱，合适结婚", LabelText.marriageIntentLabel(1))
        assertEquals("接受", LabelText.acceptLabel(9))
        assertEquals("接受", LabelText.meetAcceptLabel(9))
    }

    /** G17: a web page's changed fields merge into the shown user and the editor's copy; nulls never clear. */
    @Test
    fun g17_profileJsonMerge() {
        val holder = UserInfoHolder()
        holder.setCurrentUser(GsonUtils.fromJson2("""{"nickname":"林小雨","hometown":"浙江杭州","avatar":"a.png"}""",
            com.pelrotia.lovesnail.ui.me.bean.UserInfo::class.java))
        holder.updateUserInfo("""{"hometown":"上海","avatar":"b.png"}""")
        val current = UserInfoHolder.getCurrentUser()
        assertEquals("上海", current.hometown)
        assertEquals("林小雨", current.nickname)
        assertEquals("上海", holder.userInfo.hometown)
        assertNull(holder.userInfo.nickname)
        // a new avatar counts as uploaded and verified
        assertEquals(1, current.complete.avatar)
        assertTrue(holder.isChanged)
    }

    /** B18: the picker hands the app the device's files that fit the pick (pictures or videos, capped). */
    @Test
    fun b18_mediaPicker() {
        val dir = java.nio.file.Files.createTempDirectory("pick").toFile()
        val photo = File(dir, "a.jpg").apply { writeBytes(byteArrayOf(1, 2)) }
        val video = File(dir, "b.mp4").apply { writeBytes(byteArrayOf(3)) }
        Matisse.setDeviceFiles(listOf(photo.path, video.path, File(dir, "c.jpg").path))
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()

        fun pick(select: () -> Unit): Pair<Int, List<String>?> {
            select()
            val started = shadowOf(act).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(MatisseActivity::class.java, started.intent).create().get()
            val sp = shadowOf(picker)
            return sp.resultCode to SelectPhotoManager.getInstance().getSelectedPath(sp.resultIntent)
        }
        val params = SelectParams.Builder().apply { setMaxPhotoSelectNum(3) }.build()
        assertEquals(Activity.RESULT_OK to listOf(photo.path), pick { SelectPhotoManager.getInstance().selectPhoto(act, params) })
        assertEquals(Activity.RESULT_OK to listOf(video.path), pick { SelectPhotoManager.getInstance().selectVideo(act, params) })
        Matisse.setDeviceFiles(listOf(video.path))
        assertEquals(Activity.RESULT_CANCELED, pick { SelectPhotoManager.getInstance().selectPhoto(act, params) }.first)
    }

    /** A41: the trimmer keeps a clip that fits whole as it is, and reports a clip it can't read. */
    @Test
    fun a41_videoTrim() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = ArrayList<String>()
        val listener = object : VideoTrimListener {
            override fun onStartTrim() { events += "start" }
            override fun onFinishTrim(outputPath: String) { events += "done:" + File(outputPath).readText() }
            override fun onCancel() { events += "cancel" }
            override fun onFailed(errorMsg: String?) { events += "failed" }
        }
        val clip = File(act.cacheDir, "clip.mp4").apply { writeText("clip-bytes") }
        val view = VideoTrimmerView(act).apply { setOnTrimVideoListener(listener) }
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
        view.setVideoUri(android.net.Uri.fromFile(clip))
        view.trim()
        // muted, the clip must be cut: this one is no MP4, so the cut fails
        view.setMuted(true)
        view.trim()
        repeat(200) { if (events.size < 4) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) } }
        assertEquals(listOf("start", "start"), events.filter { it == "start" })
        assertTrue(events.toString(), events.contains("done:clip-bytes"))
        assertTrue(events.contains("failed"))
    }

    /** D30: an activity row opens its page; its red dot, once seen, stays hidden on the next bind. */
    @Test
    fun d30_activityCell() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cell = ActivityCell(BusiActivity("a7", "签到", null, "https://m.web-host.example/a7.html", true))
        fun bound() = cell.getViewHolderCreator().create(android.view.LayoutInflater.from(act).inflate(cell.getLayoutRes(), null)).also { cell.bindData(it) }
        val row = bound()
        assertEquals(android.view.View.VISIBLE, row.binding.activityRedDot.visibility)
        row.binding.layoutActivity.performClick()
        val started = shadowOf(act).nextStartedActivity
        assertEquals(SettingAct::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("param_start_url")!!.startsWith("https://m.web-host.example/a7.html"))
        assertEquals(android.view.View.GONE, row.binding.activityRedDot.visibility)
        assertEquals(android.view.View.GONE, bound().binding.activityRedDot.visibility)
    }

    /** D27: a moment's picture grid gives square cells, one picture larger than each of three. */
    @Test
    fun d27_momentPictureGrid() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun pics(n: Int) = List(n) { com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse.FlashPic().apply { url = "https://cdn.example/p$it.jpg" } }
        fun side(a: app.ui.imagegrid.FlashPicAdapter, i: Int) =
            (a.createView(i) as com.pelrotia.lovesnail.ui.post.ui.MomentImageV).getImageView().layoutParams.let { assertEquals(it.width, it.height); it.width }
        val three = app.ui.imagegrid.FlashPicAdapter(act, pics(3), true)
        assertEquals(3, three.count)
        assertEquals("https://cdn.example/p2.jpg", three.getItemUrl(2))
        assertTrue(side(app.ui.imagegrid.FlashPicAdapter(act, pics(1), true), 0) > side(three, 0))
    }
}
