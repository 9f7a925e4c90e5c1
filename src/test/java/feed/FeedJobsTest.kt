package feed

import com.talvetra.framework.storage.kv.KV
import app.recommend.ActiveStateEvent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.feed.FeedHelper
import app.feed.FraudHelper
import app.likeme.list.LikeStsUtils
import app.net.config.ApiConfig
import com.pelrotia.lovesnail.ui.feed.FeedFragment
import com.pelrotia.lovesnail.ui.feed.SendLikeData
import com.pelrotia.lovesnail.ui.feed.UserPreviewFragment
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.commerce.LikeFromMeAct
import app.scheme.person.model.LikedPersonItemModel
import com.pelrotia.lovesnail.ui.feed.sendlike.GetSkipListEvent
import org.greenrobot.eventbus.EventBus
import com.pelrotia.lovesnail.ui.feed.UserCardPreviewAct
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.feed.bean.UserRecommend
import com.pelrotia.lovesnail.ui.feed.view.UnMatchDialog
import com.pelrotia.lovesnail.ui.commerce.likeme.MissedLikeViewModel
import com.pelrotia.lovesnail.ui.commerce.vm.LikeFromMeViewModel
import com.lxj.xpopup.XPopup
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.like.LikeViewModel
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.like.detail.DealLikeUtils
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.viewmodel.GreatFeedFragmentViewmodel
import com.pelrotia.lovesnail.user.UserLoginInfo
import network.gson.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.itemmodel.IUserBaseModelProvider
import app.feed.itemmodel.UserTextItemModel
import app.ui.cement.SimpleCementAdapter
import com.pelrotia.lovesnail.ui.feed.SendLikeAct
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBean
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import com.pelrotia.lovesnail.ui.like.LikeFragment
import com.pelrotia.lovesnail.ui.like.itemmodel.ValidLikeHintItemModel
import com.pelrotia.lovesnail.pay.SuperUserManager
import app.feed.itemmodel.UserFlashVideoItemModel
import com.pelrotia.lovesnail.ui.feed.bean.FlashVideo
import com.pelrotia.lovesnail.ui.feed.bean.UserCardItem
import com.pelrotia.lovesnail.ui.like.itemmodel.LikeFirstCardItemModel
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.view.CommonEmptyItemModel

/** Feed and likes: the jobs through the app's classes, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    companion object {
        val server: BackendServer by lazy { BackendServer.start(0) }

        /** Signs the app in as [uid] (seed users 10001..10005; 10002 is the only VIP). */
        fun login(uid: String): String {
            ApiConfig.host = server.baseUrl()
            val token = server.store().issueToken(uid)
            UserManager.instance.fullLogin(UserLoginInfo(uid, token))
            return token
        }

        /**
         * Signs out, then waits for the requests that IM messages taken in during the sign-out set off: sent
         * with no login, they are refused, and the app's sign-out on that refusal runs here, not in a later test.
         */
        fun signOut() {
            UserManager.instance.logout()
            var quiet = 0
            waitFor("the app's requests answered") {
                quiet = if (app.net.request.CustomHttpRequesterImpl.okHttpClient.dispatcher().runningCallsCount() == 0) quiet + 1 else 0
                quiet >= 5
            }
        }

        fun get(path: String, token: String): String {
            val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", "MAC $token")
            return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        }

        fun <T> waitFor(what: String, get: () -> T?): T {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                get()?.let { if (it != false) return it }
                Thread.sleep(20)
            }
            throw AssertionError("timed out waiting for $what")
        }
    }

    /** The UserManager singleton outlives a test class: leave it logged out. */
    @After fun logout() = signOut()

    private fun card(uid: String, name: String) = UserAvatarBean().apply { userId = uid; nickname = name }

    private fun sendLike(act: FragmentActivity, to: String, superLike: Boolean = false): Pair<SendLikeData?, Boolean> {
        shadowOf(Looper.getMainLooper()).idle()
        var data: SendLikeData? = null
        var done = false
        FeedHelper.sendLikeWithCallbacks(act, superLike, to, "你好", card(to, to), 0, "0", false, false, null, "swipe",
            { data = it; done = true }, { done = true })
        waitFor("the like's answer") { done }
        return Pair(data, done)
    }

    /** A5 / F6 / A8: the feed tab of HomeActivity loads /v1/users/recommend and shows the first user's card. */
    @Test fun a5_feedTabShowsStandInUsers() {
        login("10003")
        assertEquals("10003", KV.getCurrentUserId()) // C12: the login also opens the user's KV scope
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val feed = waitFor("feed tab") { home.getTabFragment("feed") as? FeedFragment }
        val list = waitFor("recommend page") { feed.userRecommend?.data?.list?.takeIf { it.isNotEmpty() } }
        assertTrue(list.none { it.userId == "10003" })
        assertEquals(list[0].userId, waitFor("card") { FeedFragment.curUserInfo }.userId)
        assertNotNull(feed.curFragment)
        // F6: the feed's event receiver turns a skip-list event into the skipped-users request.
        EventBus.getDefault().post(GetSkipListEvent())
        assertTrue(waitFor("skip list mode") { feed.isSkipReq })
        // A8: a page's forced refresh (ActiveStateEvent) reloads the recommendations of the current tab.
        assertTrue(waitFor("recommend mode") { EventBus.getDefault().post(ActiveStateEvent(false, true)); !feed.isSkipReq })
    }

    /** F4 / A6: a like from a card reaches the stand-in and is listed in the liked user's received likes (A14). */
    @Test fun f4_likeReachesLikedUsersList() {
        login("10001")
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val (data, _) = sendLike(act, "10004")
        assertNotNull(data?.todayRemainLikeCount)
        login("10004")
        val vm = LikeViewModel()
        vm.getLikeDatas("default", 1)
        val likes = waitFor("received likes") { vm.likeLiveData.value?.data?.list }
        val like = likes.first { it.userId == "10001" }
        assertEquals("avatar", like.type)
        assertEquals("你好", like.comment)
    }

    /** Like quota: with no super likes left the super like is refused (40074) and the server's message is toasted. */
    @Test fun superLikeQuotaIsEnforced() {
        login("10003")
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val (data, _) = sendLike(act, "10001", superLike = true)
        assertEquals(null, data)
        assertEquals("超级喜欢次数不足", ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.pelrotia.lovesnail.R.id.toast_text)?.text?.toString())
    }

    /** A16: answering a received like with a match makes the match (and its chat session) on the stand-in. */
    @Test fun a16_acceptLikeMakesMatch() {
        val t2 = login("10002")
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        sendLike(act, "10005")
        login("10005")
        var ok = false
        DealLikeUtils.dealLike(null, "10002", DealLikeUtils.DEAL.MATCH.type, "嗨", "like-valid-read", "0", { ok = true }, { })
        waitFor("match") { ok }
        assertTrue(get("/v1/im/session/list", t2).contains("\"userId\":\"10005\""))
    }

    /** A13: the standout tab's list comes from /v1/users/recommend/choiceness with its countdown. */
    @Test fun a13_standoutList() {
        login("10004")
        val vm = GreatFeedFragmentViewmodel()
        vm.getGreatFeed()
        val data = waitFor("standout") { vm.greatFragmentData.value }
        assertTrue(data.list!!.isNotEmpty())
        assertTrue(data.choicenessUpdateSec > 0)
        assertFalse(data.list!!.any { it.userId == "10004" })
    }

    /** D28 / A20 beans: the feed user's cards parse into typed card data. */
    @Test fun d28_cardsParse() {
        val token = login("10003")
        val rec = GsonUtils.fromJson2(get("/v1/users/recommend?offset=1&limit=5", token), UserRecommend::class.java)
        rec.data.list!!.forEach { it.serializeUserCardItem() }
        val types = rec.data.list!!.flatMap { u -> u.userCardInfo!!.map { it.data!!::class.simpleName } }
        assertTrue(types.contains("Avatar") && types.contains("UserDetails"))
    }

    /** F24 / F25: the like-card tracking params carry the card type under "profile_type" (no stray space). */
    @Test fun f24_likeCardParams() {
        val like = LikeUserInfo().apply { userId = "10001"; type = "voice"; comment = "hi" }
        val map = LikeStsUtils.generateParams(like, 1, 0)
        assertEquals("answer_voice", map["profile_type"])
        assertEquals("valid", map["list_type"])
    }

    /** F4 error codes: fraud codes open the warning, other codes do not. */
    @Test fun f4_fraudCodes() {
        assertFalse(FraudHelper.isFraudCode(40074))
        assertTrue(FraudHelper.isFraudCode(40052))
    }

    /** A18 / A19: my like shows in my "people I liked" list and in the liked user's "who liked me" grid. */
    @Test fun a18_a19_likedAndMissedLists() {
        login("10003")
        sendLike(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), "10005")
        val liked = LikeFromMeViewModel().apply { refresh("default") }
        assertTrue(waitFor("liked list") { liked.userLD.value }.any { it.userId == "10005" })
        login("10005")
        val missed = MissedLikeViewModel().apply { refresh("default") }
        assertTrue(waitFor("who liked me") { missed.userLD.value }.any { it.userId == "10003" })
    }

    /** A11: cancelling a match from the unmatch sheet reaches the stand-in and the chat session is gone. */
    @Test fun a11_cancelMatch() {
        val t2 = login("10002")
        sendLike(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), "10004")
        login("10004")
        DealLikeUtils.dealLike(null, "10002", DealLikeUtils.DEAL.MATCH.type, "嗨", "like-valid-read", "0", { }, { })
        waitFor("match") { get("/v1/im/session/list", t2).contains("\"userId\":\"10004\"") }
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var gone = false
        val sheet = UnMatchDialog(act, "10002", UnMatchDialog.TYPE_CANCEL_MATCH, "chat") { gone = true }
        XPopup.Builder(act).asCustom(sheet).show()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<android.view.View>(com.pelrotia.lovesnail.R.id.title).performClick()
        waitFor("local session removed") { gone }
        assertFalse(get("/v1/im/session/list", t2).contains("\"userId\":\"10004\""))
    }

    /** F5: a report of a user reaches the stand-in, naming the reported user. */
    @Test fun f5_reportUser() {
        login("10001")
        var done = false
        FeedHelper.reportUser("10002", "骚扰", "", Runnable { done = true })
        waitFor("report answer") { done }
        assertTrue(server.store().reports().any { it.toString().contains("\"10002\"") })
    }

    /** A9: the own-card preview loads /v1/users/info/preview and shows the signed-in user's card. */
    @Test fun a9_ownCardPreview() {
        login("10003")
        val act = Robolectric.buildActivity(UserCardPreviewAct::class.java).setup().get()
        assertTrue(waitFor("own card") { act.cardFragment }.isAdded)
    }

    /** G24: in the people-I-liked grid a user without SVIP sees the first four cards clear and the rest blurred. */
    @Test fun g24_likedPersonCardsBlurPastFour() {
        login("10003")
        val act = Robolectric.buildActivity(LikeFromMeAct::class.java).setup().get()
        val u = UserInfo(userId = "10001", nickname = "a")
        assertFalse(LikedPersonItemModel(u, act, 3, false).likeInfo!!.pictureVague)
        assertTrue(LikedPersonItemModel(u, act, 4, false).likeInfo!!.pictureVague)
    }

    /** A10: the profile-card tab loads the other user's card preview. */
    @Test fun a10_profileCardTab() {
        login("10003")
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = UserPreviewFragment.newInstance("10001", true)
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        assertEquals("10001", waitFor("preview") { tab.userPreviewModel?.getPreviewLiveData()?.value }.data.userId)
    }

    /** F10: a card row's like button opens the like composer (a super like for the super types); a locked user gets the limit guide. */
    @Test fun f10_cardRowLikeButton() {
        UserManager.instance.apply { userInfo = null; setVerifyFaceInfo(1, 1) } // no register/selfie/verify gate left from other tests
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = object : IUserBaseModelProvider { override fun fetchUserInfo() = null }
        fun row(lock: Boolean, type: Int) = UserTextItemModel(UserTextBean(card("10001", "a").apply { userLock = lock }).apply { isShowLike = true }, act, type, provider, null)
        val rv = RecyclerView(act).apply { layoutManager = LinearLayoutManager(act); adapter = SimpleCementAdapter() }
        act.setContentView(rv)
        (rv.adapter as SimpleCementAdapter).updateDataList(listOf(row(false, 0), row(true, 4)))
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the click guard drops taps in the first 500 ms
        rv.getChildAt(0).findViewById<View>(com.pelrotia.lovesnail.R.id.item_user_like).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(act).nextStartedActivity }.toList()
        val composer = started.first { it.component?.className == SendLikeAct::class.java.name }
        assertTrue(composer.getBooleanExtra(SendLikeAct.SEND_LIKE_SUPER_KEY, false))
        rv.getChildAt(1).findViewById<View>(com.pelrotia.lovesnail.R.id.item_user_like).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(act).nextStartedActivity)
        assertNotNull(act.supportFragmentManager.findFragmentByTag("RecommendLimitGuideDialog"))
    }

    /** A20 / F10: the detail page of a user I liked lists that user's cards as feed card rows, the answer card as a text row. */
    @Test fun a20_detailShowsCardRows() {
        val token = login("10003")
        val rec = GsonUtils.fromJson2(get("/v1/users/recommend?offset=1&limit=5", token), UserRecommend::class.java)
        val user = rec.data.list!!.first { u -> u.serializeUserCardItem(); u.userCardInfo!!.any { it.type == "questions" } }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommerceLikeDetailAct.start(from, user)
        val act = Robolectric.buildActivity(CommerceLikeDetailAct::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val rows = waitFor("detail rows") { act.findViewById<RecyclerView>(com.pelrotia.lovesnail.R.id.user_info_list)?.adapter?.let { (it as SimpleCementAdapter).getModels() }?.takeIf { it.isNotEmpty() } }
        assertTrue(rows.any { it is UserTextItemModel })
    }

    /** A20: a flash video card that comes with an empty URL list still gets its row, with no video (was: IndexOutOfBoundsException while building the rows). */
    @Test fun a20_flashVideoWithNoUrlsGetsItsRow() {
        val token = login("10003")
        val user = GsonUtils.fromJson2(get("/v1/users/recommend?offset=1&limit=5", token), UserRecommend::class.java).data.list!!.first()
        user.userCardInfo!!.add(UserCardItem("flashVideo", FlashVideo(flashPointText = "周末", urls = emptyList())))
        user.serializeUserCardItem()
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommerceLikeDetailAct.start(from, user)
        val detail = Robolectric.buildActivity(CommerceLikeDetailAct::class.java, shadowOf(from).nextStartedActivity).setup()
        val rows = waitFor("detail rows") { detail.get().findViewById<RecyclerView>(com.pelrotia.lovesnail.R.id.user_info_list)?.adapter?.let { (it as SimpleCementAdapter).getModels() }?.takeIf { it.isNotEmpty() } }
        assertTrue(rows.any { it is UserFlashVideoItemModel })
        detail.destroy()
    }

    /** F10 / A5: a detail the user left unset (income, marital status, school) adds no chip and no row. */
    @Test fun f10_unsetDetailsAddNoChip() {
        val p = server.store().user("10004").p
        val kept = p.deepCopy()
        listOf("annualIncome", "maritalStatus", "school").forEach { p.remove(it) }
        try {
            val token = login("10003")
            val rec = GsonUtils.fromJson2(get("/v1/users/recommend?offset=1&limit=5", token), UserRecommend::class.java)
            val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            CommerceLikeDetailAct.start(from, rec.data.list!!.first { it.userId == "10004" }.also { it.serializeUserCardItem() })
            val act = Robolectric.buildActivity(CommerceLikeDetailAct::class.java, shadowOf(from).nextStartedActivity).setup().get()
            val row = waitFor("details row") { act.findViewById<RecyclerView>(com.pelrotia.lovesnail.R.id.user_info_list)?.adapter?.let { (it as SimpleCementAdapter).getModels() }
                ?.filterIsInstance<com.pelrotia.lovesnail.ui.feed.itemmodel.UserDetailsItemModel>()?.firstOrNull() }
            val holder = bound(row, act)
            fun texts(v: View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString())
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
            val chips = holder.itemView.findViewById<android.widget.LinearLayout>(com.pelrotia.lovesnail.R.id.ll_infos_scroll_view)
            assertEquals(listOf("176cm", "上海静安区", "吸烟", "偶尔喝酒"), (0 until chips.childCount).map { chips.getChildAt(it).findViewById<android.widget.TextView>(com.pelrotia.lovesnail.R.id.tv_content).text.toString() })
            assertTrue(texts(holder.llOtherInfo).none { it.startsWith("博士") })
        } finally {
            kept.entrySet().forEach { (k, v) -> p.add(k, v) }
        }
    }

    /** A20: the liked-me detail of a photo like lays out again at another size (its two avatar rows share one holder). */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test fun a20_photoLikeDetailLaysOutAtTwoSizes() {
        val user = GsonUtils.fromJson2(get("/v1/users/recommend?offset=1&limit=5", login("10003")), UserRecommend::class.java).data.list!!.first()
        val like = LikeUserInfo().apply { userId = user.userId; type = "avatar"; comment = "hi"
            properties = com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBeanProperties(user.avatar); otherUserInfo = user }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommerceLikeDetailAct.start(from, like, 1)
        val act = Robolectric.buildActivity(CommerceLikeDetailAct::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor("the liked photo") { act.findViewById<android.widget.ImageView>(com.pelrotia.lovesnail.R.id.iv_img)?.drawable }
        for ((w, h) in listOf(720 to 1280, 1280 to 720)) act.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)); layout(0, 0, w, h) }
        assertTrue(act.findViewById<RecyclerView>(com.pelrotia.lovesnail.R.id.user_info_list).childCount > 1)
    }

    /** A14: the likes tab of HomeActivity lists the likes a VIP received, without the non-member hint row (was: !isSvip || !isVip). */
    @Test fun a14_likesTabForVip() {
        for (from in listOf("10001", "10003")) { login(from); sendLike(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), "10002") }
        login("10002")
        com.pelrotia.lovesnail.ui.me.viewmodel.MyFragmentViewmodel().getUserDatas()
        waitFor("VIP status from the stand-in") { SuperUserManager.isVip() }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tab = waitFor("likes tab") { home.getTabFragment("like") as? LikeFragment }
        val rows = waitFor("likes") { tab.cementAdapter?.getModels()?.takeIf { it.size > 2 } }
        assertFalse(rows.any { it is ValidLikeHintItemModel })
    }

    /** A14: the network drops after the likes' first page; a failed load-more ends its footer and the likes stay listed (was: footer left loading, list replaced by the error item). */
    @Test fun a14_failedLoadMoreKeepsLikes() {
        login("10001"); sendLike(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), "10002")
        login("10002")
        com.pelrotia.lovesnail.ui.me.viewmodel.MyFragmentViewmodel().getUserDatas()
        waitFor("VIP status from the stand-in") { SuperUserManager.isVip() }
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor("the home's likes tab loaded") { (host.get().getTabFragment("like") as? LikeFragment)?.expiredInfo }
        val tab = LikeFragment().also { host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() } // asks for its first page
        ApiConfig.host = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } // then the network is gone
        try {
            fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.pelrotia.lovesnail.R.id.toast_text)?.text?.toString()
            fun models() = tab.cementAdapter!!.getModels().toList()
            waitFor("the likes, then the expired likes' failure") { toast() == "网络异常,请检查网络设置" || models().any { it is CommonEmptyItemModel } }
            val rows = models()
            assertEquals(listOf<Any>(), rows.filterIsInstance<CommonEmptyItemModel>())
            assertTrue(rows.any { it is LikeFirstCardItemModel })
            assertTrue(tab.smartRefreshLayout.autoLoadMore()) // the user pulls up for more
            waitFor("the failed load-more's end") { tab.smartRefreshLayout.state == RefreshState.LoadFinish }
            assertEquals(rows, models())
        } finally {
            ApiConfig.host = server.baseUrl()
            host.destroy() // its tabs, their loads still running, answer no later test
        }
    }

    /** [row]'s view holder, made from its layout and bound to it. */
    private fun <VH : app.ui.cement.CementViewHolder> bound(row: app.ui.cement.CementModel<VH>, act: FragmentActivity): VH =
        row.getViewHolderCreator().create(android.view.LayoutInflater.from(act).inflate(row.getLayoutRes(), android.widget.FrameLayout(act), false)).also { row.bindData(it) }

    /** Lays [view] out in a cell [width] px wide. */
    private fun inCell(view: View, width: Int) = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** A like card fills its grid cell; a masked card keeps its texts above the mask (was: pale text under it). */
    @Test fun likeCardsFillCellTextsAboveMask() {
        login("10002")
        com.pelrotia.lovesnail.ui.me.viewmodel.MyFragmentViewmodel().getUserDatas()
        waitFor("VIP") { SuperUserManager.isVip() }
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = LikeFragment().also { act.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        for (expired in listOf(false, true)) {
            val row = app.like.bigstyle.LikeSmallStyleItemModel(LikeUserInfo().apply { userId = "10001"; type = "voice"; comment = "hi" }, tab, 0, expired)
            val holder = bound(row, act)
            val card = inCell(holder.itemView, 360).let { holder.binding.likeUserCard }
            assertEquals(360, card.width)
            assertEquals(expired, card.maskView.visibility == View.VISIBLE)
            assertTrue(card.indexOfChild(card.maskView) < card.indexOfChild(card.commentView.parent as View))
        }
        act.supportFragmentManager.beginTransaction().remove(tab).commitNow() // its list loads, still running, answer no later test
    }

    /** The feed card's details are one row each, and its chips row scrolls so that its last chip can be reached. */
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) fun detailsChipsRowScrolls() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = com.pelrotia.lovesnail.ui.feed.bean.InfoBean().apply { gender = "男"; age = "32岁"; zodiac = "属狗"; constellation = "射手座"
            height = "180cm"; liveAddress = "浙江 杭州 滨江区"; maritalStatus = "未婚"; annualIncome = "30-50万"; smoke = "从不吸烟"; drink = "偶尔喝酒"
            degree = "本科"; school = "浙江大学"; occupation = "工程师"; hometown = "江苏南京"; purpose = "找结婚对象" }
        val row = com.pelrotia.lovesnail.ui.feed.itemmodel.UserDetailsItemModel(info, act)
        val holder = bound(row, act)
        inCell(holder.itemView, 360)
        for (i in 0 until holder.llOtherInfo.childCount) assertTrue(holder.llOtherInfo.getChildAt(i).let { it.width > 0 && it.right <= 360 })
        val chips = holder.itemView.findViewById<android.widget.LinearLayout>(com.pelrotia.lovesnail.R.id.ll_infos_scroll_view)
        val scroller = chips.parent as android.widget.HorizontalScrollView
        scroller.scrollTo(chips.width, 0)
        val last = chips.getChildAt(chips.childCount - 1)
        assertTrue(last.width > 0 && last.left >= scroller.scrollX && last.right <= scroller.scrollX + scroller.width)
    }
}
