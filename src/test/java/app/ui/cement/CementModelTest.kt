/*
 * Tests Cement list models against a RecyclerView running in Robolectric. Row fixes its id from a
 * key string and compares content by its text, so two Rows are the same item when their keys match
 * and have the same content when their texts match. SamRow builds its holder through createFactory
 * instead of getViewHolderCreator and keeps its automatic id. The adapter test measures and lays
 * out the list by hand, because no window drives layout. It then checks binding, a click hook and
 * a diffed update.
 */
package app.ui.cement

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.framework.cement.CementAdapter
import com.talvetra.framework.cement.eventhook.OnClickEventHook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** D25: Cement model identity, diffing, and both model call forms (bindData/getViewHolderCreator and createFactory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CementModelTest {
    class Row(val key: String, val text: String) : CementModel<Row.VH>() {
        /**
         * The id is set in init, so it is fixed before any isSameItem comparison or adapter diff.
         */
        init { setIdFromString(key) }
        /**
         * This counts bindData calls; the adapter test expects exactly one after the first layout.
         */
        var bound = 0
        override fun getLayoutRes() = android.R.layout.simple_list_item_1
        override fun getViewHolderCreator() = object : CementAdapter.IViewHolderCreator<VH> {
            override fun create(view: View) = VH(view)
        }
        override fun bindData(holder: VH) { bound++; (holder.itemView as TextView).text = text }
        override fun isContentTheSame(item: CementModel<*>) = (item as Row).text == text
        class VH(v: View) : CementViewHolder(v)
    }

    class SamRow : CementModel<CementViewHolder>() {
        override fun getLayoutRes() = android.R.layout.simple_list_item_1
        override fun createFactory() = CementAdapter.IViewHolderCreator<CementViewHolder> { CementViewHolder(it) }
    }

    @Test
    fun identityAndContentFollowIdsAndOverrides() {
        assertTrue(Row("a", "x").isSameItem(Row("a", "y")))
        assertFalse(Row("a", "x").isSameItem(Row("b", "x")))
        assertFalse(Row("a", "x").isSameContent(Row("a", "y")))
        assertTrue(Row("a", "x").isSameContent(Row("a", "x")))
        assertFalse(SamRow().isSameItem(SamRow())) // auto ids differ
    }

    @Test
    fun adapterDiffsAndBindsBothForms() {
        val adapter = SimpleCementAdapter()
        val rv = RecyclerView(RuntimeEnvironment.getApplication())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        // Layout params plus the exact 400 by 800 measure specs give the list room for both rows.
        rv.layoutParams = FrameLayout.LayoutParams(400, 800)
        var clicked: CementModel<*>? = null
        // The hook's onBindMany returns the whole itemView, so clicking the row reports the model
        // at that row's position.
        adapter.addEventHook(object : OnClickEventHook<Row.VH>(Row.VH::class.java) {
            override fun onBindMany(viewHolder: Row.VH) = listOf(viewHolder.itemView)
            override fun onClick(view: View, viewHolder: Row.VH, position: Int, rawModel: CementModel<*>) { clicked = rawModel }
        })
        val a = Row("a", "one")
        // The Row comes first, so it becomes child 0 and is the one clicked and read.
        adapter.updateDataList(listOf(a, SamRow()))
        // Without an explicit measure and layout the RecyclerView creates no children, and
        // getChildAt(0) would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 400, 800)
        assertEquals(1, a.bound)
        assertEquals("one", (rv.getChildAt(0) as TextView).text)
        rv.getChildAt(0).performClick()
        assertEquals(a, clicked)

        // same id and content → kept as is; changed content → rebound with the new model
        adapter.updateDataList(listOf(Row("a", "two")))
        // The list is laid out again so the diff result is applied. Row("a", "two") shares a's id
        // but not its text, so the row counts as changed and is rebound, while SamRow is removed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 400, 800)
        assertEquals(1, adapter.itemCount)
        // The text comes from the new model's bindData, which shows that the holder is now bound
        // to the replacement Row.
        assertEquals("two", (rv.getChildAt(0) as TextView).text)
    }
}
