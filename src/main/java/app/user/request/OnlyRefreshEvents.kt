package app.user.request

/** Ask the "me" tab to reload only the user profile (/v1/users/getUserInfo). */
class OnlyRefreshUserInfoEvent

/** Ask the "me" tab to reload only the "me" page (/v1/users/me). */
class OnlyRefreshUserMeEvent
