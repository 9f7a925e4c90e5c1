/*
 * Provides an abstract fragment that inflates its ViewBinding in onCreateView and then calls init
 * and observe from onViewCreated. On attach it stores the context, keeps it as mActivity when it
 * is a FragmentActivity, and runs the activity and fragment view-model hooks. View models come
 * from providers created on first use, scoped to the activity or to this fragment.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB: ViewBinding> : Fragment() {
    lateinit var mContext: Context
    var mActivity: FragmentActivity? = null
    private var fragmentProvider: ViewModelProvider? = null
    private var activityProvider: ViewModelProvider? = null
    lateinit var vb: VB

    /**
     * Checks the given fragment itself first, then recurses up parentFragment, returning null once
     * the chain ends.
     */
    private fun <T> getParentFragmentInner(fragment: Fragment?, parentClass: Class<T>): T? {
        if (parentClass.isInstance(fragment)) {
            @Suppress("UNCHECKED_CAST")
            return fragment as T
        } else if (fragment != null) {
            val parent = fragment.parentFragment
            if (parent != null) {
                return getParentFragmentInner(parent, parentClass)
            }
        }
        return null // No ancestor of the specified type found
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is FragmentActivity) {
            mActivity = context
        }
        // The hooks run after mActivity is set, so getActivityViewModel works inside them for
        // FragmentActivity hosts.
        initActivityViewModel()
        initFragmentViewModel()
    }

    open fun initActivityViewModel() {}

    open fun initFragmentViewModel() {}

    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // Throws when mActivity is null, such as before onAttach or for a context that is not a
        // FragmentActivity.
        if (activityProvider == null) activityProvider = ViewModelProvider(mActivity!!)
        return activityProvider!![modelClass]
    }

    open fun <T : Fragment> getFragmentParent(parentClass: Class<T>): T? {
        // Starting at the parent means this fragment never matches itself.
        return getParentFragmentInner(parentFragment, parentClass)
    }

    /**
     * Builds a fresh provider on each call rather than reusing fragmentProvider.
     */
    open fun <T : ViewModel> getFragmentViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        return ViewModelProvider(owner)[modelClass]
    }

    open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (fragmentProvider == null) fragmentProvider = ViewModelProvider(this)
        return fragmentProvider!![modelClass]
    }

    /**
     * Must init binding inside this method
     */
    abstract fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vb = viewBinding(inflater, container)
        return vb.root
    }

    /**
     * Reading vb before onCreateView assigns it throws, so callers can check here first.
     */
    fun isVbInit(): Boolean {
        return this::vb.isInitialized
    }

    abstract fun init()

    open fun observe() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        observe()
    }
}
