/*
 * Renders one membership card row in a Cement list from a VipInfoData. bindData chooses the svip
 * or regular colour set, splits highlighted and remaining ability text, and shows the icon only
 * when one is given. It also swaps between an action button and an arrow, each with its own bottom
 * margin. Tapping the row routes actionUrl through SchemeManager with the provider's activity and
 * reports the card type to purchase analytics.
 */
package com.pelrotia.lovesnail.ui.me.item

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import analytics.point.ServiceRouter
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.common.scheme.SchemeManager
import app.ui.binding.ItemMyVipBinding
import app.pay.dialog.PurchaseEvents
import app.ui.me.IMyFragmentProvider
import com.pelrotia.lovesnail.ui.me.bean.VipInfoData
import app.utils.DensityUtils
import app.device2.ClickGuard

class MyVipItemModel(
    val provider: IMyFragmentProvider, val vipInfoData: VipInfoData
) : CementModel<MyVipItemModel.ViewHolder>(705869861) {

    override fun getLayoutRes(): Int {
        return R.layout.item_my_vip
    }

    /**
     * Only vipInfoData is compared, using its equals. A model of another type casts to null, which
     * never equals the non-null data, so that row is rebound.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        val newItem = item as? MyVipItemModel
        return newItem?.vipInfoData == vipInfoData
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

	
    /**
     * The binding is created once per item view and reused on every bindData.
     */
    inner  class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemMyVipBinding = ItemMyVipBinding.bind(itemView)
    }

    
    /**
     * Rows are recycled, so every view changed in one branch is also set in the other, overwriting
     * leftovers from a previous item.
     */
    override fun bindData(holder: ViewHolder) {
        // Only the exact string "svip" gets the premium look. Every other type value falls to the
        // regular VIP styling.
        if (vipInfoData.type == "svip") {
            holder.binding.background.setImageResource(R.drawable.bg_my_svip)
            holder.binding.txtIcon.setImageResource(R.drawable.ic_my_svip_txt)
            holder.binding.abilityContent.setTextColor(Color.parseColor("#FFE0C5BF"))
            holder.binding.abilityLightText.setTextColor(Color.parseColor("#FFE0C5BF"))
            holder.binding.btnBecomeVip.setBackgroundResource(R.drawable.ic_my_svip_btn_bg)
            holder.binding.vipBtnText.setTextColor(Color.parseColor("#ff000000"))
            holder.binding.ivVipArrow.setImageResource(R.drawable.ic_my_svip_arrow)
        } else {
            holder.binding.background.setImageResource(R.drawable.bg_my_vip)
            holder.binding.txtIcon.setImageResource(R.drawable.ic_my_vip_txt)
            holder.binding.abilityContent.setTextColor(Color.parseColor("#ff000000"))
            holder.binding.abilityLightText.setTextColor(Color.parseColor("#ff000000"))
            holder.binding.btnBecomeVip.setBackgroundResource(R.color.black)
            holder.binding.vipBtnText.setTextColor(Color.parseColor("#FFFBE3CE"))
            holder.binding.ivVipArrow.setImageResource(R.drawable.ic_my_vip_arrow)
        }

        holder.binding.abilityLightText.text = vipInfoData.textLight ?: ""
        // Removes each case-sensitive occurrence of textLight from desc. For example, desc "Unlock
        // 5 perks" with textLight "5 perks" leaves "Unlock ", while "5 perks" goes to
        // abilityLightText. A null textLight leaves desc unchanged, and a null desc clears the
        // text.
        holder.binding.abilityContent.text = (vipInfoData.desc
            ?.replace(vipInfoData.textLight ?: "", "", false))

        if (vipInfoData.icon.isNullOrEmpty()) {
            holder.binding.ivVipAbility.visibility = View.GONE
        } else {
            holder.binding.ivVipAbility.visibility = View.VISIBLE
            Glide.with(holder.binding.ivVipAbility)
                .load(vipInfoData.icon)
                .into(holder.binding.ivVipAbility)
        }

        // With no button name, the arrow replaces the button and the ability block gets a 20dp
        // bottom margin. With a button, the margin is 16dp.
        if (vipInfoData.button?.name.isNullOrEmpty()) {
            holder.binding.ivVipArrow.visibility = View.VISIBLE
            holder.binding.btnBecomeVip.visibility = View.GONE
            // Params that are not MarginLayoutParams leave the margin untouched.
            val params = (holder.binding.abilityLayout.layoutParams as?  ViewGroup.MarginLayoutParams)
            params?.let {
                val bottomMargin = DensityUtils.dp2px(AppApplication.getContext(), 20f)
                params.setMargins(it.leftMargin, it.topMargin, it.rightMargin, bottomMargin)
            }
        } else {
            holder.binding.ivVipArrow.visibility = View.GONE
            holder.binding.btnBecomeVip.visibility = View.VISIBLE
            holder.binding.vipBtnText.text = vipInfoData.button?.name

            val params = (holder.binding.abilityLayout.layoutParams as?  ViewGroup.MarginLayoutParams)
            params?.let {
                val bottomMargin = DensityUtils.dp2px(AppApplication.getContext(), 16f)
                params.setMargins(it.leftMargin, it.topMargin, it.rightMargin, bottomMargin)
            }
        }
        // The whole row is the click target in both branches, with repeated taps filtered by
        // ClickGuard.
        ClickGuard.setDebouncedClickListener(holder.binding.root, this::onVipClick)
    }

    
    private fun onVipClick(view: View) {
        // With no activity available, neither the scheme nor the analytics event runs.
        val activity = provider.getAct() ?: return
        val url = vipInfoData.actionUrl
        // A null actionUrl is passed as an empty string. The analytics event follows, tagged with
        // member_type set to this row's type.
        SchemeManager.handleUriString(activity, url ?: "")
        ServiceRouter.getService(PurchaseEvents::class.java).memberCardAboutme(mapOf("member_type" to vipInfoData.type))
    }


}

/** This row's names for the binding's button, arrow and ability icon. */
private val ItemMyVipBinding.btnBecomeVip get() = vipButton
private val ItemMyVipBinding.ivVipArrow get() = arrowIcon
private val ItemMyVipBinding.ivVipAbility get() = abilityIcon
