package com.pelrotia.lovesnail.event

/** Posted after a red dot of the "me" page is dismissed, so the tab recomputes its own dot. */
class UpdateActivitiesRedDotEvent
