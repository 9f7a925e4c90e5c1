package com.pelrotia.lovesnail.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A pager whose pages change by code (the home tabs) and, once [setNoScroll] (false), by a swipe too. */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    private var noScroll = true

    /** true: no swipe between the pages; false: swipes allowed. */
    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onTouchEvent(ev)

    override fun setCurrentItem(item: Int) = super.setCurrentItem(item, false)
}
