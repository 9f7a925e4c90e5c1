/*
 * Feed list row that renders a user's profile details from an InfoBean as a stack of icon rows,
 * plus an optional tip with an action button. bindData clears the container, then appends in a
 * fixed order an age line, a horizontal strip of compact details, then education, occupation,
 * hometown and purpose rows. Each full row can carry a verification badge taken from the bean's
 * labels by type. Row views are inflated fresh on every bind with the model's context, not the
 * holder's.
 */
package com.pelrotia.lovesnail.ui.feed.itemmodel

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.common.scheme.SchemeManager
import app.feed.FeedHelper
import com.pelrotia.lovesnail.ui.feed.bean.InfoBean
import com.pelrotia.lovesnail.ui.profile.utils.ProfileUpdateUtil
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.ui.views.RadiusContainer

class UserDetailsItemModel(private val infoBean: InfoBean, val context: FragmentActivity?, val haveTips: Boolean = false): CementModel<UserDetailsItemModel.VH>() {

    init {
        // The id follows the bean's hashCode, so two beans with equal hash codes get the same id.
        setIdFromNumbers(infoBean.hashCode())
    }

    /**
     * Builds the compact strip. Height, location, smoke and drink are always added, even when
     * their text is null. Marital status and income are added only when they are non-null and not
     * equal to the literal compared below.
     */
    private fun addUserComposeDetail(otherInfo: LinearLayout) {
        val composeDetailView = LayoutInflater.from(context).inflate(R.layout.item_compose_info_item, otherInfo, false) as ViewGroup
        val infoView = composeDetailView.findViewById<LinearLayout>(R.id.ll_infos_scroll_view)
        val heightString = infoBean.height
        infoView.addView(createSubItemView(infoView, R.drawable.icon_info_height, heightString))
        // Spaces in the address become separators, so "A B" is shown as "A · B".
        infoView.addView(createSubItemView(infoView, R.drawable.icon_info_location, infoBean.liveAddress?.replace(" ", " · ")))
        infoBean.maritalStatus?.let {
            if (it != "不透露") {
                infoView.addView(createSubItemView(infoView, R.drawable.icon_user_marry, ProfileUpdateUtil.getMaritalStatusName(it)))
            }
        }
        infoBean.annualIncome?.let {
            if (it != "不透露") {
                infoView.addView(createSubItemView(infoView, R.drawable.icon_user_income, "年收入" + it))
            }
        }
        infoView.addView(createSubItemView(infoView, R.drawable.icon_smoke, infoBean.smoke))
        infoView.addView(createSubItemView(infoView, R.drawable.icon_drink_smoke, infoBean.drink))
        otherInfo.addView(composeDetailView)
    }

    private fun createSubItemView(parent: ViewGroup, icon: Int, value: String?): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_compose_info_sub_item, parent, false)
        val image = itemView.findViewById<ImageView>(R.id.iv_img)
        val textView = itemView.findViewById<TextView>(R.id.tv_content)
        // Only the height entry, which is the first one added to the strip, has its icon's left
        // margin set to zero.
        if (icon == R.drawable.icon_info_height) {
            // 这个图标需要特殊处理下
            val params = image.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            image.layoutParams = params
        }
        image.setImageResource(icon)
        textView.text = value
        return itemView
    }

    /**
     * A full-width row with an icon, a value and an optional badge; the badge is hidden when
     * verify is null or empty.
     */
    private fun createInfoItemView(parent: ViewGroup, iconId: Int, value: String?, verify: String?): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_info_item, parent, false)
        val iconImage = itemView.findViewById<ImageView>(R.id.iv_img)
        val valueText = itemView.findViewById<LargerSizeTextView>(R.id.tv_content)
        val verifyText = itemView.findViewById<TextView>(R.id.tv_verify)

        if (!TextUtils.isEmpty(verify)) {
            verifyText.visibility = View.VISIBLE
            verifyText.text = verify
        } else {
            verifyText.visibility = View.GONE
        }
        iconImage.setImageResource(iconId)
        valueText.text = value
        return itemView
    }



    override fun getLayoutRes(): Int {
        return R.layout.item_user_info
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> {
        return CementAdapter.IViewHolderCreator { VH(it) }
    }

    class VH(v: View): CementViewHolder(v) {
        val llOtherInfo: LinearLayout = v.findViewById(R.id.other_info)
        val tipLayout: RadiusContainer = v.findViewById(R.id.tip_layout)
        val tipText: TextView = v.findViewById(R.id.tip_text)
        val completeLayout: RadiusContainer = v.findViewById(R.id.complete_layout)
        val completeText: LargerSizeTextView = v.findViewById(R.id.complete_text)
    }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        // Holders are reused, so without clearing, each rebind would append another full set of
        // rows.
        holder.llOtherInfo.removeAllViews()
        // If any field is missing, the template embeds "null", for example "... · null · ...", and
        // addUserInfo then drops the whole line rather than only that part.
        val infos = "${infoBean.gender} · ${infoBean.age} · ${infoBean.zodiac} · ${infoBean.constellation}"
        addUserInfo(holder.llOtherInfo, infos, R.drawable.icon_age, "ageAuth")
        addUserComposeDetail(holder.llOtherInfo)
        addUserInfo(holder.llOtherInfo, infoBean.degree + " · " + infoBean.school, R.drawable.icon_education, "degreeAuth")
        addUserInfo(holder.llOtherInfo, infoBean.occupation, R.drawable.icon_info_work, "")
        addUserInfo(holder.llOtherInfo, infoBean.hometown, R.drawable.icon_info_hometown, "hometownAuth")
        addUserInfo(holder.llOtherInfo, infoBean.purpose, R.drawable.icon_info_target, "")

        // Visibility here follows the bean's haveTips(), not the haveTips constructor argument;
        // the click listener is set only in this branch.
        if (infoBean.haveTips()) {
            holder.tipLayout.visibility = View.VISIBLE
            holder.tipText.text = infoBean.tips?.text
            holder.completeText.text = infoBean.tips?.buttonText
            holder.completeLayout.setOnClickListener {
                openTipAction(this, it)
            }
        } else {
            holder.tipLayout.visibility = View.GONE
        }
    }

    /**
     * Adds one full row unless the text is missing. The badge shows the desc of whatever label
     * findLabelByType returns for this type from the bean's labels.
     */
    private fun addUserInfo(otherInfo: LinearLayout, info: String?, icon: Int, type: String) {
        // Values built from missing fields contain "null" and are not shown
        if (info.isNullOrEmpty() || info.contains("null")) {
            return
        }
        val label = FeedHelper.findLabelByType(type, infoBean.labels)
        otherInfo.addView(createInfoItemView(otherInfo, icon, info, label.desc))
    }

    companion object {
        /**
         * The model is passed in explicitly because the companion has no instance. Nothing happens
         * when context is null, and an empty string is passed when the tip or its actionUrl is
         * null.
         */
        private fun openTipAction(model: UserDetailsItemModel, it: View) {
            model.context?.let { ctx ->
                SchemeManager.handleUriString(ctx, model.infoBean.tips?.actionUrl ?: "")
            }
        }
    }

}
