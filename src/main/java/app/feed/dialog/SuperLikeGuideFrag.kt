/*
 * Shows a bottom-sheet guide for super likes, with one title for first use and another for when
 * super likes are exhausted, plus the avatar passed in. Pressing send posts a
 * SuperLikeGuideClickEvent and closes the sheet. Closing by the close icon, by send or by
 * cancelling asks a hosting SuperLikeGuideAct to finish shortly after.
 */
package app.feed.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelrotia.lovesnail.R
import app.ui.binding.FragmentSuperLikeGuideBinding
import app.config2.SuperLikeGuideClickEvent
import app.base.BaseBottomSheetFragment
import app.utils.PrefsUtil
import app.utils.UiUtil
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.ui.feed.view.SuperLikeGuideAct
import org.greenrobot.eventbus.EventBus

/**
 * description ：超级喜欢引导弹窗
 */
class SuperLikeGuideFrag(val type: Int = KEY_FIRST_SUPER_LIKE, val avatar: String = "") : BaseBottomSheetFragment<FragmentSuperLikeGuideBinding>() {

    /**
     * Only KEY_EXHAUSTED_SUPER_LIKE is checked, so any other type value gets the first-use title.
     */
    companion object {
        const val KEY_FIRST_SUPER_LIKE = 0
        const val KEY_EXHAUSTED_SUPER_LIKE = 1
    }

    private fun initView() {
        // Only outside taps are blocked; a back press still cancels and reaches onCancel.
        dialog?.setCanceledOnTouchOutside(false)
        viewBinding.ivClose.setOnClickListener { closeFragment() }
        viewBinding.itemTitle.text = if (type == KEY_EXHAUSTED_SUPER_LIKE) {
            // The per-user total defaults to 0 if unset; a total of 5, for example, is formatted
            // into the tip, and the string "5" is passed to be highlighted.
            val likeCountTotal = PrefsUtil.getIntPrefOrDefault(requireContext(), PrefsUtil.userPrefKey("user_today_like_count_total"), 0)
            val tipText = UiUtil.getFormattedString(R.string.text_exhausted_super_like_tip, likeCountTotal)
            UiUtil.highlightText(tipText, likeCountTotal.toString(), R.color.color_like_high_light)
        } else {
            UiUtil.getString(R.string.text_first_super_like_tip)
        }
        Glide.with(viewBinding.ivFromAvatar).load(avatar).into(viewBinding.ivFromAvatar)
        viewBinding.sendSuperLike.setOnClickListener {
            EventBus.getDefault().post(SuperLikeGuideClickEvent())
            closeFragment()
        }
    }

    /**
     * When activity is a SuperLikeGuideAct, it is asked to finish after 300 ms. Any other result
     * is left alone.
     */
    private fun closeFragment() {
        (activity as? SuperLikeGuideAct)?.delayFinish(300)
        // Dismissal allowing state loss still goes ahead after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun init() {
        initView()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSuperLikeGuideBinding = FragmentSuperLikeGuideBinding.inflate(inflater)

    /**
     * Cancelling does not pass through closeFragment, so the delayed finish is requested here as
     * well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? SuperLikeGuideAct)?.delayFinish(300)
    }
}
