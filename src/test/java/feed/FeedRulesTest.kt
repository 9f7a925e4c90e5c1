package feed

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exposure.BaseExposureItem
import app.exposure.ExposureHelper
import app.like.LikeStrHelper
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.commerce.detail.PageType
import com.talvetra.framework.cement.CementAdapter
import i.s0.b.b0.commerce.helper.CommerceListRefreshHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.common.scheme.SchemeManager
import com.pelrotia.lovesnail.ui.commerce.LikeFromMeAct
import com.pelrotia.lovesnail.ui.commerce.likeme.MissedLikeAct
import com.pelrotia.lovesnail.ui.feed.FeedLikeTypeMkWebActivity
import app.feed.helper.FeedVerifyHelper
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import app.gallery.transform.GridItemDecoration
import com.pelrotia.lovesnail.ui.feed.view.SuperLikeGuideAct
import android.content.Intent
import android.os.Looper
import app.home2.UserClickInterceptor
import com.pelrotia.lovesnail.ui.like.LikeDetailActivity
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.view.View
import android.view.ViewGroup
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBeanProperties
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.gallatro.GallaTroHelper
import com.pelrotia.lovesnail.ui.like.detail.MatchDealActivity
import com.petterp.floatingx.FloatingX
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.privacy.PermissionHelper
import com.pelrotia.lovesnail.ui.me.viewmodel.MyFragmentViewmodel

/** Feed and likes: rules the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class FeedRulesTest {

    /** F1 / F2: exposure tracking reports the visible rows of a Cement list to their items. */
    @Test fun f1_exposureReachesItems() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shown = ArrayList<Int>()
        class Row : BaseExposureItem<CementViewHolder>() {
            override fun getLayoutRes() = R.layout.commerce_item_footer
            override fun getViewHolderCreator() = CementAdapter.IViewHolderCreator { CementViewHolder(it) }
            override fun onExposure(context: android.content.Context, position: Int) { shown.add(position) }
        }
        val rv = RecyclerView(act).apply { layoutManager = LinearLayoutManager(act); adapter = SimpleCementAdapter() }
        act.setContentView(rv)
        (rv.adapter as SimpleCementAdapter).updateDataList(listOf(Row(), Row()))
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        ExposureHelper.dispatchExposure(rv)
        assertEquals(listOf(0, 1), shown)
    }

    /** A21 / A18 / A19: a forced list refresh is used once; the skipped list never refreshes by itself. */
    @Test fun a21_listRefreshRule() {
        CommerceListRefreshHelper.map[PageType.MissedLike] = 1
        assertTrue(CommerceListRefreshHelper.needRefresh(PageType.MissedLike))
        assertEquals(0, CommerceListRefreshHelper.map[PageType.MissedLike])
        assertFalse(CommerceListRefreshHelper.needRefresh(PageType.SkipPerson))
    }

    /** F24: list thumbnails ask the image server for the list's size, replacing the query. */
    @Test fun f24_thumbnailFormat() {
        assertEquals("a.jpg?format=200_200", LikeStrHelper.replaceFormat("a.jpg?x=1", "200_200"))
        assertEquals("a.jpg", LikeStrHelper.replaceFormat("a.jpg", null))
    }

    /** A15 / F23: the like detail screen hosts the liker's detail page. */
    @Test fun a15_likeDetailHostsDetail() {
        val like = LikeUserInfo().apply { userId = "10001"; type = "avatar"; comment = "hi" }
        val intent = Intent(RuntimeEnvironment.getApplication(), LikeDetailActivity::class.java).putExtra(LikeDetailActivity.KEY, like)
        val act = Robolectric.buildActivity(LikeDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(act.getLikeDetailFragment()?.isAdded == true)
    }

    /** A20: the liked-me detail of a text like names the liker, and its player's parts each take a place of their own. */
    @Test fun a20_likedMeDetailShowsNicknameAndPlayerParts() {
        val like = LikeUserInfo().apply { userId = "10001"; type = "question"; comment = "hi"
            properties = UserTextBeanProperties(1, "问", "答"); otherUserInfo = UserInfo("10001", "林小满") }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommerceLikeDetailAct.start(from, like, 1)
        val act = Robolectric.buildActivity(CommerceLikeDetailAct::class.java, shadowOf(from).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val row = act.findViewById<View>(R.id.like_detial_text_root).parent as View
        assertEquals("林小满", row.findViewById<TextView>(R.id.tv_header_nickname).text.toString())
        assertTrue(row.findViewById<View>(R.id.like_detial_text_root).let { it.width > 0 && it.height > 0 }) // the comment's click root
        val player = row.findViewById<ViewGroup>(R.id.av_voice).apply { measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 720, measuredHeight) }
        val parts = listOf(R.id.surface_container, R.id.poster, R.id.fullscreen, R.id.clarity, R.id.back_tiny, R.id.layout_bottom)
            .map { id -> player.findViewById<View>(id).let { v -> Rect(0, 0, v.width, v.height).also { player.offsetDescendantRectToMyCoords(v, it) } } }
        assertTrue(parts.none { it.isEmpty })
        assertEquals(parts.size, parts.map { it.left to it.top }.toSet().size)
    }

    /** A15: the like tab's detail shows the comment and the question with its answer whole, wider than the avatar. */
    @Test fun a15_likeDetailTextsWhole() {
        val like = LikeUserInfo().apply { userId = "10001"; type = "question"; comment = "你也在读三体吗"
            properties = UserTextBeanProperties(1, "最近在读什么书？", "三体，第二部最好看"); otherUserInfo = UserInfo("10001", "林小满") }
        val intent = Intent(RuntimeEnvironment.getApplication(), LikeDetailActivity::class.java).putExtra(LikeDetailActivity.KEY, like)
        val root = Robolectric.buildActivity(LikeDetailActivity::class.java, intent).setup().get().window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY)); root.layout(0, 0, 720, 1280)
        val texts = listOf("你也在读三体吗", "三体，第二部最好看").map { t -> ArrayList<View>().also { root.findViewsWithText(it, t, View.FIND_VIEWS_WITH_TEXT) }.single() as TextView }
        assertEquals(listOf(1, 2), texts.map { it.layout.lineCount })
        assertTrue(texts.all { it.height >= it.layout.height && it.width > app.utils.DensityUtils.dp2px(it.context, 96f) })
    }

    /** F15: the action gate lets a verified user act and stops one without a verified selfie. */
    @Test fun f15_actionGate() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(UserClickInterceptor.checkCode(act, 1, 1))
        assertFalse(UserClickInterceptor.checkCode(act, 0, 1))
    }

    /** A12 / F9: the super-like guide screen opens its guide sheet, which survives the screen being recreated. */
    @Test fun a12_superLikeGuideShowsSheet() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SuperLikeGuideAct::class.java).putExtra(SuperLikeGuideAct.KEY_SUPER_LIKE_TYPE, 1)
        val controller = Robolectric.buildActivity(SuperLikeGuideAct::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("SuperLikeGuideFrag") != null)
        controller.recreate()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("SuperLikeGuideFrag") != null)
    }

    /** F12: grid spacing gives the first span the start edge, the last the end edge, neighbours share the spacing. */
    @Test fun f12_gridSpacing() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        class Row : BaseExposureItem<CementViewHolder>() {
            override fun getLayoutRes() = R.layout.commerce_item_footer
            override fun getViewHolderCreator() = CementAdapter.IViewHolderCreator { CementViewHolder(it) }
        }
        val rv = RecyclerView(act).apply { layoutManager = GridLayoutManager(act, 3); adapter = SimpleCementAdapter() }
        rv.addItemDecoration(GridItemDecoration(16, 16, 8))
        act.setContentView(rv)
        (rv.adapter as SimpleCementAdapter).updateDataList(listOf(Row(), Row(), Row()))
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        val insets = (0..2).map { val c = rv.getChildAt(it); val r = Rect(); rv.getDecoratedBoundsWithMargins(c, r); Pair(c.left - r.left, r.right - c.right) }
        assertEquals(listOf(Pair(16, 0), Pair(8, 8), Pair(0, 16)), insets)
    }

    /** F8: a user without a verified avatar is sent to the verify page; a verified one is not. */
    @Test fun f8_jumpVerify() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FeedVerifyHelper.jumpVerify(act, 1, 1, "swipe")
        assertEquals(null, shadowOf(act).nextStartedActivity)
        FeedVerifyHelper.jumpVerify(act, 1, 0, "swipe")
        assertEquals(SettingAct::class.java.name, shadowOf(act).nextStartedActivity?.component?.className)
    }

    /** B32 / F25: the app's schemes open the people-I-liked, who-liked-me and preference screens. */
    @Test fun b32_likeSchemes() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val opened = listOf("myLiked", "whoLikedMe", "lovePreferences").map {
            SchemeManager.handleUriString(act, "snailapp://$it")
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(act).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(LikeFromMeAct::class.java.name, MissedLikeAct::class.java.name, FeedLikeTypeMkWebActivity::class.java.name), opened)
    }

    /** B32 rule: an activity without AndroidX fragments gets the system's answer to a permission request; a grant runs the callback. */
    @Test fun b32_permissionAnswerReachesPlainActivity() {
        val act = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var granted = false
        PermissionHelper.create().permission(Manifest.permission.CAMERA).callback({ granted = true }, { }).request(act)
        shadowOf(Looper.getMainLooper()).idle()
        val asking = act.fragmentManager.fragments.single()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        asking.onRequestPermissionsResult(0x5E1, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
        assertTrue(granted)
    }

    /** A17: on the match screen the comment keyboard caps the comment at 100 characters and, on send, hands it to the screen. */
    @Test fun a17_commentKeyboard() {
        val like = LikeUserInfo().apply { userId = "10001"; type = "avatar"; comment = "hi" }
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchDealActivity::class.java).putExtra(MatchDealActivity.KEY, like)
        val act = Robolectric.buildActivity(MatchDealActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val input = act.findViewById<TextView>(R.id.etInput)
        input.setText("好".repeat(120))
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("好".repeat(100), act.content)
    }

    /** F11: a new super like shows the floating notice, with its star, over the screen on top. */
    @Test fun f11_newLikeNotice() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GallaTroHelper.init(act.application)
        FloatingX.control().hide() // a notice of an earlier test may still stand on that test's screen
        GallaTroHelper.show("a.jpg", true)
        val notice = FloatingX.control().view
        assertTrue(notice.parent === act.findViewById(android.R.id.content))
        assertEquals(View.VISIBLE, notice.findViewById<View>(R.id.iv_super_like).visibility)
        FloatingX.control().hide()
    }

    /** Slips: the VIP expiry timer of a cached VIP runs for the seconds left until it expires (was: the seconds since). */
    @Test fun slips_vipExpiryTimer() {
        val expire = System.currentTimeMillis() / 1000 + 3600
        PrefsUtil.putStringPref(RuntimeEnvironment.getApplication(), PrefsUtil.userPrefKey("user_info_cache"),
            """{"complete":{},"userProfileComplete":true,"vip":{"type":"vip","expireTime":$expire}}""")
        MyFragmentViewmodel().getLocalMeInfo()
        assertTrue(UserManager.instance.userInfo!!.vip!!.expireSec in 3590..3600)
        UserManager.instance.apply { logout(); userInfo = null }
    }
}
