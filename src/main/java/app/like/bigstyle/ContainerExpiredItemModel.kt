/*
 * A recycler item that holds a nested two-column grid of expired likes, each shown as a
 * LikeSmallStyleItemModel. The model keeps its own growing copy of the list. Every bind rebuilds
 * the grid from that copy, and appendList adds later pages both to the copy and straight to the
 * inner adapter. Visibility is kept as a flag, so a show or hide asked for before binding is
 * applied once the view appears.
 */
package app.like.bigstyle

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.like.LikeFragment
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo

class ContainerExpiredItemModel(val context: Context?, private val likeFragment: LikeFragment,
                                private val expiredList: List<LikeUserInfo>) : CementModel<ContainerExpiredItemModel.ContainerExpiredViewHolder>() {
    private var recyclerView: RecyclerView? = null
    var adapter = SimpleCementAdapter()
    private var isExpiredShow: Boolean = false
    /**
     * A copy, so appended pages never change the caller's list.
     */
    private val allExpired = ArrayList(expiredList)

    /**
     * Replaces all of the inner adapter's models and numbers them from 0 in list order.
     */
    fun addData(list: List<LikeUserInfo>) {
        val cementModels = mutableListOf<CementModel<*>>()
        list.forEachIndexed { index, likeUserInfo ->
            cementModels.add(LikeSmallStyleItemModel(likeUserInfo, likeFragment, index, true))
        }
        adapter.updateDataList(cementModels)
    }

    override fun bindData(holder: ContainerExpiredViewHolder) {
        super.bindData(holder)
        recyclerView = holder.recycler
        // Reapplies the remembered visibility to the newly bound view.
        handleShow(isExpiredShow)
        recyclerView?.layoutManager = GridLayoutManager(context,2)
        recyclerView?.adapter = adapter
        adapter.notifyDataSetChanged()

        // Rebuilds from the full copy, so pages appended earlier survive a rebind.
        addData(allExpired)
    }

    /** Adds the next page of expired likes after the ones shown. */
    fun appendList(list: List<LikeUserInfo>) {
        // Indexes continue from the items already held. With 4 items, a page of 3 gets 4, 5 and 6,
        // the same numbers addData gives them on the next bind.
        val start = allExpired.size
        allExpired.addAll(list)
        adapter.addModels(list.mapIndexed { i, info -> LikeSmallStyleItemModel(info, likeFragment, start + i, true) })
    }

    fun handleShow(boolean: Boolean){
        // Recorded even when unbound. The null-safe calls below do nothing until bindData sets
        // recyclerView.
        isExpiredShow = boolean
        if (isExpiredShow){
            recyclerView?.visibility = View.VISIBLE
        }else{
            recyclerView?.visibility = View.GONE
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_expired_container
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ContainerExpiredViewHolder> {
        return CementAdapter.IViewHolderCreator { view -> createViewHolder(view) }
    }

    private fun createViewHolder(view: View): ContainerExpiredViewHolder {
        return ContainerExpiredViewHolder(view)
    }

    class ContainerExpiredViewHolder(v: View) : CementViewHolder(v) {
        val recycler: RecyclerView = v.findViewById(R.id.recyclerView)
    }
}
