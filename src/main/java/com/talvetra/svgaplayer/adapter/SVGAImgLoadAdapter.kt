/*
 * Pluggable image loading: an implementation fetches the image at url and reports through the
 * callback.
 */
package com.talvetra.svgaplayer.adapter

import android.content.Context
import com.talvetra.svgaplayer.adaptercallback.SVGAImgLoadCallBack

interface SVGAImgLoadAdapter {

    fun loadSVGAImg(context: Context, url: String, callBack: SVGAImgLoadCallBack)

}
