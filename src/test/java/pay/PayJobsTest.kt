package pay

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.pay.item.VipProductItemModel
import app.ui.cement.SimpleCementAdapter
import app.common.scheme.SchemeManager
import app.net.config.ApiConfig
import app.pay.dialog.CommonImageDialog
import app.pay.dialog.VipIntroduceFragment
import com.alipay.sdk.app.PayTask
import com.pelrotia.lovesnail.pay.BoostDialog
import com.pelrotia.lovesnail.pay.ProductDisplayFragment
import com.pelrotia.lovesnail.pay.SpecialProductBuyAct
import com.pelrotia.lovesnail.pay.SuperBuyViewModel
import com.pelrotia.lovesnail.pay.VipIntroduceAct
import com.pelrotia.lovesnail.pay.VipProductBuyAct
import com.pelrotia.lovesnail.pay.VipProductDisplayFragment
import com.pelrotia.lovesnail.ui.feed.PayLikeProductAct
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.user.UserLoginInfo
import network.gson.GsonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.time.Duration
import feed.FeedJobsTest

/** Purchases: the jobs through the app's screens, against the back-end stand-in and the pay stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PayJobsTest {
    companion object {
        val server: BackendServer by lazy { BackendServer.start(0) }
    }

    private fun login(uid: String) {
        ApiConfig.host = server.baseUrl()
        UserManager.instance.fullLogin(UserLoginInfo(uid, server.store().issueToken(uid)))
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The UserManager singleton outlives a test class: leave it logged out. */
    @After fun tearDown() { PayTask.testAnswer = null; FeedJobsTest.signOut() }

    /** Opens [uri] the way the app's links do (SchemeManager) and starts the screen it asks for. */
    private fun <A : android.app.Activity> open(uri: String, cls: Class<A>): A {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SchemeManager.registerActions()
        SchemeManager.handleUriString(host, uri)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The member sheet of [type] (vip, svip), opened by the app's link. */
    private fun memberSheet(type: String): VipProductDisplayFragment {
        val buy = open("snailapp://memberProductPage?type=$type&source=test", VipProductBuyAct::class.java)
        return waitFor("the $type sheet") { buy.supportFragmentManager.findFragmentByTag("VipProductDisplayFragment") as? VipProductDisplayFragment }
    }

    private fun sheet(category: String): Pair<SpecialProductBuyAct, ProductDisplayFragment> {
        login("10003")
        val link = mapOf("super_like" to "buySuperLike", "like" to "buyLike", "boost" to "buyBoost")[category]
        val act = open("snailapp://$link", SpecialProductBuyAct::class.java)
        val frag = waitFor("the product sheet") {
            act.supportFragmentManager.findFragmentByTag("ProductDisplayFragment") as? ProductDisplayFragment
        }
        return act to frag
    }

    /** ToastUtils shows its text in a custom view. */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.pelrotia.lovesnail.R.id.toast_text)?.text?.toString()

    private fun cards(root: View, id: Int) = root.findViewById<RecyclerView>(id).adapter!!.itemCount

    /** Lays [root] out at 720x1280 and gives the first product card of its sheet. */
    private fun firstCard(root: View): View {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        return root.findViewById<RecyclerView>(com.pelrotia.lovesnail.R.id.recycler_product).getChildAt(0)
    }

    /** B12: the super-like buy page shows the stand-in's super-like products in its sheet. */
    @Test fun b12_superLikePageShowsStandInProducts() {
        val (_, frag) = sheet("super_like")
        assertEquals(1, cards(frag.requireView(), com.pelrotia.lovesnail.R.id.recycler_product))
    }

    /** B13/G13: Alipay (stand-in, unpaid) -> the order stays unpaid and the machine fails: "支付失败", loading gone. */
    @Test fun b13_unpaidAlipayOrderEndsInFailure() {
        val (_, frag) = sheet("super_like")
        frag.requireView().findViewById<View>(com.pelrotia.lovesnail.R.id.btn_zfb).performClick()
        waitFor("the failure toast") { toastText() == "支付失败" }
        assertNull(frag.childFragmentManager.findFragmentByTag("buyLoadingDialog")?.takeIf { it.isAdded })
    }

    /** B13: a test marks the order paid at the stand-in -> result check -> the success dialog; 3 super likes more. */
    @Test fun b13_paidOrderShowsSuccess() {
        val (act, frag) = sheet("super_like")
        val before = server.store().user("10003").superLikes
        PayTask.testAnswer = java.util.function.Function { info ->
            server.store().markOrderPaid(Regex("out_trade_no=([^&]+)").find(info)!!.groupValues[1])
            mapOf("resultStatus" to "9000")
        }
        frag.requireView().findViewById<View>(com.pelrotia.lovesnail.R.id.btn_zfb).performClick()
        waitFor("the success dialog") { act.supportFragmentManager.findFragmentByTag("PayedSucDialog") }
        assertEquals(before + 3, server.store().user("10003").superLikes)
    }

    /** B14: without WeChat installed, the WeChat button asks for it and creates no payment. */
    @Test fun b14_weChatPayNeedsWeChat() {
        val (_, frag) = sheet("like")
        frag.requireView().findViewById<View>(com.pelrotia.lovesnail.R.id.btn_wx).performClick()
        waitFor("the WeChat toast") { toastText() == "请先安装微信" }
    }

    /** G11: the sheet's loading dialog shows and hides with the pay machine's loading state. */
    @Test fun g11_loadingDialogFollowsState() {
        val (_, frag) = sheet("boost")
        frag.updateLoaing(true)
        assertTrue(waitFor("loading") { frag.childFragmentManager.findFragmentByTag("buyLoadingDialog")?.isAdded })
        frag.updateLoaing(false)
        waitFor("loading gone") { frag.childFragmentManager.findFragmentByTag("buyLoadingDialog")?.isAdded != true }
    }

    /** G10, D31: the boost dialog reads /v1/privilege/boost; with no boosts left its "去购买" opens the buy page. */
    @Test fun g10_boostDialogShows() {
        login("10003")
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SchemeManager.registerActions()
        BoostDialog.showBoostDialog(act, "test")
        val dialog = waitFor("the boost dialog") { act.supportFragmentManager.findFragmentByTag("boostDialog") as? CommonImageDialog }
        val buy = dialog.requireView().findViewById<android.widget.TextView>(com.pelrotia.lovesnail.R.id.tvConfirm)
        assertEquals("去购买", buy.text.toString())
        buy.performClick()
        assertEquals(SpecialProductBuyAct::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    /** G12/B12: the VIP page lists the stand-in's privileges; the member product page shows the VIP cards. */
    @Test fun g12_vipIntroduceAndProductCards() {
        login("10003")
        val intro = Robolectric.buildActivity(VipIntroduceAct::class.java,
            android.content.Intent().putExtra("type", "vip").putExtra("source", "test")).setup().get()
        val list = waitFor("the privilege list") {
            intro.supportFragmentManager.fragments.filterIsInstance<VipIntroduceFragment>().firstOrNull { it.adapter.itemCount > 0 }
        }
        assertEquals(3, list.adapter.itemCount)
        val sheet = memberSheet("vip")
        assertEquals(2, cards(sheet.requireView(), com.pelrotia.lovesnail.R.id.recycler_product))
    }

    /** A7: the buy-likes page lists the like products; paying by Alipay (unpaid stand-in) ends in "支付失败". */
    @Test fun a7_buyLikesPage() {
        login("10003")
        val vm = SuperBuyViewModel()
        vm.fetchGoodsInfo("like", SpecialProductBuyAct.GENERAL_LIKE_USE_UP)
        val data = waitFor("the like products") { vm.productInfo.value }
        val act = Robolectric.buildActivity(PayLikeProductAct::class.java, android.content.Intent()
            .putExtra(PayLikeProductAct.KEY_PRODUCT_DATA, GsonUtils.toJson2(data))).setup().get()
        val list = act.findViewById<RecyclerView>(com.pelrotia.lovesnail.R.id.recycler_product)
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 400)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        act.findViewById<View>(com.pelrotia.lovesnail.R.id.btn_zfb).performClick()
        waitFor("the failure toast") { toastText() == "支付失败" }
    }

    /** The VIP page's privilege list starts under its banner, so it covers neither the banner nor the back button. */
    @Test fun vipIntroduceListUnderBanner() {
        login("10003")
        val intro = Robolectric.buildActivity(VipIntroduceAct::class.java,
            android.content.Intent().putExtra("type", "vip").putExtra("source", "test")).setup().get()
        waitFor("the privilege list") { intro.supportFragmentManager.fragments.filterIsInstance<VipIntroduceFragment>().firstOrNull { it.adapter.itemCount > 0 } }
        val root = intro.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        fun top(id: Int) = IntArray(2).also { intro.findViewById<View>(id).getLocationInWindow(it) }[1]
        val banner = intro.findViewById<View>(com.pelrotia.lovesnail.R.id.banner)
        assertTrue(top(com.pelrotia.lovesnail.R.id.flayout_container) >= top(com.pelrotia.lovesnail.R.id.banner) + banner.height)
    }

    /** The boost card shows its whole title "1次曝光加速" on its one line (was cut to "1次曝光加"). */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun boostCardShowsWholeTitle() {
        val (_, frag) = sheet("boost")
        val title = firstCard(frag.requireView().rootView).findViewById<android.widget.TextView>(com.pelrotia.lovesnail.R.id.tv_title)
        assertEquals(1, title.layout.lineCount)
        assertEquals(title.text.length, title.layout.getLineEnd(0))
    }

    /** In the likes sheet the "热门" tag sits above the card's title "10次喜欢", not over it. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun likeCardTagAboveTitle() {
        val (_, frag) = sheet("like")
        val card = firstCard(frag.requireView().rootView)
        val tag = card.findViewById<View>(com.pelrotia.lovesnail.R.id.flayout_tag)
        val title = card.findViewById<View>(com.pelrotia.lovesnail.R.id.tv_title)
        assertTrue(tag.bottom <= card.findViewById<View>(com.pelrotia.lovesnail.R.id.layout_bg).top + title.top)
    }

    /** B12/F12: the VIP banner counts the member's 2 privileges; each member sheet's product card shows its title and price. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun memberSheetCardsShowTheirTexts() {
        login("10003")
        val intro = Robolectric.buildActivity(VipIntroduceAct::class.java,
            android.content.Intent().putExtra("type", "vip").putExtra("source", "test")).setup().get()
        val banner = intro.findViewById<android.view.ViewGroup>(com.pelrotia.lovesnail.R.id.banner).getChildAt(0)
        assertEquals("2", waitFor("the banner's count") { banner.findViewById<android.widget.TextView>(com.pelrotia.lovesnail.R.id.tv_ability_light_text).text.toString().ifEmpty { null } })
        for (type in listOf("vip", "svip")) {
            val sheet = memberSheet(type)
            val card = firstCard(sheet.requireView().rootView)
            assertTrue(card.width > 1)
            for (id in listOf(com.pelrotia.lovesnail.R.id.tv_title, com.pelrotia.lovesnail.R.id.tv_price_real)) {
                val text = card.findViewById<android.widget.TextView>(id)
                assertTrue(text.text.isNotEmpty() && text.width > 0 && text.height > 0)
            }
        }
    }

    /** B12: a tap on the VIP sheet's second card chooses that card. */
    @Test fun b12_tapOnSecondMemberCardChoosesIt() {
        login("10003")
        val list = memberSheet("vip").requireView().findViewById<RecyclerView>(com.pelrotia.lovesnail.R.id.recycler_product)
        fun chosen(i: Int) = ((list.adapter as SimpleCementAdapter).getModel(i) as VipProductItemModel).goodsDetail.extendField?.defaultSelected == true
        waitFor("the second card") { list.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { it.isAttachedToWindow } }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.scrollState)
        assertEquals(listOf(false, true), (0..1).map { chosen(it) })
    }

    /** B12/G12: the sheet shows the two pay buttons and no single-payment row; 微信支付 asks for WeChat and orders nothing; 支付宝 again orders by ali. */
    @Test fun b12_memberSheetPaysByChosenWay() {
        login("10003")
        val orders = java.util.concurrent.CopyOnWriteArrayList<String>()
        PayTask.testAnswer = java.util.function.Function { info -> orders.add(Regex("out_trade_no=([^&]+)").find(info)!!.groupValues[1]); mapOf("resultStatus" to "6001") }
        val root = memberSheet("vip").requireView()
        fun tap(id: Int) { root.findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        fun shown(id: Int) = root.findViewById<View>(id).isShown
        assertEquals(listOf(true, true, false), listOf(com.pelrotia.lovesnail.R.id.btn_wx, com.pelrotia.lovesnail.R.id.btn_zfb, com.pelrotia.lovesnail.R.id.tv_single_payment).map(::shown))
        tap(com.pelrotia.lovesnail.R.id.btn_wx); tap(com.pelrotia.lovesnail.R.id.btn_sure_bg)
        waitFor("the WeChat toast") { toastText() == "请先安装微信" }
        assertTrue(orders.isEmpty())
        tap(com.pelrotia.lovesnail.R.id.btn_zfb); tap(com.pelrotia.lovesnail.R.id.btn_sure_bg)
        assertEquals("ali", server.store().order(waitFor("the order") { orders.firstOrNull() })!!.channel)
    }
}
