package com.pelrotia.lovesnail.ui.like.event

/** The received-likes list starts a refresh (the like cards stop their animations). */
class LikeRefreshEvent

/** The like of [userId] was read (opened in the detail). */
class ReadEvent(val userId: String)
