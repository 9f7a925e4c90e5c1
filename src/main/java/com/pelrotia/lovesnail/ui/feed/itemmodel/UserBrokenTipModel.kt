/*
 * Feed list row that prompts the user to complete their profile and opens ProfileAct from its
 * complete button, using the activity passed in. The model keeps a fixed string id and inflates
 * item_broken_tip. Its view holder looks up the row's views, but only the button is given behavior
 * when the row is bound.
 */
package com.pelrotia.lovesnail.ui.feed.itemmodel

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.profile.ProfileAct
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.ui.views.RadiusContainer
import app.device2.ClickGuard

class UserBrokenTipModel(val activity: FragmentActivity?): CementModel<UserBrokenTipModel.VH>() {

    init {
        setIdFromString("UserBrokenTipModel")
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_broken_tip
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> {
        return CementAdapter.IViewHolderCreator { VH(it) }
    }

    class VH(view: View): CementViewHolder(view) {
        val root: RadiusContainer = view.findViewById(R.id.root)
        val tipText: TextView = view.findViewById(R.id.tip_text)
        val completeLayout: RadiusContainer = view.findViewById(R.id.complete_layout)
        val completeText: LargerSizeTextView = view.findViewById(R.id.complete_text)
    }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        // The listener is attached again on every bind, and nothing opens when activity is null.
        ClickGuard.setDebouncedClickListener(holder.completeLayout) {
            val intent = Intent(holder.completeLayout.context, ProfileAct::class.java)
            // This is true only when the current user has at least one label and the first label's
            // status is true; a null or empty label list gives false through the elvis and the
            // short-circuiting &&, before the !! is reached.
            val verifyUser = UserManager.getInstance().userInfo?.label?.isNotEmpty() ?: false
                    && (UserManager.getInstance().userInfo?.label)!![0].status == true
            intent.putExtra("EXTRA_VERIFY", verifyUser)
            activity?.startActivity(intent)
        }
    }

}
