package app.base

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.utils.blurbg.IBlurBg

/**
 * Base of the ViewBinding activities: onCreate inflates [viewBinding] (Java subclasses may
 * override [inflateBinding] instead), sets it as content, then runs initVM → initMain → observer.
 * An activity started with a blurred background gets the bitmap through [receiveBlurBitmap].
 */
abstract class BaseAct<VB : ViewBinding> : AppCompatActivity(), IBlurBg {
    @get:JvmName("binding")
    lateinit var binding: VB
    private var provider: ViewModelProvider? = null

    open fun viewBinding(inflater: LayoutInflater): VB = inflateBinding(inflater)

    open fun inflateBinding(inflater: LayoutInflater): VB =
        throw IllegalStateException("${javaClass.name} must override viewBinding or inflateBinding")

    fun getBinding(): VB = binding

    private var lastBackPress = 0L

    /** True: the first back press only shows a hint, a second one within 2 s leaves. */
    open fun enableDoubleExit(): Boolean = false

    override fun onBackPressed() {
        if (enableDoubleExit()) {
            val now = System.currentTimeMillis()
            if (now - lastBackPress > 2000L) {
                lastBackPress = now
                app.common.util.ToastUtils.showShort("再按一次退出")
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) removeSavedInstanceStateFragemts(savedInstanceState)
        binding = viewBinding(layoutInflater)
        setContentView(binding.root)
        initVM()
        initMain()
        observer()
    }

    /** Called on re-creation, after the system restored the fragments; default keeps them. */
    open fun removeSavedInstanceStateFragemts(savedInstanceState: Bundle?) {}

    open fun initVM() {}

    open fun initMain() {}

    open fun observer() {}

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        if (provider == null) provider = ViewModelProvider(this)
        return provider!![modelClass]
    }

    override fun getBlurUniqueId(): String? = intent?.getStringExtra(KEY_BLUR_BG_UNIQUE_ID)

    override fun receiveBlurBitmap(blurBg: Bitmap?) {}

    companion object {
        /** The extra that startActivityWithBlur puts on the intent. */
        const val KEY_BLUR_BG_UNIQUE_ID = "key_blur_bg_uniqueid"
    }
}
