package app.im.constants

/** Posted when the user's profile is reloaded: the current avatar and verification state (1 verified). */
class AvatarEvent(val avatar: String?, val verification: Int)
