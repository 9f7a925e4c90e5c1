/*
 * Shows a bottom sheet dialog whose content comes from a ViewBinding that each subclass inflates,
 * with hooks for view-model setup, init, observers and peek height. In onAttach it stores the
 * context and activity, then runs the activity view-model hook and then the fragment hook.
 * onCreate applies the sheet style, onCreateView inflates the binding, and onViewCreated posts the
 * peek-height update and then calls init and observe. onStart dims the window, then makes the
 * sheet container transparent and expands it. The behavior field is assigned only in onStart, so
 * the posted peek-height block changes nothing unless it runs after onStart.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelrotia.lovesnail.R

abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Set only when the attaching context is a FragmentActivity; otherwise it stays null, and
     * getActivityViewModel then throws on the !!.
     */
    var mActivity: FragmentActivity? = null
    lateinit var mContext: Context

    /**
     * Both providers are created on the first request and reused after that.
     */
    private var fragmentProvider: ViewModelProvider? = null
    private var activityProvider: ViewModelProvider? = null
    protected lateinit var viewBinding: VB
    /**
     * Null until onStart finds the sheet container.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is FragmentActivity) mActivity = context
        // These hooks run before any view exists.
        initActivityViewModel()
        initFragmentViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any access to viewBinding before this line throws, because it is lateinit.
        viewBinding = inflateViewBinding(inflater, container)
        return viewBinding.root
    }



    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val layoutParams = attributes
            // A dim of 0.4 darkens the content behind the sheet partly.
            layoutParams.dimAmount = 0.4f
            attributes = layoutParams
        }
        // If the container is not found, its background is left as it is and behavior stays null.
        dialog?.findViewById<FrameLayout>(com.baidu.location.R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(resources.getColor(R.color.transparent))
            behavior = BottomSheetBehavior.from(it)
            // The sheet is expanded again on every onStart.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting lets the root be laid out first, so its height is measured; with peakHeight 0
        // and a root height of 600 px, the peek height is 600, and with peakHeight 300 it is 300.
        viewBinding.root.post {
            behavior?.peekHeight = if (peakHeight() != 0) peakHeight() else viewBinding.root.height
        }
        init()
        observe()
    }

    /**
     * Zero means the root view's height is used.
     */
    open fun peakHeight(): Int = 0
    open fun initFragmentViewModel() {}
    open fun initActivityViewModel() {}

    /**
     * 获取 activity 开放创建 viewModel
     * */
    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) activityProvider = ViewModelProvider(mActivity!!)
        // Returns the instance held for this class in the activity's store, which is the same one
        // for each caller scoped to that activity.
        return activityProvider!![modelClass]
    }

    /**
     * 获取 fragment 开放创建 viewModel
     * */
    protected open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        // Models are scoped to this fragment and last as long as it does.
        if (fragmentProvider == null) fragmentProvider = ViewModelProvider(this)
        return fragmentProvider!![modelClass]
    }

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun init()

    open fun observe() {}

    /** 内部递归函数，按类型查找父Fragment */
    private fun <T> getParentFragmentInner(fragment: Fragment?, clazz: Class<T>): T? {
        // isInstance(null) is false, so a null fragment ends the search with null.
        if (clazz.isInstance(fragment)) return fragment as T
        else fragment?.let {
            val parentFragment = it.parentFragment
            if (parentFragment != null) return getParentFragmentInner(parentFragment, clazz)
        }
        return null
    }

    /**
     * 按类型查找父Fragment
     * @param parentClass 父Fragment的Class
     */
    protected open fun <T : Fragment> getFragmentParent(parentClass: Class<T>): T? {
        // The search starts at parentFragment, so this fragment never matches; it returns the
        // nearest ancestor of that type.
        return getParentFragmentInner(parentFragment, parentClass)
    }


}
