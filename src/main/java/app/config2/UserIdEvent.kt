package app.config2

/** Posted on the event bus when the login page removed an expired account ("deleteExpireUser"). */
data class UserIdEvent(val userId: String?)
