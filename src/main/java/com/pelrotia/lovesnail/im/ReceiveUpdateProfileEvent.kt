package com.pelrotia.lovesnail.im

/** The user's own avatar (and its frame) changed: the me tab redraws it. */
class ReceiveUpdateProfileEvent(val avatar: String?, val avatarFrame: String?)
