/*
 * Shows one verification-status row with a description, an icon loaded by Glide, and either a
 * labelled complete button or an arrow. Tapping anywhere on the row opens the status's actionUrl
 * through SchemeManager, using the provider's activity.
 */
package com.pelrotia.lovesnail.ui.me.item

import android.view.View
import app.common.scheme.SchemeManager
import app.device2.ClickGuard
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.ui.binding.VerifyStatusBinding
import com.bumptech.glide.Glide
import app.ui.me.IMyFragmentProvider
import com.pelrotia.lovesnail.ui.me.bean.ProfileStatusData

/**
 * @info :认证状态model
 */
class MyVerifyStatusItemModel(val provider: IMyFragmentProvider, val profileStatusData: ProfileStatusData) :
    CementModel<MyVerifyStatusItemModel.ViewHolder>(-1831907361) {

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        // If item is another model type, the safe cast gives null, and null never equals the
        // non-null profileStatusData, so the result is false.
        return (item as? MyVerifyStatusItemModel)?.profileStatusData == profileStatusData
    }

    override fun bindData(holder: ViewHolder) {
        with(holder.binding) {
            descText.text = profileStatusData.desc
            Glide.with(holder.itemView).load(profileStatusData.icon).into(statusIcon)
            // Both a null action and a null or empty action name show the arrow; only a non-empty
            // name shows the button with that name as its text.
            if (profileStatusData.action?.name.isNullOrEmpty()) {
                completeButton.visibility = View.GONE
                arrowIcon.visibility = View.VISIBLE

            } else {
                completeButton.visibility = View.VISIBLE
                arrowIcon.visibility = View.GONE
                completeText.text = profileStatusData.action?.name
            }
            // The click does nothing when the provider returns no activity, and a null actionUrl
            // is passed on as an empty string.
            ClickGuard.setDebouncedClickListener(root) {
                provider.getAct()?.let {
                    SchemeManager.handleUriString(it, profileStatusData.actionUrl ?: "")
                }
            }

        }

    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> =
        CementAdapter.IViewHolderCreator { ViewHolder(it) }

    override fun getLayoutRes(): Int = R.layout.item_my_vertify_status

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = VerifyStatusBinding.bind(itemView)
    }
}
