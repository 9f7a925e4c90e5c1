/*
 * Binds one membership product card and keeps its holder between bind and unbind, so the owner can
 * restyle the card through updateUI and animate it through updateScale without rebinding. updateUI
 * sets the resting look from the GoodsDetail: selection state, category colours, texts and title
 * size. updateScale blends the same views between the selected and unselected looks from a scroll
 * fraction. Both methods do nothing while no holder is bound.
 */
package app.pay.item

import android.graphics.Color
import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.ui.binding.VipProductBinding
import com.pelrotia.lovesnail.pay.bean.GoodsDetail

class VipProductItemModel(val goodsDetail: GoodsDetail) : CementModel<VipProductItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_vip_product
    }

    /**
     * Non-null only between bindData and unbind; it lets updateScale and updateUI reach the views
     * currently showing this product.
     */
    private var mHolder: ViewHolder? = null
    override fun bindData(holder: ViewHolder) {
        mHolder = holder
        updateUI()
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        // Clearing it stops later calls from changing a view the adapter has recycled for another
        // item.
        mHolder = null
    }

    /**
     * Uses the absolute fraction, so 0 gives the selected look and 1 or -1 the unselected one; at
     * 0.5, bg1, tvTag1 and tvTag get alpha 0.5 and tagBg gets 0.125, because its fade is cubed to
     * drop off faster.
     */
    fun updateScale(fraction: Float) {
        mHolder?.also {
            it.binding.bg1.alpha = 1 - Math.abs(fraction)
            it.binding.tagBg.alpha = (1 - Math.abs(fraction)) * (1 - Math.abs(fraction)) * (1 - Math.abs(fraction))
            it.binding.tvTag.alpha = Math.abs(fraction)
            it.binding.tvTag1.alpha = 1 - Math.abs(fraction)
        }
    }

    fun updateUI() {
        mHolder?.also {
            // bg0 always shows the unselected state and bg1 the selected state of the same
            // selector drawable, so the alpha of bg1 alone fades the card between the two.
            it.binding.bg0.isSelected = false
            it.binding.bg1.isSelected = true
            // These alphas match updateScale at fraction 0 for the default product and at fraction
            // 1 for every other product.
            if (goodsDetail.extendField?.defaultSelected == true) {
                it.binding.bg1.alpha = 1.0f
                it.binding.tagBg.alpha = 1.0f
                it.binding.tvTag.alpha = 0.0f
                it.binding.tvTag1.alpha = 1.0f
            } else {
                it.binding.bg1.alpha = 0.0f
                it.binding.tagBg.alpha = 0.0f
                it.binding.tvTag.alpha = 1.0f
                it.binding.tvTag1.alpha = 0.0f
            }
            // A category other than "vip" or "svip" keeps whatever backgrounds and colours the
            // views already had.
            if (goodsDetail.category == "vip") {
                it.binding.bg0.setBackgroundResource(R.drawable.selector_vip_product)
                it.binding.bg1.setBackgroundResource(R.drawable.selector_vip_product)
                it.binding.tvTitle.setTextColor(Color.parseColor("#000000"))
                it.binding.tvTitle1.setTextColor(Color.parseColor("#000000"))
                it.binding.tvPriceReal.setTextColor(Color.parseColor("#FFD08A63"))
                it.binding.tagBg.setBackgroundColor(Color.parseColor("#FFFBE3CD"))
                it.binding.tvTag.setTextColor(Color.parseColor("#FFD08A63"))

            } else if (goodsDetail.category == "svip") {
                it.binding.bg0.setBackgroundResource(R.drawable.selector_svip_product)
                it.binding.bg1.setBackgroundResource(R.drawable.selector_svip_product)
                it.binding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
                it.binding.tvTitle1.setTextColor(Color.parseColor("#ffffff"))
                it.binding.tvPriceReal.setTextColor(Color.parseColor("#FFE9CDBD"))
                it.binding.tagBg.setBackgroundColor(Color.parseColor("#FFFBE3CD"))
                it.binding.tvTag.setTextColor(Color.parseColor("#FFE9CDBD"))
            }
            it.binding.flayoutTag.visibility =
                if (goodsDetail.priceText.isNotEmpty()) View.VISIBLE else View.GONE
            it.binding.tvTitle.text = goodsDetail.productName
            it.binding.tvTitle1.text = goodsDetail.extendField?.secondLine
            it.binding.tvTag.text = goodsDetail.tags
            it.binding.tvTag1.text = goodsDetail.tags
            it.binding.flayoutTag.visibility =
                if (goodsDetail.tags.isNotEmpty()) View.VISIBLE else View.GONE
            // Cycle products get a smaller title, 20 sp instead of 24 sp.
            if (goodsDetail.extendField?.cycle == true) {
                it.binding.tvTitle.textSize = 20f
            } else {
                it.binding.tvTitle.textSize = 24f
            }
            it.binding.tvPriceReal.text = goodsDetail.subDescription

        }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = VipProductBinding.bind(itemView)
    }
}
