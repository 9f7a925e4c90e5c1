package com.talvetra.svgaplayer

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * One Options instance is shared by every decode here, so settings carry over.
 */
private val options = BitmapFactory.Options()

/**
 * A decoded SVGA movie: frame rate, frame count, view box and the images keyed by name.
 */
class SVGAVideoEntity(val FPS: Int, val frames: Int, val videoSize: SVGARect) {
    val images = HashMap<String, Bitmap>()
}
