package app.user.request

/** The signed-in user's info changed on the server and is to be fetched again. */
class RefreshUserInfoEvent
