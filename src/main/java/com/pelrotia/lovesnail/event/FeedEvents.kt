package com.pelrotia.lovesnail.event

/** The server turned the hidden-account mode off. */
class CloseAccountHideApiEvent

/** An expired like of [userId] was read: it is deleted from the list. */
class DeleteExpireUserEvent(val userId: String?)
