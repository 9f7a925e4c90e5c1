package me

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.me.item.MyBannerTaskItemModel
import app.me.item.MyBaseInfoItemModel
import app.me.item.MyPageLikeInfoItemModel
import app.moment.util.MomentUtil
import app.net.config.ApiConfig
import app.profile.web.UserInfoHolder
import app.ui.cement.SimpleCementAdapter
import app.ui.me.MyFragment
import app.ui.me.MyPageChildBoostModel
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.GetUserInfo
import com.pelrotia.lovesnail.ui.me.bean.Push
import com.pelrotia.lovesnail.ui.me.bean.UpdatePushSettingRequestBody
import com.pelrotia.lovesnail.ui.me.item.MyPageListItemModel
import com.pelrotia.lovesnail.ui.me.item.MyVipItemModel
import com.pelrotia.lovesnail.ui.profile.ProfileAct
import com.pelrotia.lovesnail.ui.profile.ProfileEditFrag
import com.pelrotia.lovesnail.ui.feed.UserPreviewFragment
import com.google.android.material.tabs.TabLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelrotia.lovesnail.ui.me.setting.NoticeSettingViewModel
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.ui.me.setting.VerificationSettingViewModel
import com.pelrotia.lovesnail.ui.post.ProxyMomentFrag
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import com.pelrotia.lovesnail.ui.profile.utils.ProfileUpdateUtil
import com.pelrotia.lovesnail.ui.video.VideoPreviewActivity
import com.pelrotia.lovesnail.user.UserLoginInfo
import network.gson.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import stubs.backend.BackendServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import feed.FeedJobsTest

/** Screens from the start: the me tab, moments, push settings, profile save, video upload. */
@RunWith(RobolectricTestRunner::class)
class MeScreensTest {
    companion object {
        val server: BackendServer by lazy { BackendServer.start(0) }
    }

    /** The UserManager singleton outlives a test class: leave it logged out. */
    @After fun logout() = FeedJobsTest.signOut()

    private fun login(uid: String): String {
        ApiConfig.host = server.baseUrl()
        val token = server.store().issueToken(uid)
        UserManager.instance.fullLogin(UserLoginInfo(uid, token))
        return token
    }

    private fun call(path: String, token: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Authorization", "MAC $token")
        return c.inputStream.bufferedReader().readText()
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun <F : Fragment> host(f: F): F {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return f
    }

    /** D29, A30, F27, D31: the me tab shows the signed-in user, the like counters and the boost entry from the stand-in. */
    @Test
    fun d29_a30_f27_meTab() {
        login("10002")
        val frag = host(MyFragment())
        val adapter = frag.vb.myRecyclerView.adapter as SimpleCementAdapter
        waitFor("the me page") { adapter.models.filterIsInstance<MyBaseInfoItemModel>().firstOrNull()?.takeIf { it.myUserData.nickname == "陈默" } }
        assertTrue(adapter.models.any { it is MyPageLikeInfoItemModel })
        val pages = adapter.models.filterIsInstance<MyPageListItemModel>().single()
        assertTrue(pages.pageList.any { it.isBoost() })
        waitFor("the profile") { UserManager.instance.userInfo?.nickname?.takeIf { it == "陈默" } }
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** D31: a used boost is active on the stand-in, and the me tab's boost row counts its time left down. */
    @Test
    @Config(qualifiers = "h1500dp") // the whole me page on one screen
    fun d31_boostCountdown() {
        val token = login("10001")
        call("/stub/boost/use", token)
        val frag = host(MyFragment())
        val first = waitFor("the boost time left") { texts(frag.requireView()).firstOrNull { it.startsWith("剩余 00:") } }
        val later = waitFor("the countdown") { texts(frag.requireView()).firstOrNull { it.startsWith("剩余 00:") && it < first } }
        assertTrue("$first -> $later", later < first && first <= "剩余 00:30:00")
    }

    /** D29, D31: the me tab shows the member row of an SVIP and the task banner of a user with too few photos. */
    @Test
    @Config(qualifiers = "h1500dp") // the whole me page on one screen
    fun d29_memberRowAndBanner() {
        login("10005")
        val frag = host(MyFragment())
        val adapter = frag.vb.myRecyclerView.adapter as SimpleCementAdapter
        val vip = waitFor("the member row") { adapter.models.filterIsInstance<MyVipItemModel>().firstOrNull() }
        assertEquals("svip", vip.vipInfoData.type)
        assertTrue(adapter.models.any { it is MyBannerTaskItemModel })
        waitFor("the banner's text") { texts(frag.requireView()).any { it.startsWith("已上传2/3") } }
    }

    /** G17: the profile screen opens with its editor and the preview user; switching tabs re-reads the user (was: NPE on userProfileComplete). */
    @Test
    fun g17_profileOpens() {
        login("10003")
        UserInfoHolder().setCurrentUser(null) // the editor's shared user outlives other tests' hand-made users
        val act = Robolectric.buildActivity(ProfileAct::class.java).setup().get()
        val pager = act.supportFragmentManager.fragments
        val preview = waitFor("the preview user") { pager.filterIsInstance<UserPreviewFragment>().firstOrNull()
            ?.userPreviewModel?.getPreviewLiveData()?.value?.data?.takeIf { it.userId == "10003" } }
        assertEquals("苏晴", preview.nickname)
        waitFor("the editor's user") { UserInfoHolder.getCurrentUser()?.takeIf { it.userId == "10003" } }
        val tabs = act.findViewById<TabLayout>(com.pelrotia.lovesnail.R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        tabs.getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pager.any { it is ProfileEditFrag })
        assertFalse(UserManager.instance.isLackProfile())
    }

    /** A39, F33: the moments tab lists the stand-in's posts; a post of someone who liked me is blurred for a non-SVIP. */
    @Test
    fun a39_f33_momentsTab() {
        login("10003")
        val frag = host(ProxyMomentFrag())
        val adapter = frag.vb.recyclerView.adapter as SimpleCementAdapter
        waitFor("moments") { adapter.models.isNotEmpty() }
        val liked = MomentInfosResponse.Item().apply { relationshipType = "momentLikedMe" }
        assertTrue(MomentUtil.needBlur(liked))
        assertFalse(MomentUtil.needBlur(MomentInfosResponse.Item().apply { relationshipType = "recommend" }))
    }

    /** A29: a push switch is saved on the stand-in and read back. */
    @Test
    fun a29_pushSettings() {
        login("10001")
        val vm = NoticeSettingViewModel()
        vm.updateUserSetLike(UpdatePushSettingRequestBody(Push(false, null, null)))
        waitFor("saved switch") { vm.pushData.value?.takeIf { it.openTalkMsgPush == false } }
        vm.pushData.value = null
        vm.getUserSetting()
        val push = waitFor("read switches") { vm.pushData.value }
        assertEquals(false, push.openTalkMsgPush)
        assertEquals(true, push.openLikeMsgPush)
    }

    /** A40, G17: the editor's changed field is saved to the stand-in and comes back in the profile. */
    @Test
    fun a40_g17_profileSave() {
        val token = login("10004")
        val holder = UserInfoHolder()
        holder.setCurrentUser(GsonUtils.fromJson2(call("/v1/users/getUserInfo", token), GetUserInfo::class.java).data)
        holder.updateUserInfo("""{"hometown":"四川成都"}""")
        var saved = false
        ProfileUpdateUtil.updateProfile(holder.userInfo, { saved = true }, {})
        waitFor("save") { saved }
        assertEquals("四川成都", GsonUtils.fromJson2(call("/v1/users/getUserInfo", token), GetUserInfo::class.java).data!!.hometown)
    }

    /** A41: the cut clip and its cover are uploaded to the stand-in and handed back to the page. */
    @Test
    fun a41_videoUpload() {
        login("10005")
        val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val frame = File.createTempFile("frame", ".jpg").apply { writeBytes(ByteArray(16)) }
        val act = Robolectric.buildActivity(VideoPreviewActivity::class.java,
            Intent().putExtra(VideoPreviewActivity.EXTRA_EDIT_VIDEO_PATH, clip.path)).setup().get()
        Thread { act.uploadFile(frame.path, clip.path) }.apply { start(); join() }
        val videos = shadowOf(act).resultIntent.getStringExtra("videos")!!
        assertTrue(videos, videos.contains("/media/") && videos.contains("thumbnail"))
    }

    /** A41: a cut clip whose frame can't be read ends the upload as failed; the page's loading state goes away. */
    @Test
    fun a41_unreadableClipFailsTheUpload() {
        login("10005")
        val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(64)) }
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(clip.path), IllegalArgumentException("unreadable"))
        val act = Robolectric.buildActivity(VideoPreviewActivity::class.java,
            Intent().putExtra(VideoPreviewActivity.EXTRA_EDIT_VIDEO_PATH, clip.path)).setup().get()
        act.onStartTrim()
        act.onFinishTrim(clip.path)
        waitFor("failed upload") { act.binding.loadClick.visibility == View.GONE }
    }

    /** A27: the settings page opens a web page, and the real-name check gets its token from the stand-in. */
    @Test
    fun a27_settingsWebPage() {
        login("10001")
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SettingAct.startWebPage(act, "https://m.web-host.example/setting.html", true)
        val started = shadowOf(act).nextStartedActivity
        assertEquals(SettingAct::class.java.name, started.component!!.className)
        assertEquals("https://m.web-host.example/setting.html", started.getStringExtra("param_start_url"))
        val vm = VerificationSettingViewModel()
        vm.getNameToken("林小雨", "110101199705120022", "1")
        waitFor("name token") { vm.nameToken.value }
    }
}
