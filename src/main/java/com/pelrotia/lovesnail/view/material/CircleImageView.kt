package com.pelrotia.lovesnail.view.material

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.widget.ImageView

/** The round badge that carries the refresh spinner: an image on a filled circle of [backgroundColor]. */
open class CircleImageView(context: Context, backgroundColor: Int) : ImageView(context) {
    init {
        background = ShapeDrawable(OvalShape()).apply { paint.color = backgroundColor }
        elevation = 4 * resources.displayMetrics.density
    }
}
