package pay

import androidx.recyclerview.widget.RecyclerView
import app.pay.item.VipProductItemModel
import app.ui.cement.SimpleCementAdapter
import com.google.gson.JsonObject
import com.pelrotia.lovesnail.pay.VipProductBuyAct
import com.pelrotia.lovesnail.pay.VipProductDisplayFragment
import com.pelrotia.lovesnail.ui.login.UserManager
import feed.FeedJobsTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Store

/** B12 (issue 34.2): a tap on a member card chooses it. */
@RunWith(RobolectricTestRunner::class)
class MemberTapTest {
    @After fun logout() = UserManager.instance.logout()

    /** The VIP sheet, given a second VIP product (the seed has one), opened by the app's link; a tap on its second card chooses that card. */
    @Test fun b12_tapOnSecondMemberCardChoosesIt() {
        FeedJobsTest.login("10003")
        val products = (Store::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(FeedJobsTest.server.store()) as JsonObject).getAsJsonArray("products")
        val second = products.first { it.asJsonObject["productId"].asString == "vip_1m" }.deepCopy().asJsonObject.apply {
            addProperty("productId", "vip_3m"); addProperty("productName", "会员3个月"); addProperty("price", 6800) }
        products.add(second)
        try {
            val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            app.common.scheme.SchemeManager.registerActions()
            app.common.scheme.SchemeManager.handleUriString(host, "snailapp://memberProductPage?type=vip&source=test")
            val buy = Robolectric.buildActivity(VipProductBuyAct::class.java, shadowOf(host).nextStartedActivity).setup().get()
            val sheet = FeedJobsTest.waitFor("the VIP sheet") { buy.supportFragmentManager.findFragmentByTag("VipProductDisplayFragment") as? VipProductDisplayFragment }
            val list = sheet.requireView().findViewById<RecyclerView>(com.pelrotia.lovesnail.R.id.recycler_product)
            fun chosen(i: Int) = ((list.adapter as SimpleCementAdapter).getModel(i) as VipProductItemModel).goodsDetail.extendField?.defaultSelected == true
            FeedJobsTest.waitFor("the second card") { list.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { it.isAttachedToWindow } }.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.scrollState)
            assertEquals(listOf(false, true), (0..1).map { chosen(it) })
        } finally {
            products.remove(second)
        }
    }
}
