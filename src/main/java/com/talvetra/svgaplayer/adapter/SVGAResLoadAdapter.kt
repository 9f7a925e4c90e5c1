/*
 * Pluggable SVGA resource loading by url, which reports through a nullable callback.
 */
package com.talvetra.svgaplayer.adapter

import com.talvetra.svgaplayer.adaptercallback.SVGAResLoadCallBack

interface SVGAResLoadAdapter {

    fun loadSVGARes(isHeight: Boolean, url: String, callBack: SVGAResLoadCallBack?)

}
