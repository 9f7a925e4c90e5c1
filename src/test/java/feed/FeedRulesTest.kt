package feed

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
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Feed and likes (issue 6): rules the jobs rest on. */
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
}
