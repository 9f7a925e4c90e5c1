/*
 * Holds one MKEnhanceView, adds it to a caller's root view and forwards lifecycle, loading and
 * error calls to it. attachView must run first: until an attach with no null arguments,
 * enhanceView stays null and every forwarding call does nothing. Later attaches replace the stored
 * view and url but do not remove earlier views from their parents.
 */
package app.mk.enhance

import android.content.Context
import android.view.ViewGroup
import com.talvetra.mk.bussiness.widget.enhance.MKEnhanceView

open class EnhanceViewContainer  {

    private var url:String ?= null
    private val context: Context
    private var enhanceView: MKEnhanceView ?= null

    open fun getContext(): Context {
        return context
    }

    constructor (context:Context) {
        this.context = context
    }

    fun attachView(rootView: ViewGroup?, url: String?, loadingFlag: String?,
                   mkEnhanceView: MKEnhanceView?) {
        // Any null argument returns early and keeps the previous url and view; loadingFlag is only
        // checked for null, never stored.
        if (rootView == null || url == null || loadingFlag == null) {
            return
        }
        if (mkEnhanceView == null) {
            return
        }
        this.url = url
        this.enhanceView = mkEnhanceView
        // LayoutParams(-1, -1) means MATCH_PARENT for width and height, so the view fills
        // rootView.
        rootView?.addView(this.enhanceView, ViewGroup.LayoutParams(-1, -1))
        return
    }

    fun destroyView(context: Context?) {
        enhanceView?.onDestroy(context)
    }


    fun pauseView(context: Context?) {
        enhanceView?.onPause(context)
    }

    fun resumeView(context: Context?) {
        enhanceView?.onResume(context)
    }

    fun stopView(context: Context?) {
        enhanceView?.onStop(context)
    }

    fun startView(context: Context?) {
        enhanceView?.onStart(context)
    }

    fun setLoadingVisible(isShow: Boolean) {
        if (isShow) {
            enhanceView?.showLoading()
        } else {
            enhanceView?.hideLoading()
        }
    }

    fun showLoadError(isShow: Boolean, failingUrl: String?, errorStr: String?) {
        if (isShow) {
            // only errors of page or script resources are shown
            if (failingUrl == null || failingUrl.contains(".html") || failingUrl.contains(".js")) {
                enhanceView?.showError(errorStr);
            }
        } else {
            enhanceView?.hideError();
        }
    }
}
