/*
 * Shows a list of privilege entries in a RecyclerView, one VipIntroduceItemModel per
 * PrivilegeInfo, and links its scrolling with the hosting VipIntroduceAct. While a scroll is in
 * progress, each step's dy is passed to the activity, and scrollRecyclerViewHandle lets a caller
 * scroll this list by a given dy. Tapping an entry flagged switchSvip while the type is "vip" asks
 * the activity to move to the svip view. The data, start position, category and visibility come
 * from the secondary constructor and must be set before init runs.
 */
package app.pay.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.talvetra.framework.cement.eventhook.ViewEventHook
import app.ui.binding.FragmentVipIntroduceBinding
import com.pelrotia.lovesnail.pay.bean.PrivilegeInfo
import app.pay.item.VipIntroduceItemModel
import com.pelrotia.lovesnail.pay.view.SmoothLinearLayoutManager
import app.base.BaseFragment
import com.pelrotia.lovesnail.pay.VipIntroduceAct

class VipIntroduceFragment() : BaseFragment<FragmentVipIntroduceBinding>(), IVipProvider {

    val adapter = SimpleCementAdapter()

    /**
     * May become null through the constructor's category; getSelectType then reports "vip", but
     * the checks in init compare this field directly.
     */
    private var currentType: String? = "vip"
    private var listData: List<PrivilegeInfo>? = null
    private var defaultScrollPos = 0
    /**
     * When false, the list starts fully transparent (alpha 0) and, for the "vip" type, is scrolled
     * to defaultScrollPos.
     */
    private var isShow = false

    /**
     * The no-argument constructor leaves listData null, which gives an empty list.
     */
    constructor(listData: List<PrivilegeInfo>, defaultScrollPos: Int, category: String?, isShow: Boolean) : this() {
        this.listData = listData
        this.defaultScrollPos = defaultScrollPos
        this.isShow = isShow
        this.currentType = category
    }

    override fun getSelectType(): String {
        return currentType ?: "vip"
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVipIntroduceBinding {
        return FragmentVipIntroduceBinding.inflate(inflater, container, false)
    }

    override fun init() {
        vb.recyclerView.alpha = if (isShow) 1f else 0f
        vb.recyclerView.layoutManager = SmoothLinearLayoutManager(requireContext())
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only user-driven scrolling is passed on to the activity
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    (activity as? VipIntroduceAct)?.scrollOtherRecyclerView(this@VipIntroduceFragment, dy)
                }
            }
        })
        // Each model gets this fragment along with its PrivilegeInfo; a null listData yields an
        // empty collection.
        adapter.replaceAll(trans2Model())
        // Any exception from registering the click hook is swallowed, so init still goes on to the
        // default scroll below.
        try {
            adapter.eventHook(object : ViewEventHook<CementViewHolder>(CementViewHolder::class.java) {
                override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                    return listOf(viewHolder.itemView)
                }

                override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, rawModel: CementModel<*>) {
                    if (rawModel is VipIntroduceItemModel) {
                        if (currentType == "vip" && rawModel.info.switchSvip) {
                            (activity as? VipIntroduceAct)?.scroll2Svip()
                        }
                    }
                }
            })
        } catch (e: Exception) {
        }
        // Negative positions skip the jump; for example, defaultScrollPos 3 shows item 3 about 200
        // ms after init.
        if (!isShow && currentType == "vip" && defaultScrollPos >= 0) {
            vb.recyclerView.postDelayed({ vb.recyclerView.scrollToPosition(defaultScrollPos) }, 200)
        }
    }

    fun changeCurrentType(type: String) {
        currentType = type
        // Only the stored type and the adapter refresh change here; the data and the existing
        // models stay as they are.
        adapter.refresh()
    }

    fun scrollRecyclerViewHandle(dy: Int) {
        try {
            // Scrolls vertically by dy pixels; any exception is swallowed, and the call then has
            // no effect.
            vb.recyclerView.scrollBy(0, dy)
        } catch (e: Exception) {
        }
    }

    private fun trans2Model(): Collection<CementModel<*>> {
        val list = mutableListOf<CementModel<*>>()
        listData?.forEach {
            list.add(VipIntroduceItemModel(it, this@VipIntroduceFragment))
        }
        return list
    }

}

/**
 * Lets the code above use the binding's recyclerview view under the name recyclerView.
 */
private val FragmentVipIntroduceBinding.recyclerView get() = recyclerview
