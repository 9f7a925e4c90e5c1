package com.pelrotia.lovesnail.ui.main

/** The number of unanswered likes changed by [delta] (e.g. -1 after a like was answered). */
class LikeCountEvent(val delta: Int)
