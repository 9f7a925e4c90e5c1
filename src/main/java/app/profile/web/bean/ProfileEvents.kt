package app.profile.web.bean

/** The settings web page left the user without any flash point (and no avatar): prompt to add one. */
class FlashPointEmptyEvent

/** The settings web page changed profile fields: userInfo is their JSON, merged into the editor's copy. */
class UpdateUserInfoEvent(val userInfo: String)
