package com.talvetra.svgaplayer.adaptercallback

/**
 * Callback of [com.talvetra.svgaplayer.adapter.SVGAImgLoadAdapter.loadSVGAImg].
 */
interface SVGAImgLoadCallBack
