package com.talvetra.svgaplayer

import android.graphics.BitmapFactory

/**
 * One Options instance is shared by every decode here, so settings carry over.
 */
private val options = BitmapFactory.Options()
