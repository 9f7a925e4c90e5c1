package pay

import androidx.recyclerview.widget.RecyclerView
import app.pay.item.VipProductItemModel
import app.ui.cement.SimpleCementAdapter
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

/** B12 (issue 34.2): a tap on a member card chooses it. */
@RunWith(RobolectricTestRunner::class)
class MemberTapTest {
    @After fun logout() = UserManager.instance.logout()

    /** The VIP sheet, opened by the app's link; a tap on its second card chooses that card. */
    @Test fun b12_tapOnSecondMemberCardChoosesIt() {
        FeedJobsTest.login("10003")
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
    }
}
