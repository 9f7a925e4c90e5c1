package app.config2

/** Posted on the event bus when a page hides or shows the user's account ("clearUserLoginInfo"/"hideAccount"). */
data class HideAccountEvent(val isHide: Boolean)
