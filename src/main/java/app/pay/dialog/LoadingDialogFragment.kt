/*
 * Shows a loading dialog with an SVGA spinner, optionally over a blurred background. When useBlur
 * is set, show creates a fresh UUID, registers it with BlurActivityUtil and broadcasts it locally
 * before the fragment is shown. A non-null bitmap passed to receiveBlurBitmap is displayed and the
 * content fades in. onCreateView assigns viewBinding and onViewCreated then calls initView, so
 * viewBinding must not be touched before the view exists. dismiss fades the root out before really
 * dismissing and running dismissCall.
 */
package app.pay.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.utils.blurbg.BlurActivityUtil
import com.pelrotia.lovesnail.view.safeDismiss

import app.ui.binding.LoadingDialogBinding
import app.utils.AnimationHelper
import app.utils.BaseBlurDialogFragment
import app.utils.Dimens
import app.utils.UiUtil

import java.util.UUID

open class LoadingDialogFragment(
    val cancleable: Boolean = true,
    val loadingTxt: String = ""
) : BaseBlurDialogFragment() {

    /**
     * Set in show only when useBlur is true; otherwise getBlurUniqueId returns the empty string.
     */
    private var uniqueId = ""
    lateinit var viewBinding: LoadingDialogBinding
    /**
     * Shared by the fade-in and the fade-out animations.
     */
    var duration = 800
    //是否使用毛玻璃背景
    var useBlur = false
    //是否设置loading动画底间障
    var paddingSet = true
    var isLoading = false
    /**
     * Runs after the fade-out has finished and safeDismiss has been called; null means nothing
     * extra runs.
     */
    var dismissCall: (() -> Unit)? = null

    open fun initView() {
        viewBinding.tvContent.text = loadingTxt
        dialog?.setCancelable(cancleable)
        dialog?.setCanceledOnTouchOutside(false)
        updateLoading(true)
        if (paddingSet) {
            setLoadingBottomMargin()
        }
    }

    fun updateLoading(isShow: Boolean) {
        // Acts only on a change, so repeated calls with the same value neither restart nor re-stop
        // the animation.
        if (viewBinding.loading.isVisible != isShow) {
            viewBinding.loading.isVisible = isShow
            if (isShow) {
                viewBinding.loading.startSVGAAnim(
                    if (useBlur) "pull_refresh_loading.svga" else "newloading.svga",
                    -1
                )
            } else
                viewBinding.loading.stopAnimCompletely()
        }
    }

    private fun setLoadingBottomMargin() {
        // The cast assumes the loading view's parent is a FrameLayout; any other parent would
        // throw ClassCastException here.
        val params = viewBinding.loading.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = Dimens.LOADING_BOTTOM_MARGIN
        viewBinding.loading.layoutParams = params
    }


    override fun dismiss() {
        // Animates root alpha from 1 to 0; the trailing block cancels the animator, dismisses,
        // then invokes dismissCall, so the callback runs with the dialog already gone.
        AnimationHelper.animate(0, duration, 1f, 0f, { animation ->
            viewBinding.root.alpha = animation.animatedValue as Float
        }
        ) {
            it.cancel()
            safeDismiss()
            dismissCall?.invoke()
        }
    }

    override fun receiveBlurBitmap(blur: Bitmap?) {
        super.receiveBlurBitmap(blur)
        // A null bitmap leaves the blur view hidden and the root alpha unchanged.
        if (blur != null) {
            viewBinding.ivBlurBg.setBitmap(blur)
            viewBinding.ivBlurBg.isVisible = true
            AnimationHelper.animate(0, duration, 0f, 1f, { animation ->
                viewBinding.root.alpha = animation.animatedValue as Float
            }
            ) {
                it.cancel()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog?.window?.navigationBarColor = UiUtil.getColor(R.color.white)
        viewBinding = LoadingDialogBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The id is registered and broadcast before super.show, so the blur request exists before
        // the dialog appears.
        if (useBlur) {
            val intent = Intent()
            val id = UUID.randomUUID().toString()
            intent.putExtra("key_blur_bg_uniqueid", id)
            BlurActivityUtil.tempSet(id)
            uniqueId = id
            LocalBroadcastManager.getInstance(AppApplication.getContext()).sendBroadcast(intent)
        }
        super.show(manager, tag)
    }

    override fun isBgBlur() = useBlur

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe here because onCreateView has already assigned viewBinding.
        initView()
    }

    override fun getBlurUniqueId(): String? = uniqueId

}
