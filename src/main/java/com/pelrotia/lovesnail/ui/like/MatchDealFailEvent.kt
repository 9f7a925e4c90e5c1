package com.pelrotia.lovesnail.ui.like

/** Answering the like of [uid] with a match failed (e.g. the like had expired). */
class MatchDealFailEvent(val uid: String)
