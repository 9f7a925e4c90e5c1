/*
 * Wraps a list of inactive message beans as a single list item that shows them in its own nested
 * vertical RecyclerView. The constructor builds one ItemMsgListDetailModel per bean and gives each
 * the shared click and long-click listeners. On each bind, the model takes the holder's inner
 * RecyclerView, reapplies the stored expanded or collapsed state, and loads the child models into
 * the inner adapter. handleShow can be called before any bind, because the state lives in
 * isListShow and is applied on the next bindData.
 */
package app.msg.model

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.CollectionUtils
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.pelrotia.lovesnail.R

class ContainerInactiveItemModel (
    //消息列表
    private val parentRecyclerView: RecyclerView,
    inactiveList: List<MsgItemBean>,
    mClickListener: ItemMsgListDetailModel.ItemClickListener,
    mLongClickListener: ItemMsgListDetailModel.ItemLongClickListener
): CementModel<ContainerInactiveItemModel.VH>(){
    /**
     * Built once in init, so every bind reuses the same child model instances.
     */
    private var modelList: MutableList<CementModel<*>> = mutableListOf()
    /**
     * Null until the first bindData, so handleShow before then only records the state.
     */
    private var recyclerView: RecyclerView?= null
    private var isListShow = false

    init {
        inactiveList.forEachIndexed{ index, bean ->
            val itemModel = ItemMsgListDetailModel(bean, parentRecyclerView, index==inactiveList.size-1)
            itemModel.setItemOnClickListener(mClickListener)
            itemModel.setItemLongClickListener(mLongClickListener)
            modelList.add(itemModel)
        }
    }

    //绑定数据与ViewHolder
    override fun bindData(holder: VH) {
        super.bindData(holder)
        recyclerView = holder.recycler
        // Reapplies the saved state because a recycled holder may still carry another item's
        // visibility.
        handleShow(isListShow)
        holder.adapter.updateDataList(modelList)
        //让子Model持有内部列表的适配器
        if (!CollectionUtils.isEmpty(holder.adapter.models)) {
            // modelList holds only ItemMsgListDetailModel instances, so the cast matches what
            // updateDataList received.
            holder.adapter.models.forEach {
                (it as ItemMsgListDetailModel).parentAdapter = holder.adapter
            }
        }
    }

    /**
     * 设置RecyclerView的显示状态
     */
    fun handleShow(value: Boolean){
        // Stored so that a later bindData on a new holder restores the same state.
        isListShow = value
        if (value){
            recyclerView?.visibility = View.VISIBLE
        }else{
            recyclerView?.visibility = View.GONE
        }
    }
    //获取当前Model的布局
    override fun getLayoutRes(): Int {
        return R.layout.item_expired_container
    }
    //内部静态类VH 用于实例化布局
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> {
        return CementAdapter.IViewHolderCreator<VH> { VH(it) }
    }
    class VH(v: View) : CementViewHolder(v) {
        //从活动的xml页面上，映射到Viewholder中
        val recycler: RecyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)!!
        //创建recyclerView中间的适配器，用来放上面的Model
        val adapter = SimpleCementAdapter()
        init {
            recycler.layoutManager = LinearLayoutManager(v.context)
            recycler.itemAnimator = null//取消局部刷新默认动画
            recycler.adapter = adapter
            recycler.setHasFixedSize(true)//设置此布局固定高度
            // With nested scrolling off, the inner list does not start its own nested scroll and
            // leaves scrolling to the parent list.
            recycler.isNestedScrollingEnabled = false
        }
    }
}
