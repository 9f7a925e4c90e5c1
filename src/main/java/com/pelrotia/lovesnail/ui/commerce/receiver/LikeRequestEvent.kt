package com.pelrotia.lovesnail.ui.commerce.receiver

/** The profile detail of [userId] was skipped: its list moves on to the next user. */
class LikeRequestEvent(val userId: String)
