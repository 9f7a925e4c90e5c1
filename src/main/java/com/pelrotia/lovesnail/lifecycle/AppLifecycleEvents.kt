package com.pelrotia.lovesnail.lifecycle

/** Posted when the app goes to the background. */
class OnBackEvent

/** Posted when the app comes back to the foreground. */
class OnFrontEvent
