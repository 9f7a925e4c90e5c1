/*
 * Recolors a MaterialHeader's progress drawable, replaces its circle image with a white-backed one
 * that starts transparent, and caches view lookups by id.
 */
package com.pelrotia.lovesnail.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.view.material.CircleImageView
import com.pelrotia.lovesnail.view.material.MaterialHeader

class SnailMaterialHeader(context: Context, attrs: AttributeSet? = null) : MaterialHeader(
    context, attrs
) {

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    init {
        drawable.setColors(
            context.getColor(R.color.common_black),
            context.getColor(R.color.common_gray)
        )
        // The old image is removed first so that only the replacement stays attached to the
        // header.
        removeView(circleImage)
        circleImage = CircleImageView(context, context.getColor(R.color.white))
        circleImage.setImageDrawable(drawable)
        circleImage.setAlpha(0f)
        addView(circleImage)
    }

    /**
     * Only non-null results are cached, so a missing id is looked up again on each call.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also {
        viewCache[id] = it
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
