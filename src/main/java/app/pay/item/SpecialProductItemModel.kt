/*
 * Binds one GoodsDetail to a special-product card in a Cement list and styles the card by its
 * category string. The adapter inflates the view from getLayoutRes, wraps it through
 * getViewHolderCreator, and then passes that holder to bindData. bindData first applies the sizes,
 * backgrounds and colors for "boost", "super_like" or "like". It then sets the title size, the
 * strikethrough, the tag visibility and the texts that every category shares. Last, it sets the
 * selected state from extendField.defaultSelected. A category that matches none of the three
 * strings skips the styling block and gets only the shared part.
 */
package app.pay.item

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemSpecialProductBinding
import com.pelrotia.lovesnail.pay.bean.GoodsDetail
import app.utils.DensityUtils
import app.utils.Dimens

/**
 * The model keeps goodsDetail for its whole life, and bindData reads the bean again on every bind.
 */
class SpecialProductItemModel(val goodsDetail: GoodsDetail) : CementModel<SpecialProductItemModel.ViewHolder>(), ISpecialPorductItem {


    override fun getLayoutRes(): Int {
        return R.layout.item_special_product
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        // The category check is an exact, case-sensitive string comparison, and the three branches
        // exclude each other.
        if (goodsDetail.category == "boost") {
            val item_width = Dimens.itemWidth
            val padding_width = Dimens.padding.times(2)
            val gap_width = Dimens.gap.times(2)
            // This is the horizontal space the three cards cannot use: two side paddings plus two
            // gaps.
            val all_padding_width = padding_width + gap_width
            val screen_width = DensityUtils.screenWidth()
            // Stretch the three items to fill the screen when it is wider than their default width
            val footer_width = if (item_width * 3 + all_padding_width >= screen_width) item_width else (screen_width - all_padding_width) / 3
            val constraintLayout = holder.binding.layoutBg
            val layoutParams = constraintLayout.layoutParams
            layoutParams.width = footer_width
            layoutParams.height = Dimens.itemHeight
            // Assigning the params back goes through setLayoutParams, which requests a new layout
            // with the changed size.
            constraintLayout.layoutParams = layoutParams
            holder.binding.layoutBg.setBackgroundResource(R.drawable.selector_superlike_product)
            // These casts need tvTitle, tvTitle1 and tvPriceReal to have a LinearLayout parent in
            // the layout. Any other parent type throws ClassCastException here.
            val param = holder.binding.tvTitle.layoutParams as LinearLayout.LayoutParams
            param.height = Dimens.titleHeight
            param.topMargin = Dimens.titleTopMargin
            holder.binding.tvTitle.layoutParams = param
            holder.binding.tvTitle.textSize = 18f
            holder.binding.tvTitle.setTextColor(Color.parseColor("#000000"))
            val secondLineParam = holder.binding.tvTitle1.layoutParams as LinearLayout.LayoutParams
            secondLineParam.topMargin = Dimens.tagTopMargin
            secondLineParam.bottomMargin = Dimens.tagBottomMargin
            holder.binding.tvTitle1.layoutParams = secondLineParam
            holder.binding.tvTitle1.setTextColor(Color.parseColor("#000000"))
            val parm = holder.binding.tvPriceReal.layoutParams as LinearLayout.LayoutParams
            parm.topMargin = Dimens.priceTopMargin
            holder.binding.tvPriceReal.layoutParams = parm
            holder.binding.tvPriceReal.textSize = 14f
            holder.binding.tvPriceReal.setTextColor(Color.parseColor("#0AD0EB"))
            // The comparison with true means that a null extendField or a null flag selects the
            // plain tag style.
            if (goodsDetail.extendField?.specialTag == true) {
                holder.binding.flayoutTag.setBackgroundResource(R.drawable.shape_product_tag_boost)
                holder.binding.tvTag.setTextColor(Color.parseColor("#ff000000"))
            } else {
                holder.binding.flayoutTag.setBackgroundResource(R.drawable.shape_rectangle_round_10dp_000)
                holder.binding.tvTag.setTextColor(Color.parseColor("#ffffff"))
            }
        } else if (goodsDetail.category == "super_like") {
            holder.binding.layoutBg.setBackgroundResource(R.drawable.selector_superlike_product)
            holder.binding.tvTitle.setTextColor(Color.parseColor("#000000"))
            holder.binding.tvTitle1.setTextColor(Color.parseColor("#000000"))
            holder.binding.tvPriceReal.setTextColor(Color.parseColor("#DD7ABB"))
            if (goodsDetail.extendField?.specialTag == true) {
                holder.binding.flayoutTag.setBackgroundResource(R.drawable.shape_gradient_discount)
                holder.binding.tvTag.setTextColor(Color.parseColor("#ff000000"))
            } else {
                holder.binding.flayoutTag.setBackgroundResource(R.drawable.shape_round_20dp_000)
                holder.binding.tvTag.setTextColor(Color.parseColor("#ffffff"))
            }
        } else if (goodsDetail.category == "like") {
            holder.binding.layoutBg.setBackgroundResource(R.drawable.selector_superlike_product)
            holder.binding.tvTitle.setTextColor(Color.parseColor("#000000"))
            holder.binding.tvTitle1.setTextColor(Color.parseColor("#000000"))
            holder.binding.tvPriceReal.setTextColor(Color.parseColor("#FFEF9683"))
            if (goodsDetail.extendField?.specialTag == true) {
                holder.binding.flayoutTag.setBackgroundResource(R.drawable.ic_like_product_tag)
                holder.binding.tvTag.setTextColor(Color.parseColor("#ff000000"))
            } else {
                holder.binding.flayoutTag.setBackgroundResource(R.drawable.shape_round_20dp_000)
                holder.binding.tvTag.setTextColor(Color.parseColor("#ffffff"))
            }
        }

        // Boost already set its title size to 18, which fits a six-character title in its 110dp card.
        // Other categories get 18 for cycle items and 26 otherwise.
        if (goodsDetail.category != "boost") {
            if (goodsDetail.extendField?.cycle == true) {
                holder.binding.tvTitle.textSize = 18f
            } else {
                holder.binding.tvTitle.textSize = 26f
            }
        }
        // Using "or" and "and inv" changes only the strikethrough bit and keeps the other paint
        // flags. Clearing the bit in the else branch stops a rebound view from keeping an earlier
        // strikethrough.
        if (goodsDetail.extendField?.strikethrough == true) {
            holder.binding.tvPriceTag.paintFlags = holder.binding.tvPriceTag.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.binding.tvPriceTag.paintFlags = holder.binding.tvPriceTag.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // An empty tags string hides the whole tag container, but the text is still assigned to
        // tvTag.
        holder.binding.flayoutTag.visibility = if (goodsDetail.tags.isNotEmpty()) View.VISIBLE else View.GONE
        holder.binding.tvTag.text = goodsDetail.tags
        holder.binding.tvTitle.text = goodsDetail.productName

        // secondLine is null when extendField is null, and the TextView then shows no text.
        holder.binding.tvTitle1.text = goodsDetail.extendField?.secondLine

        holder.binding.tvPriceTag.text = goodsDetail.priceText
        holder.binding.tvPriceReal.text = goodsDetail.description

        // isSelected is set on every bind. It is true only when defaultSelected is exactly true,
        // so a null value means unselected.
        holder.binding.layoutBg.isSelected = goodsDetail.extendField?.defaultSelected == true
    }

    /**
     * The ViewHolder is an inner class, so it keeps a reference to the model that created it. The
     * binding is resolved once per inflated view and reused on later binds.
     */
    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemSpecialProductBinding = ItemSpecialProductBinding.bind(itemView)
    }
}
