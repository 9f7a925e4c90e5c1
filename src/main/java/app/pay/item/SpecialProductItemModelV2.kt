/*
 * Binds a GoodsDetail to the second card layout. The price text is split into a leading symbol and
 * the amount, and the original price is shown struck through. extendField.buyLimit chooses between
 * two looks. "noPaidOrder" gives a 220dp-wide card with a discount image, and its background and
 * image follow the category. Any other value gives a 174dp card with neutral colors and no
 * discount image. The adapter inflates getLayoutRes, wraps the view through getViewHolderCreator,
 * and then calls bindData with that holder.
 */
package app.pay.item

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.SpecialProductItemBinding
import com.pelrotia.lovesnail.pay.bean.GoodsDetail
import app.utils.DensityUtils

class SpecialProductItemModelV2(val goodsDetail: GoodsDetail) : CementModel<SpecialProductItemModelV2.ViewHolder>(), ISpecialPorductItem {


    override fun getLayoutRes(): Int {
        return R.layout.item_special_product_v2
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: SpecialProductItemBinding = SpecialProductItemBinding.bind(itemView)
    }

    override fun bindData(holder: ViewHolder) {
        // Inside with, the binding is the receiver, so the bare names below are views of
        // SpecialProductItemBinding.
        with(holder.binding) {
            tvTitle.text = goodsDetail.productName
            tvTitle.setLargeStroke()
            tvSubtitle.text = goodsDetail.description
            rootContainer.isSelected = goodsDetail.extendField?.defaultSelected == true
            val priceText = goodsDetail.priceText
            // The first character is taken as the currency symbol and the rest as the amount, so
            // "$9.99" gives "$" and "9.99". An empty priceText makes substring(0, 1) throw
            // StringIndexOutOfBoundsException.
            val unit = priceText.substring(0, 1)
            val priceNo = priceText.substring(1)
            tvSymbol.text = unit
            tvRealPrice.text = priceNo
            tvPrice.text = goodsDetail.originPriceText
            val  flags = Paint.STRIKE_THRU_TEXT_FLAG
            // The strike flag is only ever added here and never cleared, so every bound card shows
            // the original price struck through.
            tvPrice.paintFlags = tvPrice.paintFlags or flags
            val layoutParams = itemBuyContainer.layoutParams
            // Offer for users without a paid order: wider card with a discount badge
            if ("noPaidOrder" == goodsDetail.extendField?.buyLimit) {
                // Layout params take pixels, so the dp widths go through dpToPx.
                layoutParams.width = DensityUtils.dpToPx(220f)
                itemBuyContainer.layoutParams = layoutParams
                ivDiscount.visibility = View.VISIBLE
                // A category other than these three still gets the wider card and a visible
                // ivDiscount, but no background, price colors or image are set for it.
                when (goodsDetail.category) {
                    "boost" -> {
                        // All three categories use the same red for the symbol, the amount and the
                        // struck price. Only the background color and the discount image differ
                        // between them.
                        itemBuyContainer.setBgColor(Color.parseColor("#EEFBFF"))
                        val firstColor = Color.parseColor("#F93333")
                        tvSymbol.setTextColor(firstColor)
                        tvRealPrice.setTextColor(firstColor)
                        tvPrice.setTextColor(firstColor)
                        ivDiscount.setImageResource(R.drawable.icon_first_buy_discount_boost)
                    }
                    "super_like" -> {
                        itemBuyContainer.setBgColor(Color.parseColor("#FFF0FA"))
                        val secondColor = Color.parseColor("#F93333")
                        tvSymbol.setTextColor(secondColor)
                        tvRealPrice.setTextColor(secondColor)
                        tvPrice.setTextColor(secondColor)
                        ivDiscount.setImageResource(R.drawable.icon_first_buy_discount_superlike)
                    }
                    "like" -> {
                        itemBuyContainer.setBgColor(Color.parseColor("#FFF1F1"))
                        val secondColor = Color.parseColor("#F93333")
                        tvSymbol.setTextColor(secondColor)
                        tvRealPrice.setTextColor(secondColor)
                        tvPrice.setTextColor(secondColor)
                        ivDiscount.setImageResource(R.drawable.icon_first_buy_discount_like)
                    }
                }
            } else {
                // This branch resets the width, the ivDiscount visibility, the background and all
                // three text colors. That undoes the noPaidOrder styling when a holder is rebound
                // to a different product.
                layoutParams.width = DensityUtils.dpToPx(174f)
                itemBuyContainer.layoutParams = layoutParams
                ivDiscount.visibility = View.GONE
                itemBuyContainer.setBgColor(Color.parseColor("#08000000"))
                // The colors are read from resources through the application context.
                // Context.getColor(int) needs API level 23 or higher.
                val firstColor = AppApplication.getContext().getColor(R.color.common_black)
                tvSymbol.setTextColor(firstColor)
                tvRealPrice.setTextColor(firstColor)
                // Here the struck original price is gray, while the symbol and the amount above
                // are black.
                tvPrice.setTextColor(AppApplication.getContext().getColor(R.color.common_gray))

            }


        }
    }

}
