package com.talvetra.svgaplayer.adaptercallback

/**
 * Callback of [com.talvetra.svgaplayer.adapter.SVGAResLoadAdapter.loadSVGARes].
 */
interface SVGAResLoadCallBack
