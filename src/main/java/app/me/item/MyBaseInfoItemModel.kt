/*
 * Binds the user header row: the avatar and verification badge are loaded with Glide behind
 * placeholders, and the nickname is shown. Taps on the name or avatar open ProfileAct through
 * goEditProfile. A tap on the badge opens the verify URL stored in preferences. Both paths act
 * only when the provider returns an activity; otherwise the tap does nothing.
 */
package app.me.item

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.MyBaseInfoBinding
import com.pelrotia.lovesnail.ui.login.UserManager
import app.ui.me.IMyFragmentProvider
import com.pelrotia.lovesnail.ui.me.bean.MyUserData
import com.pelrotia.lovesnail.ui.profile.ProfileAct
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.view.openVerifyUrl
import app.device2.ClickGuard.setDebouncedClickListener as clickGuard

class MyBaseInfoItemModel(
    val provider: IMyFragmentProvider,
    val myUserData: MyUserData
) :
    CementModel<MyBaseInfoItemModel.ViewHolder>(181448459) {

    /**
     * Equality of MyUserData decides whether the row needs rebinding. A model of another type
     * never matches.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return (item as? MyBaseInfoItemModel)?.myUserData == myUserData
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: MyBaseInfoBinding = MyBaseInfoBinding.bind(itemView)
    }

    override fun bindData(holder: ViewHolder) {

        // The placeholder drawable shows while the image request is loading.
        Glide.with(holder.binding.avatar)
            .load(myUserData.avatar)
            .placeholder(R.drawable.avatar_placeholder)
            .into(holder.binding.avatar)
        holder.binding.name.text = myUserData.nickname

        Glide.with(holder.binding.verifyIcon)
            .load(myUserData.icon)
            .placeholder(R.drawable.ic_verify_status_placeholder)
            .into(holder.binding.verifyIcon)

        clickGuard(holder.binding.name) {
            goEditProfile()
        }
        clickGuard(holder.binding.avatar) {
            goEditProfile()
        }
        clickGuard(holder.binding.verifyIcon) {
            // The URL is read when the badge is tapped, not when the row is bound, so a value
            // saved later is still used.
            val verifyUrl = PrefsUtil.getStringPrefOrDefault(
                AppApplication.getContext(),
                "verify_center_entry",
                ""
            )
            // The model itself is passed as the first argument, together with the activity.
            provider.getAct()?.let { context ->
                openVerifyUrl(this, context, verifyUrl)
            }
        }

    }

    /**
     * This does nothing when the provider has no activity.
     */
    private fun goEditProfile() {
        provider.getAct()?.let { context ->
            val intent: Intent = Intent(context, ProfileAct::class.java)
            intent.putExtra("EXTRA_NAME", myUserData.nickname)
            // EXTRA_VERIFY is true only when the current user's label list is non-empty and its
            // first entry has status true. A null userInfo or null label gives false.
            intent.putExtra(
                "EXTRA_VERIFY",
                UserManager.getInstance().userInfo?.label?.isNotEmpty() == true && UserManager.getInstance().userInfo?.label!![0].status == true
            )
            intent.putExtra("extra_tab_position", 1)
            context.startActivity(intent)
        }
    }

    /**
     * The creator builds one ViewHolder per inflated item view, and that ViewHolder binds the view
     * to MyBaseInfoBinding.
     */
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {

            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_my_baseinfo
}
