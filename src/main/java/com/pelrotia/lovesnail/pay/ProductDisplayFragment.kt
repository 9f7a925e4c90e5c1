/*
 * Builds the purchase sheet from one ProductInfoData and turns a pay button tap into a PayMachine
 * payment. init fills the header, the recommend rows and the product cards, picks a starting
 * product, and wires card taps to move the selection. The chosen card's GoodsDetail has its
 * channel stamped and is handed to the machine. The machine drives this fragment back through the
 * IPayView calls for loading and closing. The fragment's resume, pause and destroy are forwarded
 * to the machine.
 */
package com.pelrotia.lovesnail.pay

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetFragment
import app.common.util.ToastUtils
import app.pay.dialog.LoadingDialogFragment
import app.pay.item.SpecialProductItemModel
import app.pay.state.IPayView
import app.pay.state.PayMachine
import app.ui.binding.PayDesBinding
import app.ui.binding.ProductDisplayBinding
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import app.utils.HighlightTextUtils
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.pay.bean.GoodsDetail
import com.pelrotia.lovesnail.pay.bean.ProductInfoData
import com.pelrotia.lovesnail.view.dismissFragment
import com.pelrotia.lovesnail.view.showFragment
import com.talvetra.framework.cement.eventhook.OnClickEventHook

/**
 * The product sheet of SpecialProductBuyAct (super likes, likes, boosts): the title and the
 * recommend lines, the products as cards (the one flagged defaultSelected, else the first, is
 * chosen), and Alipay/WeChat buttons that start the [PayMachine] with the chosen product.
 * Closing the sheet closes the page under it.
 */
class ProductDisplayFragment() : BaseBottomSheetFragment<ProductDisplayBinding>(), IPayView {
    private var info: ProductInfoData? = null
    private var sence: String = ""
    private var category: String = ""
    private var source: String = ""
    private var entrustmentId: String = ""

    /**
     * The values live only in fields, not in fragment arguments. A fragment made by the no-arg
     * constructor keeps the empty defaults and a null info.
     */
    constructor(info: ProductInfoData, sence: String, category: String, source: String, entrustmentId: String) : this() {
        this.info = info
        this.sence = sence
        this.category = category
        this.source = source
        this.entrustmentId = entrustmentId
    }

    private val adapter = SimpleCementAdapter()
    private var payMachine: PayMachine? = null
    private var selected: SpecialProductItemModel? = null
    /**
     * Dismissing the loading dialog calls payingStateDismiss, so the machine is told whenever the
     * spinner closes.
     */
    private val loadingDialog = LoadingDialogFragment().apply {
        dismissCall = { payMachine?.payingStateDismiss() }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProductDisplayBinding =
        ProductDisplayBinding.inflate(inflater, container, false)

    override fun init() {
        // The machine is made before the info check, so onResume, onPause and onDestroy reach it
        // even when there is nothing to show.
        payMachine = PayMachine(this).apply { initIdelState() }
        val data = info ?: return
        viewBinding.tvPayTitle.text = HighlightTextUtils.highlight(
            data.description?.text ?: "", data.description?.lightText ?: "", R.color.color_ef9683, "")
        viewBinding.llayoutPayDes.removeAllViews()
        data.recommend?.forEach {
            val row = PayDesBinding.inflate(layoutInflater, viewBinding.llayoutPayDes, false)
            row.tvDesContent.text = it.content
            viewBinding.llayoutPayDes.addView(row.root)
        }
        viewBinding.tvProtocol.text = data.bottomText ?: ""
        val models = data.products.map { SpecialProductItemModel(it) }
        // Example: with products A, B and C where only B is flagged defaultSelected, B is picked;
        // with none flagged, A is picked. An empty list leaves selected null, and pay then only
        // shows a toast.
        selected = models.firstOrNull { it.goodsDetail.extendField?.defaultSelected == true } ?: models.firstOrNull()
        // Sets the flag on a fallback pick too, so the picked card's flag is true even when it was
        // chosen only as first.
        selected?.goodsDetail?.extendField?.defaultSelected = true
        viewBinding.recyclerProduct.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With no item animator, notifyModelChanged on the old and new card redraws them without a
        // change animation.
        viewBinding.recyclerProduct.itemAnimator = null
        viewBinding.recyclerProduct.adapter = adapter
        adapter.addEventHook(object : OnClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, rawModel: CementModel<*>) {
                val item = rawModel as? SpecialProductItemModel ?: return
                // Tapping the card already chosen does nothing. Otherwise the old card is
                // unflagged and redrawn, then the new one is flagged and redrawn, and selected is
                // updated last.
                if (item == selected) return
                selected?.let {
                    it.goodsDetail.extendField?.defaultSelected = false
                    adapter.notifyModelChanged(it)
                }
                item.goodsDetail.extendField?.defaultSelected = true
                adapter.notifyModelChanged(item)
                selected = item
            }
        })
        adapter.updateDataList(models)
        viewBinding.btnZfb.setOnClickListener { pay("ali") }
        viewBinding.btnWx.setOnClickListener {
            // The WeChat payment starts only when the app is installed; otherwise a toast shows
            // and no payment begins.
            if (!WxRegister.isWxInstalled()) {
                ToastUtils.showShort("请先安装微信")
            } else {
                pay("wx")
            }
        }
        viewBinding.ivClose.setOnClickListener { closeProductFragment() }
    }

    /** The chosen product, with the channel ("ali"/"wx") set, goes to the pay machine. */
    private fun pay(channel: String) {
        val goods: GoodsDetail = selected?.goodsDetail ?: run {
            ToastUtils.showShort("先选择商品")
            return
        }
        // The channel is written into the product's own GoodsDetail, so a later tap on the other
        // button overwrites it on the same product.
        goods.channel = channel
        payMachine?.startPaying(goods)
    }

    override fun onResume() {
        super.onResume()
        payMachine?.onResume()
    }

    override fun onPause() {
        super.onPause()
        payMachine?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        payMachine?.destroy()
    }

    /**
     * Cancelling the sheet (back or an outside tap) finishes a SpecialProductBuyAct host 300 ms
     * later; any other host activity stays open.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? SpecialProductBuyAct)?.delayFinish(300L)
    }

    override fun getActContext(): FragmentActivity? = activity

    /**
     * Leaves the purchase entirely: schedules the host's finish and dismisses this sheet, whereas
     * closeFragment below only dismisses the sheet.
     */
    override fun closeProductFragment() {
        (activity as? SpecialProductBuyAct)?.delayFinish(300L)
        dismissFragment(this)
    }

    override fun closeFragment() {
        dismissFragment(this)
    }

    /**
     * Returns early when the dialog is already in the asked state, so repeated calls neither show
     * it twice nor dismiss it twice.
     */
    override fun updateLoaing(isShow: Boolean) {
        if (loadingDialog.isLoading == isShow) return
        loadingDialog.isLoading = isShow
        if (isShow) {
            showFragment(loadingDialog, childFragmentManager, "buyLoadingDialog")
        } else {
            dismissFragment(loadingDialog)
        }
    }

    override fun getLogSource(): String = source

    override fun payFinish() {}

    override fun hideBlurBg() {}
}
