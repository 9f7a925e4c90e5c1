/*
 * Full-size overlay that plays the zoom_guide.svga animation while visible. updateShow ties
 * playback to visibility, and the window attach and detach callbacks restart or stop it, so it
 * runs only while attached and shown.
 */
package com.pelrotia.lovesnail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.lovesnail.R

class ZoomGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var svgaGuide: MomoSVGAImageView? = null

    init {
        // Inflated without a parent, so the explicit MATCH_PARENT params in addView decide its
        // size.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_zoom_guide, null)
        addView(rootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        svgaGuide = findViewById(R.id.svga_guide)
    }

    fun updateShow(isShow: Boolean) {
        visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (isShow) {
            svgaGuide?.startSVGAAnim("zoom_guide.svga", -1)
        } else {
            svgaGuide?.stopAnimCompletely()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Checks visibility so a view hidden by updateShow(false) stays idle when reattached.
        if (visibility == View.VISIBLE) {
            svgaGuide?.startSVGAAnim("zoom_guide.svga", -1)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        svgaGuide?.stopAnimCompletely()
    }
}
