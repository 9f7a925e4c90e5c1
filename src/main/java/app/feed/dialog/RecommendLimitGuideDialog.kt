/*
 * Shows a dialog listing up to three avatars, and it is created only through show. show packs the
 * type and the avatar list into the fragment arguments, and onCreateView reads them back.
 * onCreateView picks the like or the dislike avatar row, fills that row's three image views, and
 * wires the close, look-again and unlock buttons, logging an event on each of the last two. It
 * also logs one popup-shown event each time the view is created.
 */
package app.feed.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import analytics.point.ServiceRouter
import app.feed.ProfileEventApi
import app.ui.binding.DialogRecommendLimitGuideBinding
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.common.scheme.GotoCommon

/**
 * The daily recommend limit is reached: the next users' cards are locked. Shows their avatars
 * (blurred behind the lock) and offers the VIP that unlocks them, or to look at the cards again.
 */
class RecommendLimitGuideDialog : DialogFragment() {
    /**
     * Assigned at the top of onCreateView, before any listener or load call can reach it.
     */
    private lateinit var binding: DialogRecommendLimitGuideBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRecommendLimitGuideBinding.inflate(inflater, container, false)
        // Any value other than KEY_TYPE_LIKE selects the dislike layout. That includes missing
        // arguments and KEY_TYPE_DISLIKE.
        val like = arguments?.getString(KEY_TYPE) == KEY_TYPE_LIKE
        @Suppress("UNCHECKED_CAST")
        val avatars = arguments?.getSerializable(KEY_AVATARS) as? ArrayList<String?> ?: ArrayList()
        binding.likeAvatarLayout.visibility = if (like) View.VISIBLE else View.GONE
        binding.dislikeAvatarLayout.visibility = if (like) View.GONE else View.VISIBLE
        val views = if (like) listOf(binding.likeAvatar1, binding.likeAvatar2, binding.likeAvatar3)
        else listOf(binding.avatar1, binding.avatar2, binding.avatar3)
        // Avatars are matched to the three views by index, and entries past the third are ignored.
        // With a two-entry list, the third view receives null, and load hides it.
        views.forEachIndexed { i, v -> load(v, avatars.getOrNull(i)) }
        binding.iconDialogClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.lookAgainText.setOnClickListener {
            ServiceRouter.get(ProfileEventApi::class.java).logBuyGuideRewatch()
            dismissAllowingStateLoss()
        }
        binding.unlockButton.setOnClickListener {
            ServiceRouter.get(ProfileEventApi::class.java).logBuyGuideUnlock()
            // When the fragment is no longer attached, activity is null: no purchase page opens,
            // but the dialog is still dismissed.
            activity?.let { GotoCommon.goBuyVip(it, GotoCommon.CHECK_TYPE1, SOURCE) }
            dismissAllowingStateLoss()
        }
        // This runs on every view creation, so a recreated dialog logs the popup again.
        ServiceRouter.get(ProfileEventApi::class.java).showBuyGuidePopup()
        return binding.root
    }

    private fun load(view: ImageView, url: String?) {
        // A null or empty URL hides the view and skips the Glide request entirely.
        view.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!url.isNullOrEmpty()) Glide.with(view).load(url).into(view)
    }

    companion object {
        /**
         * Only KEY_TYPE_LIKE is compared against. KEY_TYPE_DISLIKE has its effect simply by not
         * matching it.
         */
        const val KEY_TYPE_LIKE = "key_type_like"
        const val KEY_TYPE_DISLIKE = "key_type_dislike"
        private const val KEY_TYPE = "type"
        private const val KEY_AVATARS = "avatars"
        /**
         * Passed as the source argument of goBuyVip when the unlock button is tapped.
         */
        private const val SOURCE = "recommend_limit"

        /** Shows the guide for a like ([KEY_TYPE_LIKE]) or a skip of a locked card, with the next [avatars]. */
        @JvmStatic
        fun show(type: String, avatars: ArrayList<String?>, fm: FragmentManager?) {
            // DialogFragment.show commits a fragment transaction, and that commit throws once the
            // manager has saved its state. In that case the call returns without showing anything.
            if (fm == null || fm.isStateSaved) return
            RecommendLimitGuideDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TYPE, type)
                    // The list is stored with putSerializable, which is why the parameter is typed
                    // ArrayList rather than List.
                    putSerializable(KEY_AVATARS, avatars)
                }
            }.show(fm, "RecommendLimitGuideDialog")
        }
    }
}
