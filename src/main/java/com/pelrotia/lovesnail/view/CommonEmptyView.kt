/*
 * A full-size placeholder view that inflates a binding and wraps its content in a pull-to-refresh
 * layout. It shows either nothing or an empty or error page described by an EmptyData object.
 * setBusiStyle picks a style: None hides the view, and Net_Error builds an EmptyData with the
 * net-error icon and text and passes it to updateViewData. updateViewData writes the icon, text,
 * buttons, padding and click handlers onto the binding. currentStyle is shared state, set by both
 * setBusiStyle and updateViewData and read by isNetError.
 */
package com.pelrotia.lovesnail.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.CommonEmptyBinding
import app.device2.ClickGuard
import com.pelrotia.lovesnail.ui.views.SmartRefreshLayoutHeader
import app.utils.DensityUtils
import app.view.EmptyData

@SuppressLint("ResourceAsColor")
class CommonEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val vb: CommonEmptyBinding

    /**
     * Starting at None means the init block hides the view until a caller sets a visible style.
     */
    private var currentStyle = EmptyBusiStyle.None

    companion object {
        enum class EmptyBusiStyle {
            None,/*隐藏*/
            OTHER,/*其他空状态*/
            Net_Error/*网络错误*/
        }
    }

    fun autoRefresh() {
        vb.refreshLayout.autoRefresh()
    }

    fun enableRefresh(enable: Boolean) {
        vb.refreshLayout.setEnableRefresh(enable)
    }


    init {
        // The binding is inflated with no parent and then added with -1, -1 (match_parent) params,
        // so the page fills this FrameLayout.
        vb = CommonEmptyBinding.inflate(LayoutInflater.from(context), null, false)
        addView(vb.root, FrameLayout.LayoutParams(-1, -1))
        initView()
        showTitleBar(View.GONE)
        // With currentStyle still None, this call only sets visibility to GONE.
        setBusiStyle(currentStyle)

    }

    private fun initView() {
        vb.refreshLayout.setRefreshHeader(SmartRefreshLayoutHeader(context))
        vb.refreshLayout.setEnableLoadMore(false)
        // Empty listener keeps touches from falling through to views below
        ClickGuard.setDebouncedClickListener(vb.root) {
        }
    }

    /**
     * Returns true only while the view is shown and the last style set was Net_Error. A later
     * updateViewData call replaces currentStyle with the style carried by its data.
     */
    fun isNetError(): Boolean {
        return visibility == View.VISIBLE && currentStyle == EmptyBusiStyle.Net_Error
    }

    /**
     * For OTHER, the view becomes visible but its content is left as it was. refreshCallBack is
     * only used on the Net_Error path.
     */
    fun setBusiStyle(style: EmptyBusiStyle, refreshCallBack: ((RefreshLayout) -> Unit)? = null) {
        currentStyle = style
        if (currentStyle == EmptyBusiStyle.None) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        when (currentStyle) {
            EmptyBusiStyle.Net_Error -> {
                updateViewData(EmptyData().apply {
                    roundLevel1 = R.drawable.ic_net_error
                    mHeight = DensityUtils.dp2px(AppApplication.getAppContext(), 36F)
                    mDesc = "呃 网络出现问题了..."
                    onRefresh = refreshCallBack
                    this.style = EmptyBusiStyle.Net_Error
                })
            }
            else -> {

            }
        }
    }

    /**
     * When showBackBtn is false the previous button is hidden. When hasPre is false it stays
     * visible but is disabled and shows the disabled icon. Both listeners are replaced on each
     * call.
     */
    fun setRecommendInfo(
        hasPre: Boolean,
        showBackBtn: Boolean,
        backBtnCall: (() -> Unit)? = null,
        lovePreferenceCall: () -> Unit
    ) {
        vb.likeWaitPrevious.visibility = if (showBackBtn) View.VISIBLE else View.GONE
        vb.likeWaitPrevious.isEnabled = hasPre
        vb.likeWaitPrevious.setImageResource(if (hasPre) R.drawable.icon_previous_enable else R.drawable.icon_previous_disable)

        ClickGuard.setDebouncedClickListener(vb.likeWaitPrevious) { backBtnCall?.invoke() }
        ClickGuard.setDebouncedClickListener(vb.likeWaitSelect) { lovePreferenceCall.invoke() }
    }

    /**
     * Each call replaces the previous refresh listener.
     */
    fun setRefreshCall(refreshCall: (RefreshLayout) -> Unit) {
        vb.rootAlias.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { refreshCall.invoke(it) }
    }

    fun showTitleBar(visibility: Int) {
        vb.titleLayout.visibility = visibility
    }

    fun setEmptyData(data: EmptyData) = updateViewData(data)

    /**
     * Refresh is enabled or disabled from isRefresh, and any running refresh is finished, so a
     * pull that triggered a reload closes once new data is applied.
     */
    fun updateViewData(emptyData: EmptyData) {
        this.currentStyle = emptyData.style

        enableRefresh(emptyData.isRefresh)
        vb.refreshLayout.finishRefresh()

        // Top padding uses marginTop as given, in pixels. Bottom padding is a fixed 50dp converted
        // to pixels.
        vb.layoutContainer.setPadding(
            0,
            emptyData.marginTop,
            0,
            DensityUtils.dp2px(AppApplication.getAppContext(), 50F)
        )

        visibility = View.VISIBLE
        vb.ivIcon.apply {
            layoutParams = layoutParams.apply {
                height = emptyData.mHeight
            }
        }
        vb.ivIcon.setImageResource(emptyData.roundLevel1)
        vb.tvDesc.text = emptyData.mDesc
        vb.btnFirst.text = emptyData.mLeftBtnText
        vb.btnSecond.text = emptyData.mRightBtnText

        // A button shows only when its text is non-empty, and the note icon only when onNotes is
        // set.
        vb.btnFirst.visibility = if (emptyData.mLeftBtnText.isNotEmpty()) View.VISIBLE else View.GONE
        vb.btnSecond.visibility = if (emptyData.mRightBtnText.isNotEmpty()) View.VISIBLE else View.GONE
        vb.ivNote.visibility = if (emptyData.onNotes != null) View.VISIBLE else View.GONE

        vb.btnFirst.setBackgroundResource(emptyData.mLeftBtnData.mBgRid)
        vb.btnFirst.setTextColor(emptyData.mLeftBtnData.mTextColor)
        vb.btnSecond.setBackgroundResource(emptyData.mRightBtnData.mBgRid)
        vb.btnSecond.setTextColor(emptyData.mRightBtnData.mTextColor)
        vb.btnFirst.apply {
            layoutParams = layoutParams.apply {
                width = emptyData.mBtnWidth
            }
        }
        vb.btnSecond.apply {
            layoutParams = layoutParams.apply {
                width = emptyData.mBtnWidth
            }
        }

        vb.splitLine.visibility = if (emptyData.showFullSplit) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A spannable replaces the plain mDesc set above. LinkMovementMethod lets clickable spans
        // inside it receive taps.
        emptyData.desTextSpannable?.let {
            vb.tvDesc.text = it
            vb.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        }
        // Listeners are set again on every update so they call the latest EmptyData's callbacks. A
        // null callback makes the click do nothing.
        ClickGuard.setDebouncedClickListener(vb.btnFirst) { emptyData.onBtn1Click?.invoke() }

        ClickGuard.setDebouncedClickListener(vb.btnSecond) { emptyData.onBtn2Click?.invoke() }

        ClickGuard.setDebouncedClickListener(vb.tvDesc) { emptyData.onTextClick?.invoke() }

        ClickGuard.setDebouncedClickListener(vb.ivNote) { emptyData.onNotes?.invoke() }

        // When onRefresh is null, the refresh listener from an earlier call stays attached.
        emptyData.onRefresh?.apply {
            this@CommonEmptyView.setRefreshCall(this)
        }
    }


}
