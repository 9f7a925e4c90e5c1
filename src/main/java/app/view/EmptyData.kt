package app.view

import com.pelrotia.lovesnail.view.CommonEmptyView
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * What a CommonEmptyView shows: the icon and its height, the text, up to two buttons, the top
 * padding, and whether a pull refreshes (with its callback). The setters are the builder form the
 * screens use.
 */
class EmptyData {
    var style: CommonEmptyView.Companion.EmptyBusiStyle = CommonEmptyView.Companion.EmptyBusiStyle.OTHER
    var roundLevel1: Int = 0
    var mHeight: Int = -2
    var mDesc: String = ""
    var desTextSpannable: CharSequence? = null
    var marginTop: Int = 0
    var isRefresh: Boolean = true
    var onRefresh: ((RefreshLayout) -> Unit)? = null
    var mLeftBtnText: String = ""
    var mRightBtnText: String = ""
    var mLeftBtnData: BtnData = BtnData()
    var mRightBtnData: BtnData = BtnData()
    var mBtnWidth: Int = -2
    var showFullSplit: Boolean = false
    var onBtn1Click: (() -> Unit)? = null
    var onBtn2Click: (() -> Unit)? = null
    var onTextClick: (() -> Unit)? = null
    var onNotes: (() -> Unit)? = null

    /** A button's background drawable and text colour. */
    class BtnData(var mBgRid: Int = 0, var mTextColor: Int = -0x1000000)

    /** A copy to vary (the buttons' data are shared). */
    fun copy(): EmptyData = EmptyData().also {
        it.style = style; it.roundLevel1 = roundLevel1; it.mHeight = mHeight; it.mDesc = mDesc
        it.desTextSpannable = desTextSpannable; it.marginTop = marginTop; it.isRefresh = isRefresh; it.onRefresh = onRefresh
        it.mLeftBtnText = mLeftBtnText; it.mRightBtnText = mRightBtnText; it.mLeftBtnData = mLeftBtnData
        it.mRightBtnData = mRightBtnData; it.mBtnWidth = mBtnWidth; it.showFullSplit = showFullSplit
        it.onBtn1Click = onBtn1Click; it.onBtn2Click = onBtn2Click; it.onTextClick = onTextClick; it.onNotes = onNotes
    }

    fun setTitle(title: String) { mDesc = title }
    fun setIcon(icon: Int) { roundLevel1 = icon }
    fun setIconHeight(height: Int) { mHeight = height }
    fun setIconMarginTop(top: Int) { marginTop = top }
    fun setTitleMarginTop(top: Int) { marginTop = top }
    fun setButtonText(text: String) { mLeftBtnText = text }
    fun setButtonClick(click: () -> Unit) { onBtn1Click = click }
    fun setShowRefresh(show: Boolean) { isRefresh = show }
    fun setBusiStyle(busiStyle: CommonEmptyView.Companion.EmptyBusiStyle) { style = busiStyle }
}
