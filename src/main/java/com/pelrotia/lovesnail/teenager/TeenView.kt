/*
 * A full-screen overlay view: it shows inflated content with two buttons that open the password
 * web page in either close or change mode. It covers a 64dp bottom strip with a plain view that
 * shows a toast instead of passing taps through. Clicks on the frame itself are swallowed, so the
 * overlay blocks whatever lies underneath.
 */
package com.pelrotia.lovesnail.teenager

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.common.util.ToastUtils
import app.ui.binding.TeenViewBinding
import app.utils.DensityUtils
import com.pelrotia.lovesnail.view.openUrl

class TeenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds view lookups by id; it is filled only by findCachedView and must be cleared if child
     * views are replaced.
     */
    val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A cache hit returns the stored view; a miss searches the tree, and only a found view is
     * stored. A null result is never cached, so every later call searches again.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    private val vb: TeenViewBinding

    init {
        // Inflated without a parent and then added by hand, so the 64dp bottom margin below can
        // leave room for the blocking strip.
        vb = TeenViewBinding.inflate(LayoutInflater.from(context), null, false)
        val realContent = vb.root
        val lp = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        lp.bottomMargin = DensityUtils.dpToPx(64f)
        addView(realContent,lp)

        // Added after the content, so it sits on top in the FrameLayout and catches taps on the
        // bottom 64dp first.
        val neverClickLauChange = View(context)
        neverClickLauChange.setOnClickListener{
            showUnavailable(it)
        }
        addView(neverClickLauChange, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(64f)).apply {
            gravity = Gravity.BOTTOM
        }
        )

        vb.tvNext.setOnClickListener {
            openCloseSetPwd(context,this,it)
        }

        vb.tvChange.setOnClickListener {
            openChangeSetPwd(context,this,it)
        }

        // Registering a listener makes the frame clickable, so touches that no child handles stop
        // here.
        setOnClickListener {
            ignoreClick(it)
        }
    }

    /**
     * Does nothing unless the context is a FragmentActivity. The two URLs differ only in the
     * initType value, close or change.
     */
    private fun openCloseSetPwd (context:Context,teenView:TeenView,view : View){
        if (context is FragmentActivity){
            openUrl(teenView,
                context,
                "https://m.app.example/web/vip-center/v-/2.x/teenagerMode.html?_bid=1004346&_ui=128&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&csm_goto=1&_offline=1&initType=close#/setPwd")
        }
    }

    private fun openChangeSetPwd (context:Context,teenView:TeenView,view : View){
        if (context is FragmentActivity){
            openUrl(teenView,
                context,
                "https://m.app.example/web/vip-center/v-/2.x/teenagerMode.html?_bid=1004346&_ui=128&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&csm_goto=1&_offline=1&initType=change#/setPwd")
        }
    }

    private fun showUnavailable(view: View) {
        ToastUtils.showShort("青少年模式下无法使用")
    }

    // Consumes clicks so they do not reach views underneath
    private fun ignoreClick(view: View) {

    }
}
