/*
 * Shows a list of page entries as one row that holds a nested two-column grid, with one child
 * model for each entry. The child models are built once, when this model is constructed, and kept
 * in cementList. Each bind hands that same list to the holder's adapter. exposureLog and
 * refreshBoostSubTitle reach those same child instances, so they affect whatever the grid is
 * showing.
 */
package com.pelrotia.lovesnail.ui.me.item

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.pelrotia.lovesnail.R
import app.ui.binding.MyPageListItemBinding
import app.me.item.MyPageChildItemModel
import app.ui.me.IMyFragmentProvider
import app.ui.me.MyPageChildBoostModel
import com.pelrotia.lovesnail.ui.me.bean.PageListData
import network.gson.GsonUtils
import java.util.ArrayList

class MyPageListItemModel(val provider: IMyFragmentProvider, val pageList: List<PageListData>) :
    CementModel<MyPageListItemModel.ViewHolder>(938408477) {

    /**
     * The adapter and grid manager are created once per inflated view, so a rebind only swaps the
     * data.
     */
    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = MyPageListItemBinding.bind(itemView)
        val adapter = SimpleCementAdapter()
        val gridLayoutManager = GridLayoutManager(itemView.context, 2)

        init {
            binding.recyclerView.apply {
                layoutManager = gridLayoutManager
                setHasFixedSize(true)
                // The grid does not take nested scroll events, so scrolling stays with the outer
                // list.
                isNestedScrollingEnabled = false
                adapter = this@ViewHolder.adapter
                // With no item animator, data updates show up without change animations.
                itemAnimator = null
            }
        }
    }

    /**
     * Built only in init and never rebuilt on bind, so the children keep their state across
     * rebinds.
     */
    private val cementList = ArrayList<CementModel<*>>()

    init {
        trans2Cement()
    }

    /**
     * Clearing first means a repeat call cannot duplicate children.
     */
    private fun trans2Cement() {
        cementList.clear()
        pageList.forEach {
            if (it.isBoost()) {
                cementList.add(MyPageChildBoostModel(provider, it))
            } else {
                cementList.add(MyPageChildItemModel(provider, it))
            }
        }
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        // page lists are compared by their JSON form
        val other = item as? MyPageListItemModel
        // Two models built from different list instances with the same serialized content count as
        // unchanged; any other model type gives false.
        return other != null && GsonUtils.toJson2(other.pageList) == GsonUtils.toJson2(pageList)
    }

    override fun bindData(holder: ViewHolder) {
        holder.adapter.updateDataList(cementList)
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { itemView ->
            return@IViewHolderCreator ViewHolder(itemView)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_my_page_list
    }

    fun exposureLog() {
        cementList.forEach {
            (it as? MyPageChildItemModel)?.exposureLog()
        }
    }

    /**
     * Only boost children react to this call, and every other child is skipped.
     */
    fun refreshBoostSubTitle(content: String, isAnimStop: Boolean) {
        cementList.forEach {
            (it as? MyPageChildBoostModel)?.refreshBoostSubTitle(content, isAnimStop)
        }
    }
}
