package com.pelrotia.lovesnail.ui.loopviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of a card's photos (item_user_image, UserImageBinding.images); nothing sets it up beyond a ViewPager. */
class LoopViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
