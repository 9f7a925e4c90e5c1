package com.talvetra.svgaplayer

/** The view box of an SVGA movie. */
data class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
