/*
 * Binds one row of a membership comparison list, where each PrivilegeInfo is one privilege with a
 * left cell for the vip tier and a right cell for the svip tier. bindData fills both cells first.
 * It then asks the IVipProvider which tier is selected and takes the title, description and
 * colours from that tier. It finishes by tinting the row from the info's own selection flag.
 */
package app.pay.item

import android.graphics.Color
import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemVipIntroduceBinding
import app.pay.dialog.IVipProvider
import com.pelrotia.lovesnail.pay.bean.PrivilegeInfo
import app.utils.HighlightTextUtils

class VipIntroduceItemModel(val info: PrivilegeInfo, val iVipProvider: IVipProvider) :
    CementModel<VipIntroduceItemModel.ViewHolder>() {
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }

        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_vip_introduce
    }

    override fun bindData(holder: ViewHolder) {
        // A non-empty rightText in the vip cell replaces the icon with text; otherwise the icon
        // shows only when info.isVip is true, so a privilege the vip tier lacks leaves the left
        // cell blank.
        if (info.vip?.rightText?.isNotEmpty() == true) {
            holder.binding.tvLeft.visibility = View.VISIBLE
            holder.binding.ivLeft.visibility = View.GONE
            holder.binding.tvLeft.text = info.vip.rightText
        } else {
            holder.binding.tvLeft.visibility = View.GONE
            holder.binding.ivLeft.visibility =
                if (info.isVip) View.VISIBLE else View.GONE
        }
        // The svip cell follows the same text-over-icon rule, but without text its icon is always
        // visible.
        if (info.svip?.rightText?.isNotEmpty() == true) {
            holder.binding.tvRight.visibility = View.VISIBLE
            holder.binding.ivRight.visibility = View.GONE
            holder.binding.tvRight.text = info.svip.rightText
        } else {
            holder.binding.tvRight.visibility = View.GONE
            holder.binding.ivRight.visibility = View.VISIBLE
        }
        // Only the exact string "vip" selects this branch; every other value from the provider
        // renders the row in svip mode.
        if (iVipProvider.getSelectType() == "vip") {

            // vip title
            holder.binding.titleText.text = info.vip?.title

            // vip desc
            holder.binding.tvDesc.visibility =
                if (info.vip?.desc?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // The description is built only when the check above made it visible, with its
            // highlight part in a fixed accent colour and the strikethrough value passed along; a
            // missing highlight becomes an empty string.
            if (holder.binding.tvDesc.visibility == View.VISIBLE) {
                holder.binding.tvDesc.text = HighlightTextUtils.buildHighlightText(
                    info.vip?.desc,
                    info.vip?.descHighLight ?: "" ,
                    Color.parseColor("#ffee8c53"),
                    info.vip?.descStrikethrough
                )
            }
            // In vip mode the title is full-strength only for privileges the vip tier has,
            // otherwise the same dark colour with lower alpha greys it out, and only then does the
            // left icon get the selected image.
            if (info.isVip) {
                holder.binding.titleText.setTextColor(Color.parseColor("#ff1a1a1a"))
                holder.binding.ivLeft.setImageResource(R.drawable.ic_vip_introduce_select)
            } else {
                holder.binding.titleText.setTextColor(Color.parseColor("#4c1a1a1a"))
            }
            holder.binding.ivRight.setImageResource(R.drawable.ic_vip_introduce_unselect)
            holder.binding.tvLeft.setTextColor(Color.parseColor("#FFFFB470"))
            holder.binding.tvRight.setTextColor(Color.parseColor("#33000000"))

        } else {
            // svip title
            holder.binding.titleText.text = info.svip?.title

            // svip desc
            holder.binding.tvDesc.visibility =
                if (info.svip?.desc?.isNotEmpty() == true) View.VISIBLE else View.GONE
            if (holder.binding.tvDesc.visibility == View.VISIBLE) {
                holder.binding.tvDesc.text = HighlightTextUtils.buildHighlightText(
                    info.svip?.desc,
                    info.svip?.descHighLight ?: "",
                    Color.parseColor("#ffee8c53"),
                    info.svip?.descStrikethrough
                )
            }
            // In svip mode the title is always full-strength and the icon images and cell text
            // colours swap, dimming the vip cell and emphasizing the svip cell.
            holder.binding.titleText.setTextColor(Color.parseColor("#ff1a1a1a"))
            holder.binding.ivLeft.setImageResource(R.drawable.ic_vip_introduce_unselect)
            holder.binding.ivRight.setImageResource(R.drawable.ic_svip_introduce_select)

            holder.binding.tvLeft.setTextColor(Color.parseColor("#33000000"))
            holder.binding.tvRight.setTextColor(Color.parseColor("#ff000000"))
        }
        // The background follows info.isSelected, not the provider's select type.
        if (info.isSelected) {
            holder.binding.bgLayout.setBackgroundColor(Color.parseColor("#fffff7f1"))
        } else {
            holder.binding.bgLayout.setBackgroundColor(Color.parseColor("#ffffffff"))
        }
    }


    /**
     * The binding is created once per holder, so each bind reuses the same view references.
     */
    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemVipIntroduceBinding.bind(itemView)
    }
}

// The row's binding names its views leftText/leftIcon/rightText/rightIcon/descText.
private val ItemVipIntroduceBinding.tvLeft get() = leftText
private val ItemVipIntroduceBinding.ivLeft get() = leftIcon
private val ItemVipIntroduceBinding.tvRight get() = rightText
private val ItemVipIntroduceBinding.ivRight get() = rightIcon
private val ItemVipIntroduceBinding.tvDesc get() = descText
